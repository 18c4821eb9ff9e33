package app.cache.store;

/**
 * The response that a cache entry holds.
 */
public class ResponseInfo {
}
