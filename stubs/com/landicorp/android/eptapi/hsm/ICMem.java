// Stand-in for the Landi terminal SDK's ICMem (com.landicorp.android.eptapi.hsm), which no
// registry serves. Written from the app's caller (app.hsm.HsmUtils). This machine has no hardware
// security module, so no certificate or private key is held at any index: both calls answer
// ERR_NO_KEY and leave the output untouched.
package com.landicorp.android.eptapi.hsm;

import app.util4.ByteData;

public class ICMem {
    public static final int ERR_NO_KEY = -1;

    public static int getCert(int index, String algorithm, ByteData certificate) {
        return ERR_NO_KEY;
    }

    public static int privateCalc(int index, String algorithm, byte[] input, ByteData output) {
        return ERR_NO_KEY;
    }
}
