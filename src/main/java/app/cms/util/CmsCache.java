/*
 * Text responses are kept as files, one per key, in a cms folder under the cache directory, while
 * a private preferences file maps url keys to cache keys and holds the registry as JSON. The
 * registry is read from a static field first and from preferences second. onParseError wipes the
 * files, the preferences and that field together.
 */
package app.cms.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config.model.ConfigData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * Disk cache of CMS responses: each text is a file named by its key in the app's cms cache folder;
 * the url-to-key mapping and the registry are kept in preferences. A text that fails to parse
 * clears the whole cache, so the next load goes to the network.
 */
public class CmsCache {

    public static final String DIR = "cms";
    public static final String PREFS = "cms_cache";
    public static final String KEY_REGISTRY = "registry";
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Set by init; without it the registry is kept only in memory and is never written to or read
     * back from preferences.
     */
    public static Context appContext;

    public static ConfigData registry;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static File file(Context context, String key) {
        // Creates the folder when it is missing, so every caller, readers too, can build the path
        // without an earlier write.
        File dir = new File(context.getCacheDir(), DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, key);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean hasCache(Context context, String key) {
        // An empty key never has a cache, and a directory with the key's name does not count
        // either.
        return !TextUtils.isEmpty(key) && file(context, key).isFile();
    }

    public static String getCache(Context context, String key) {
        if (!hasCache(context, key)) {
            return null;
        }
        InputStream in = null;
        try {
            File f = file(context, key);
            // The buffer is sized from the file length before reading. A 10-byte file gives a
            // 10-byte buffer, and the loop stops when the buffer is full or read returns 0 or -1;
            // only the off bytes read are decoded.
            byte[] bytes = new byte[(int) f.length()];
            in = new FileInputStream(f);
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) > 0) {
                off += n;
            }
            return new String(bytes, 0, off, UTF_8);
        } catch (IOException e) {
            // A read error reports no cache, the same as a missing file.
            return null;
        } finally {
            close(in);
        }
    }

    public static void saveCache(Context context, String key, String value) {
        if (TextUtils.isEmpty(key) || value == null) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file(context, key));
            out.write(value.getBytes(UTF_8));
        } catch (IOException e) {
            // A write failure is only logged, so callers learn nothing of it.
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    public static void saveKeyMapping(Context context, String urlKey, String cacheKey) {
        prefs(context).edit().putString(urlKey, cacheKey).apply();
    }

    public static String getKeyMapping(Context context, String urlKey) {
        return prefs(context).getString(urlKey, null);
    }

    public static void onParseError(Context context) {
        File[] files = new File(context.getCacheDir(), DIR).listFiles();
        if (files != null) {
            for (File f : files) {
                f.delete();
            }
        }
        // Clearing every preference also drops the url-to-key mappings and the stored registry,
        // along with the files removed above.
        prefs(context).edit().clear().apply();
        registry = null;
    }

    public static void setCmsRegistryList(ConfigData data) {
        registry = data;
        if (appContext != null && data != null) {
            // Only a non-null registry is written. Setting null clears the field but leaves the
            // stored copy, which getRegistryCache then reads back once init has run.
            prefs(appContext).edit().putString(KEY_REGISTRY, CmsJson.gson.toJson(data)).apply();
        }
    }

    /**
     * The registry of this run, or the one kept from an earlier run; null when there is none.
     */
    public static ConfigData getRegistryCache() {
        if (registry == null && appContext != null) {
            String json = prefs(appContext).getString(KEY_REGISTRY, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    // A stored text that fails to parse gives null; it stays stored, so each later
                    // call tries again.
                    registry = CmsJson.fromJson(json, ConfigData.class);
                } catch (Exception e) {
                    registry = null;
                }
            }
        }
        return registry;
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
