/*
 * Combines an optional memory tier and an optional disk tier. Writes go to both tiers, and reads
 * try memory first, copying a disk hit into memory. Removes and clears reach each tier that is
 * present.
 */
package app.cache2;

import app.store.CacheEntry;

/**
 * <p>
 * 多级缓存：先查内存缓存，再查磁盘缓存.
 *
 */
public class TieredCache implements CacheStore{

    public final MemoryCache memoryCache;
    public final DiskCache diskCache;

    public TieredCache(MemoryCache memoryCache, DiskCache diskCache){
        this.memoryCache = memoryCache;
        this.diskCache = diskCache;
    }

    @Override
    public void put(CacheEntry entry) {
        if(entry == null){
            return;
        }
        if (memoryCache != null) {
            // Memory is written before disk because DiskCache.put replaces the entry's key with
            // its hash.
            memoryCache.put(entry);
        }
        if (diskCache != null) {
            diskCache.put(entry);
        }
    }

    @Override
    public boolean remove(CacheEntry entry) {
        // A missing tier counts as success, so the result is false only if a present tier found
        // nothing to remove; both tiers are always tried.
        boolean ret1 = true;
        if(memoryCache != null){
            ret1 = memoryCache.remove(entry);
        }
        boolean ret2 = true;
        if(diskCache != null){
            ret2 = diskCache.remove(entry);
        }
        return ret1 && ret2;
    }

    @Override
    public boolean get(CacheEntry entry) {
        if(memoryCache != null && memoryCache.get(entry)){
            return true;
        }
        if(diskCache != null){
            boolean ret = diskCache.get(entry);
            if(memoryCache!= null && ret){
                memoryCache.put(entry);
            }
            return ret;
        }
        return false;
    }

    @Override
    public void clear() {
        if(memoryCache != null) {
            memoryCache.clear();
        }
        if(diskCache != null){
            diskCache.clear();
        }
    }
}
