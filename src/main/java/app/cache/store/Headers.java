package app.cache.store;

/**
 * The headers of a cached response.
 */
public class Headers {
}
