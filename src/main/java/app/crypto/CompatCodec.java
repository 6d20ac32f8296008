/*
 * On Android N and later, encrypt only Base64-encodes; older versions derive a 128-bit AES key
 * from the password and return the ciphertext as uppercase hex. decrypt takes the AES path on
 * older versions, or for uppercase hex whose length is a multiple of 32, and otherwise
 * Base64-decodes. Cipher and key errors are printed and yield empty arrays instead of exceptions.
 */
package app.crypto;

import android.os.Build;
import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class CompatCodec implements Encryptor {

    /**
     * appendHexByte indexes an identical literal with values masked to 0..15, so only the first
     * sixteen characters act as digits.
     */
    public static final String HEX_DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    @Override
    public String encrypt(String password, String clear) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Base64.encodeToString(clear.getBytes(), Base64.DEFAULT);
        }

        byte[] keyBytes = deriveAesKey(password.getBytes());
        byte[] data = aesEncrypt(keyBytes, clear.getBytes());
        String cypher = bytesToHex(data);
        return cypher;
    }

    /**
     * The bare "AES" transformation takes the provider's default mode and padding; on failure the
     * empty array becomes "" after hex conversion.
     */
    private byte[] aesEncrypt(byte[] keyBytes, byte[] data) {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        byte[] resultBytes = new byte[0];

        try {
            Cipher cipher;
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            resultBytes = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }
        return resultBytes;
    }

    private byte[] aesDecrypt(byte[] keyBytes, byte[] data) {
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        byte[] finalBytes = new byte[0];
        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            finalBytes = cipher.doFinal(data);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | IllegalBlockSizeException | BadPaddingException e) {
            e.printStackTrace();
        }

        return finalBytes;
    }

    @Override
    public String decrypt(String password, String cyper) {

        // AES output comes in 16-byte blocks, 32 hex characters each, so a 64-character uppercase
        // hex string is decrypted with AES while "aGk=\n" is Base64-decoded.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && (cyper.length() % 32 != 0 || !cyper.matches("[0-9A-F]+"))) {
            return new String(Base64.decode(cyper, Base64.DEFAULT));
        }

        byte[] keyBytes = deriveAesKey(password.getBytes());
        byte[] data = hexToBytes(cyper);
        return new String(aesDecrypt(keyBytes, data));
    }

    /**
     * decrypt re-derives the key from the same password, so this relies on the provider's SHA1PRNG
     * yielding the same 16 bytes once seeded with them.
     */
    private byte[] deriveAesKey(byte[] sourceBytes) {

        byte[] keyBytes = new byte[0];
        KeyGenerator keygen;
        try {
            keygen = KeyGenerator.getInstance("AES");
            SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG", new CryptoProvider());
            secureRandom.setSeed(sourceBytes);
            keygen.init(128, secureRandom);
            SecretKey originalKey = keygen.generateKey();
            keyBytes = originalKey.getEncoded();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return keyBytes;
    }

    private String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        } else {
            StringBuffer sb = new StringBuffer(data.length * 2);

            for (int i = 0; i < data.length; ++i) {
                byte b1 = data[i];
                this.appendHexByte(sb, b1);
            }

            return sb.toString();
        }
    }

    private byte[] hexToBytes(String string) {
        byte[] bts = new byte[string.length() / 2];

        for (int i = 0; i < bts.length; ++i) {
            // E.g. "FF" parses to 255 and is stored as -1; an odd final character is dropped and a
            // non-hex pair throws NumberFormatException.
            bts[i] = (byte) (Integer.valueOf(string.substring(2 * i, 2 * i + 2), 16) & 255);
        }

        return bts;
    }

    private void appendHexByte(StringBuffer sb, byte b) {
        // The shift sign-extends, so the mask is needed: (byte)0xAB is -85, -85 >> 4 & 15 is 10
        // and -85 & 15 is 11, giving "AB".
        sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(b >> 4 & 15));
        sb.append("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".charAt(b & 15));
    }
}
