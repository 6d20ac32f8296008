package crypto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as 32 hex digits of the UTF-8 bytes: request signs, password digests and cache
 * file names.
 */
public final class Md5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private Md5Utils() {
    }

    /**
     * Lower-case hex digest; null gives null.
     */
    public static String md5(String text) {
        return md5(text, false);
    }

    public static String md5(String text, boolean upperCase) {
        if (text == null) {
            return null;
        }
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android runtime has MD5.
            throw new IllegalStateException(e);
        }
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2] = HEX[(digest[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[digest[i] & 0x0F];
        }
        String hex = new String(out);
        return upperCase ? hex.toUpperCase() : hex;
    }

    /** The sign of a request: the digest of its signing string. */
    public static String sign(String signingString) {
        return md5(signingString);
    }

    /** A password as the server takes it. */
    public static String encrypt(String password) {
        return md5(password);
    }

    /** A stable file name for a URL. */
    public static String getMd5(String text) {
        return md5(text);
    }

    public static String getMD5Str(String text) {
        return md5(text);
    }
}
