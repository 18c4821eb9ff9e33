/*
 * Holds one shared constant, CACHE_KEY, which is set to null.
 */
package app.cache.store;

public class CacheConstants {
    public static final String CACHE_KEY = null;
}
