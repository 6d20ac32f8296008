package app.store;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * 基础模型,设置对象与输入流解析接口.
 *
 */
public interface CacheEntry<T> {

    /**
     * 设置唯一标识.
     */
    void setKey(String key);

    /**
     * 设置值.
     */
    void setValue(T value);

    /**
     * 获取唯一标识.
     */
    String getKey();

    /**
     * 获取值.
     */
    T getValue();

    /**
     * 从输入流解析对象.
     */
    boolean parse(InputStream stream);

    /**
     * 写入对应存储文件.
     */
    void write(DiskLruCache.Editor editor);

}
