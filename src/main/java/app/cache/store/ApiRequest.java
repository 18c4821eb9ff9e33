package app.cache.store;

/**
 * A request to the API, which a JsonConverter turns into JSON.
 */
public class ApiRequest {
}
