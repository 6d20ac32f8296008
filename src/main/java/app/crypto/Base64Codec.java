/*
 * Base64-encodes the clear text's bytes and decodes them back, ignoring the password argument in
 * both directions.
 */
package app.crypto;

import android.util.Base64;

public class Base64Codec implements Encryptor {
    @Override
    public String encrypt(String password, String clear) {
        return Base64.encodeToString(clear.getBytes(), 0);
    }

    @Override
    public String decrypt(String password, String cyper) {

        return new String(Base64.decode(cyper, Base64.DEFAULT));
    }
}
