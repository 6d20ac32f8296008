/*
 * Caches a Bitmap as raw bytes. parse reads the whole stream with ByteArrayCodec and decodes it
 * through CacheUtils, and write encodes the bitmap back to bytes for the DiskLruCache editor.
 */
package app.store;

import android.graphics.Bitmap;

import app.cache.CacheUtils;
import app.cache.codec.ByteArrayCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * 存储图片.
 *
 */
public class BitmapCacheEntry extends BaseCacheEntry<Bitmap> {

    public ByteArrayCodec streamReader;

    public BitmapCacheEntry(String key) {
        this(key, null);
    }

    public BitmapCacheEntry(String key, Bitmap value) {
        super(key, value);
        this.streamReader = new ByteArrayCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        byte[] bytes = streamReader.read(stream);
        if (bytes == null) {
            return false;
        }
        // A failed decode sets value to null, replacing any earlier bitmap, and parse returns
        // false.
        value = CacheUtils.bytesToBitmap(bytes);
        return value != null;
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (streamReader != null) {
            streamReader.write(editor, CacheUtils.bitmapToBytes(value));
        }
    }

}
