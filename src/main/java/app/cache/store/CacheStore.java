package app.cache.store;

/**
 * The stored body of a cached response.
 */
public class CacheStore {
}
