// Stand-in for the Landi PIN pad SDK's PinVerifyCfg (com.landicorp.pinpad), which no registry
// serves. Written from the app's caller (pinpad.PinpadManager.verifyOfflinePin): the settings of
// an offline PIN check, filled in field by field.
package com.landicorp.pinpad;

public class PinVerifyCfg {
    /** PIN block format. */
    public int a;
    /** Tag. */
    public byte b;
    /** Public key bytes. */
    public byte[] c;
    public PinEncPublicKey d;
    /** Data byte. */
    public byte e;

    public static class PinEncPublicKey {
    }
}
