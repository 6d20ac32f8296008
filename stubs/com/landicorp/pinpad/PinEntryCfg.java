// Stand-in for the Landi PIN pad SDK's PinEntryCfg (com.landicorp.pinpad), which no registry
// serves. Written from the app's callers (pinpad.PinpadManager, pinpad.data.PinEntryState): the
// settings of one PIN entry.
package com.landicorp.pinpad;

public class PinEntryCfg {
    /** Work mode: 3 = plain PIN (no key), otherwise the key usage code. */
    public byte a;
    /** Key that encrypts the PIN block, or null. */
    public KeyHandle b;
    /** PAN bytes that the PIN block is combined with, or null. */
    public byte[] c;
    /** Allowed PIN lengths: {min, max}. */
    public byte[] d;
    /** PIN block format flag. */
    public byte e;
    public int f;
    /** Timeout between keys, seconds. */
    public int g;
    /** Timeout of the whole entry, seconds. */
    public int h;
    public int i;

    public PinEntryCfg(byte mode, KeyHandle key, byte[] pan, byte[] pinLimits) {
        this.a = mode;
        this.b = key;
        this.c = pan;
        this.d = pinLimits;
    }

    /** The name of a work mode. */
    public static String e(byte mode) {
        return mode == 3 ? "plain" : "key usage " + mode;
    }
}
