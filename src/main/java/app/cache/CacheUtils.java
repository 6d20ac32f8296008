/*
 * Static helpers for the cache layer. They convert bitmaps to and from bytes, hash keys to hex MD5
 * strings, place files under the app cache directory, parse URIs without throwing, drain a Reader
 * into a String and size a memory cache from the heap limit.
 */
package app.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CacheUtils {
    public static final Charset UTF8 = Charset.forName("UTF-8");


    public static byte[] bitmapToBytes(Bitmap bm) {
        if(bm == null)return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect; the bytes decode back through
        // bytesToBitmap.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }
    public static Bitmap bytesToBitmap(byte[] bytes) {
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static String toHexString(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; ++i) {
            // Masking with 0xff turns a signed byte into 0..255, and a single digit gets a leading
            // zero so that each byte is exactly two characters: 0x0A gives "0a" and -1 gives "ff".
            String s = Integer.toHexString(buffer[i] & 0xff);
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    public static String md5(final String key) {

        String returnStr;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Encodes with the platform default charset, not the UTF8 constant above. If MD5 is
            // unavailable, the decimal string of key.hashCode() is returned instead.
            digest.update(key.getBytes());
            returnStr = toHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            returnStr = String.valueOf(key.hashCode());
        }
        return returnStr;
    }

    public static File getCacheFile(Context context, String cacheKey) {
        return new File(context.getCacheDir().getPath() + File.separator
                + cacheKey);
    }

    public static Uri parseUri(String uri) {
        try {
            // Empty or null input and any parsing failure all give null.
            return TextUtils.isEmpty(uri) ? null : Uri.parse(uri);
        } catch (Throwable e) {

        }
        return null;
    }

    public static String readText(Reader reader) throws IOException {
        try {
            StringWriter sw = new StringWriter();
            char[] buff = new char[1024];

            int read;
            while ((read = reader.read(buff)) != -1) {
                sw.write(buff, 0, read);
            }
            return sw.toString();
        } finally {
            // The reader is closed even when a read throws.
            reader.close();
        }
    }

    /**
     * 返回内存缓存字节,例如：2M=2*1024*1024(byte)
     */
    public static int getMemoryCacheSize() {
        // This is one eighth of the VM heap limit in bytes; a 256 MB limit gives 32 MB. The
        // division is applied before the cast.
        return (int) (Runtime.getRuntime().maxMemory() / 8);
    }
}
