/*
 * Holds one cached item: an expiry time together with the request, response, cache-control,
 * headers, body store and parser it was built from, all fixed at construction. It reports expiry
 * by comparing that time with a caller-supplied instant.
 */
package app.cache.store;

public class CacheEntry {
    final public long expiryTime;
    final public RequestInfo request;
    final public ResponseInfo response;
    final public CacheControl cacheControl;
    final public Headers headers;
    final public CacheStore body;
    final public CacheParser parser;

    public CacheEntry(long expiryTime, RequestInfo requestInfo, ResponseInfo responseInfo, CacheControl cacheControl,
                      Headers headers, CacheStore body, CacheParser parser, int UNKNOWN_EXPIRY_TIME, int currentTime) {
        this.expiryTime = expiryTime;
        this.request = requestInfo;
        this.response = responseInfo;
        this.cacheControl = cacheControl;
        this.headers = headers;
        this.body = body;
        this.parser = parser;
    }


    /**
     * The comparison is strict, so an entry counts as live at its exact expiry: expiry 100 with
     * now 100 gives false, and now 101 gives true.
     */
    public boolean isExpired(long now) {
        return expiryTime < now;
    }
}
