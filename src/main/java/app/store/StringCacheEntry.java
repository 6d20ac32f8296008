/*
 * Caches a String as text, optionally encrypted with the entry key.
 */
package app.store;

import android.text.TextUtils;

import app.cache.codec.StringCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * 字符串实现.
 *
 */
public class StringCacheEntry extends EncryptedCacheEntry<String> {

    public StringCodec stringReader;

    public StringCacheEntry(String key) {
        this(key, null);
    }

    public StringCacheEntry(String key, String s) {
    	super(key, s);
        this.stringReader = new StringCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        if (stringReader != null) {
        	// Unlike the integer, boolean and JSON entries, this assigns the field itself, so a
        	// failed read replaces the earlier value.
        	value = stringReader.read(stream);
        }
        // Decryption runs even when the read text is null or empty, whereas those entries skip it.
        if (encryptor != null) {
        	value = encryptor.decrypt(getKey(), value);
        }
        return !TextUtils.isEmpty(value);
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (stringReader != null) {
            String data = value;
            if (encryptor != null) {
	            data = encryptor.encrypt(getKey(), value);
            }
            stringReader.write(editor, data);
        }
    }

}
