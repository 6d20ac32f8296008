/*
 * Keeps entry values in memory in a BitmapLruCache under the raw entry key, where Bitmaps are
 * sized by their byte count.
 */
package app.cache2;

import app.store.CacheEntry;

public class MemoryCache implements CacheStore {

    public final BitmapLruCache lruCache;

    public MemoryCache() {
        // -1 is non-positive, so BitmapLruCache falls back to CacheUtils.getMemoryCacheSize().
        this(-1);
    }

    public MemoryCache(int maxSize) {
        lruCache = new BitmapLruCache(maxSize);
    }

    @Override
    public void put(CacheEntry entry) {
        lruCache.put(entry.getKey(), entry.getValue());
    }

    @Override
    public boolean remove(CacheEntry entry) {
        return lruCache.remove(entry.getKey()) != null;
    }

    @Override
    public boolean get(CacheEntry entry) {
        Object cacheValue = lruCache.get(entry.getKey());
        if (cacheValue != null) {
            entry.setValue(cacheValue);
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // Each entry is removed as an eviction, so any Bitmap among them is recycled.
        lruCache.evictAll();
    }
}
