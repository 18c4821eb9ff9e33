/*
 * Builds a CacheEntry with expiry time 1000 and checks that it keeps the exact request and body
 * objects it was given and reports expired only after time 1000.
 */
package app.cache.store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CacheEntryTest {
    @Test
    public void keepsWhatItIsBuiltFromAndExpiresOnlyAfterExpiryTime() {
        RequestInfo request = new RequestInfo();
        CacheStore body = new CacheStore();
        CacheEntry entry = new CacheEntry(1000L, request, new ResponseInfo(), new CacheControl(), new Headers(),
                body, new CacheParser(), 0, 0);
        assertSame(request, entry.request);
        assertSame(body, entry.body);

        assertFalse(entry.isExpired(999L));
        // A time equal to the expiry time still counts as not expired.
        assertFalse(entry.isExpired(1000L));
        assertTrue(entry.isExpired(1001L));
    }
}
