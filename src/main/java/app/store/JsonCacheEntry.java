/*
 * Caches a JSONObject as its string form, optionally encrypted with the entry key; parse rebuilds
 * the object from the text.
 */
package app.store;

import android.text.TextUtils;

import app.cache.codec.StringCodec;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json实现.
 *
 */
public class JsonCacheEntry extends EncryptedCacheEntry<JSONObject> {

    public StringCodec stringReader;

    public JsonCacheEntry(String key) {
        this(key, null);
    }

    public JsonCacheEntry(String key, JSONObject jo) {
    	super(key, jo);
        this.stringReader = new StringCodec();
    }

    @Override
    public boolean parse(InputStream stream) {
        // This local shadows the value field, so the field changes only where this.value is
        // assigned.
        String value = null;
        if (stringReader != null) {
            value = stringReader.read(stream);
        }
        if (encryptor != null && !TextUtils.isEmpty(value)) {
            value = encryptor.decrypt(getKey(), value);
        }
        if (stringReader != null && !TextUtils.isEmpty(value)) {
	        try {
				this.value = new JSONObject(value);
			} catch (final JSONException e) {
				e.printStackTrace();
				return false;
			}
	        return true;
        }
        return false;
    }

    @Override
    public void write(DiskLruCache.Editor editor) {
        if (stringReader != null) {
        	// Needs a non-null value, since toString is called on it.
        	String value = this.value.toString();
            if (encryptor != null) {
            	value = encryptor.encrypt(getKey(), value);
            }
            stringReader.write(editor, value);
        }
    }

}
