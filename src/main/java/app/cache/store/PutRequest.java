/*
 * Specializes NetworkRequest for HTTP PUT by passing queue, URL, parameters and listener straight
 * to the parent and fixing the method to PUT.
 */
package app.cache.store;

import app.kit.sdk.core.SdkModule;
import app.kit.sdk.core.service.net.HttpMethod;
import app.kit.sdk.core.service.net.RequestHandler;

public class PutRequest extends NetworkRequest {

    public PutRequest(SdkModule requestQueue, String url, String parameters, RequestHandler listener) {
        super(requestQueue, url, parameters, listener, HttpMethod.PUT);
    }
}
