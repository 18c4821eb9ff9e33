package app.cache.store;

/**
 * Represents the different caching policies for a cache lookup.
 */
public enum CachePolicy {
    /**
     * Policy values consulted when a provider looks up an entry.
     */
    USE_CACHE,              // Use the cached value if it exists.
    SKIP_CACHE_LOOKUP,      // Do not consult the cache.
    IGNORE_CACHE_EXPIRATION // Use the cached value even if it has expired.
}
