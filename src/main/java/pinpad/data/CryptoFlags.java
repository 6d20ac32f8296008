/*
 * Pairs a data mode byte with a key mode byte; the constants give 0x00 for plain and 0x01 for
 * encrypted in each.
 */
package pinpad.data;

public class CryptoFlags {
    public CryptoFlags(byte mode, byte keyMode) {
        this.mode = mode;
        this.keyMode = keyMode;
    }

    public static final byte TYPE_PLAIN = 0x00;
    public static final byte TYPE_ENCRYPTED = 0x01;

    public static final byte KEY_PLAIN = 0x00;
    public static final byte KEY_ENCRYPTED = 0x01;

    public byte mode;
    public byte keyMode;
}
