/*
 * Declares a one-method contract that turns an ApiRequest into a JSONObject.
 */
package app.cache.store;

import org.json.JSONObject;

public interface JsonConverter {
    JSONObject convert(ApiRequest request);
}
