/*
 * Caches a Boolean as the text 1 or 0, optionally passed through the Encryptor with the entry key
 * on write and back through it on parse.
 */
package app.store;

import android.text.TextUtils;

import app.cache.codec.StringCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * 布尔实现.
 *
 */
public class BooleanCacheEntry extends EncryptedCacheEntry<Boolean> {

    public StringCodec stringReader;

    public BooleanCacheEntry(String key) {
        this(key, false);
    }

    public BooleanCacheEntry(String key, Boolean b) {
    	super(key, b);
        this.stringReader = new StringCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        String value = null;
        if (stringReader != null) {
            value = stringReader.read(stream);
        }
        if (encryptor != null && !TextUtils.isEmpty(value)) {
            value = encryptor.decrypt(getKey(), value);
        }
        if (!TextUtils.isEmpty(value)) {
        	// Any integer other than 1 reads as false, and text that is not an integer makes
        	// Integer.parseInt throw NumberFormatException out of parse.
        	this.value = Integer.parseInt(value) == 1;
            return true;
        }
        return false;
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (stringReader != null) {
        	// Needs a non-null value, since the conditional unboxes it.
        	String b = String.valueOf(value ? 1 : 0);
            if (encryptor != null) {
            	b = encryptor.encrypt(getKey(), b);
            }
            stringReader.write(editor, b);
        }
    }

}
