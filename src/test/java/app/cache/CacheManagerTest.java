/*
 * Checks under Robolectric that CacheManager keeps what it holds. A lookup by contains must not
 * evict the entry, and putting or removing a bitmap must not recycle it.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.store.BitmapCacheEntry;
import app.store.StringCacheEntry;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CacheManagerTest {

    /** Asking whether a value is cached leaves it in the cache. */
    @Test
    public void aValueFoundByContainsIsStillCached() {
        // Runnable::run makes the executor run each task on the calling thread, so the asserts see
        // the cache's work at once.
        CacheManager cache = new CacheManager.Builder(RuntimeEnvironment.getApplication()).executor(Runnable::run).build();
        cache.put(new StringCacheEntry("shop", "D02"));

        // The entry passed here carries only the key, as it does for get below.
        assertTrue(cache.contains(new StringCacheEntry("shop")));
        assertEquals("D02", cache.get(new StringCacheEntry("shop")));
    }

    /** A picture cached again, then removed, can still be drawn. */
    @Test
    public void aBitmapCachedAgainOrRemovedIsNotRecycled() {
        CacheManager cache = new CacheManager.Builder(RuntimeEnvironment.getApplication()).executor(Runnable::run).build();
        Bitmap shelf = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        cache.put(new BitmapCacheEntry("shelf", shelf));
        // The same bitmap is put again under the same key, replacing the first entry with itself.
        cache.put(new BitmapCacheEntry("shelf", shelf));
        assertFalse(shelf.isRecycled());
        // Removing by key alone must leave the bitmap usable.
        cache.remove(new BitmapCacheEntry("shelf"));
        assertFalse(shelf.isRecycled());
    }
}
