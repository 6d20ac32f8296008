package app.cache2;

import android.graphics.Bitmap;
import android.util.LruCache;

import app.cache.CacheUtils;

/**
 * Bitmaps are sized in bytes, other values by the default LruCache size of 1 each.
 */
public class BitmapLruCache extends LruCache<String, Object> {

    public BitmapLruCache(int maxSize) {
        // A zero or negative size falls back to CacheUtils.getMemoryCacheSize().
        super(maxSize <= 0 ? CacheUtils.getMemoryCacheSize() : maxSize);
    }

    @Override
    public void entryRemoved(boolean evicted, String key, Object oldValue,
            Object newValue) {
        super.entryRemoved(evicted, key, oldValue, newValue);
        // Runs on eviction, removal and replacement. Only an evicted Bitmap is recycled, so one
        // removed or put again by a caller may still be drawn.
        if(evicted && oldValue instanceof Bitmap){
            ((Bitmap)oldValue).recycle();
        }
    }

    @Override
    public int sizeOf(String key, Object value) {
        if(value instanceof Bitmap){
            // A 100x100 ARGB_8888 bitmap counts as 40,000.
            return ((Bitmap)value).getByteCount();
        }
        return super.sizeOf(key,value);
    }
}
