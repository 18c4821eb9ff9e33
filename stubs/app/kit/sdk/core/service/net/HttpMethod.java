/* Stand-in for the app kit SDK, which this project does not hold: only what the cache library calls. */
package app.kit.sdk.core.service.net;

public enum HttpMethod {
    PUT
}
