package app.crypto;

import android.util.Base64;

public class Base64Codec implements Encryptor {
    @Override
    public String encode(String password, String clear) {
        return Base64.encodeToString(clear.getBytes(), 0);
    }

    @Override
    public String decode(String password, String cyper) {

        return new String(Base64.decode(cyper, Base64.DEFAULT));
    }
}
