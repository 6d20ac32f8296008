/*
 * Caches any Serializable object through JavaSerializableCodec with no encryption, since this
 * class extends BaseCacheEntry rather than EncryptedCacheEntry.
 */
package app.store;

import app.cache.codec.JavaSerializableCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;
import java.io.Serializable;

/**
 * 可序列化对象实现.
 *
 */
public class SerializableCacheEntry extends BaseCacheEntry<Serializable> {

    public JavaSerializableCodec objectReader;

    public SerializableCacheEntry(String key) {
        this(key, null);
    }

    public SerializableCacheEntry(String key, Serializable value) {
        super(key, value);
        this.objectReader = new JavaSerializableCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        if (objectReader != null) {
        	// value is overwritten by whatever read returns, and success means that result is
        	// non-null; if objectReader is null, the old value decides the result.
        	value = objectReader.read(stream);
        }
        return value != null;
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (objectReader != null) {
            objectReader.write(editor, value);
        }
    }

}
