package app.cache.store;

/**
 * The parser that reads a cached body back.
 */
public class CacheParser {
}
