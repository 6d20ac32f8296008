package pinpad.data;

/**
 * Settings of one streamed MAC or encryption on the pinpad: the algorithm's two mode bytes,
 * a reserved byte, and whether the last block is padded.
 */
public class MacConfig {

    public byte mode;
    public byte method;
    public byte reserved;
    public boolean padded;

    public MacConfig(byte mode, byte method, byte reserved, boolean padded) {
        this.mode = mode;
        this.method = method;
        this.reserved = reserved;
        this.padded = padded;
    }
}
