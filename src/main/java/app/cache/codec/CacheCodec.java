/*
 * Pairs a DiskLruCache write through an editor with a read from a stream.
 */
package app.cache.codec;

import java.io.InputStream;

import com.jakewharton.disklrucache.DiskLruCache;

public interface CacheCodec<T> {
    void write(DiskLruCache.Editor editor, T data);

    T read(InputStream inputStream);
}
