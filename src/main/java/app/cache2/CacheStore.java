/*
 * Shared contract for cache tiers storing, finding, removing and clearing CacheEntry objects.
 */
package app.cache2;

import app.store.CacheEntry;

public interface CacheStore {

    void put(CacheEntry entry);

    boolean remove(CacheEntry entry);

    boolean get(CacheEntry entry);

    void clear();
}
