/*
 * Caches an Integer as its decimal text, optionally encrypted with the entry key in the same way
 * as the boolean entry; a new entry holds -1 until parse succeeds.
 */
package app.store;

import android.text.TextUtils;

import app.cache.codec.StringCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

/**
 * 整型实现.
 *
 */
public class IntegerCacheEntry extends EncryptedCacheEntry<Integer> {

    public StringCodec stringReader;

    public IntegerCacheEntry(String key) {
        this(key, -1);
    }

    public IntegerCacheEntry(String key, Integer i) {
    	super(key, i);
        this.stringReader = new StringCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        String value = null;
        if (stringReader != null) {
            value = stringReader.read(stream);
        }
        // An empty read skips decryption and parse returns false, keeping the previous value.
        if (encryptor != null && !TextUtils.isEmpty(value)) {
            value = encryptor.decrypt(getKey(), value);
        }
        if (!TextUtils.isEmpty(value)) {
        	// For example, stored text "42" parses to 42; text that is not an integer throws
        	// NumberFormatException instead of returning false.
        	this.value = Integer.parseInt(value);
            return true;
        }
        return false;
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (stringReader != null) {
        	String i = String.valueOf(value);
            if (encryptor != null) {
            	i = encryptor.encrypt(getKey(), i);
            }
            stringReader.write(editor, i);
        }
    }

}
