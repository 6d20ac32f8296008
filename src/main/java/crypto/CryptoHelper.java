package crypto;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a text key and a 16-character text IV, for the member-login payload.
 * Results are Base64 without line breaks.
 */
public final class CryptoHelper {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String IV_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CryptoHelper() {
    }

    /**
     * A fresh IV: 16 random letters and digits.
     */
    public static String createIv() {
        StringBuilder sb = new StringBuilder(16);
        for (int i = 0; i < 16; i++) {
            sb.append(IV_CHARS.charAt(RANDOM.nextInt(IV_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * The IV as it travels beside the data: Base64 of its bytes.
     */
    public static String encodeIv(String iv) {
        return Base64.encodeToString(iv.getBytes(UTF_8), Base64.NO_WRAP);
    }

    /**
     * Encrypts plain with key (16, 24 or 32 bytes of UTF-8) and iv. Returns null when the key
     * or IV has no valid AES length.
     */
    public static String encrypt(String key, String iv, String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(UTF_8)));
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
