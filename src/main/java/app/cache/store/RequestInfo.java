package app.cache.store;

/**
 * The request that a cache entry was stored for.
 */
public class RequestInfo {
}
