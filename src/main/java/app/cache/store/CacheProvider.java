package app.cache.store;

/**
 * The interface implemented by objects capable of providing CacheEntry.
 */
public interface CacheProvider {
    /**
     * The policy decides whether the cache is consulted and whether expiry is honoured.
     */
    public CacheEntry getEntry(CachePolicy policy);
    public CacheEntry getLatestEntry();
}
