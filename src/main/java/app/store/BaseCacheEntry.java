/*
 * Holds the shared key and value that the typed cache entries extend; the accessors read and write
 * the public fields directly, and subclasses supply parse and write.
 */
package app.store;

/**
 * 基础存储实体,提供唯一标识与缓存值的设置与获取。
 *
 */
public abstract class BaseCacheEntry<T> implements CacheEntry<T> {

    public String key;
    public T value;

    public BaseCacheEntry(String key, T value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void setValue(T value) {
        this.value = value;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public T getValue() {
        return value;
    }

}
