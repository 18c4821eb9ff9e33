package app.cache.store;

/**
 * The cache-control directives of a cached response.
 */
public class CacheControl {
}
