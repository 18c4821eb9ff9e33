/* Stand-in for the app kit SDK, which this project does not hold: only what the cache library calls. */
package app.kit.sdk.core.service.net;

/** Gets a request's response (status code and body) or its failure. */
public interface RequestHandler {
    void onResponse(int statusCode, String body);

    void onFailure(Exception error);
}
