package app.fingerprint;

/**
 * Simple value object used to return detailed results from fingerprint commands.
 *
 * It encapsulates the numeric result code, any associated data (its type
 * depends on the command executed) and some optional metadata for template
 * operations.
 */
public class FingerprintResult {
    /**
     * Numeric return code returned by the fingerprint hardware.  A value of
     * {@code 0} typically indicates success; any other value represents an
     * error.
     */
    public final int code;
    /**
     * Type depends on the command: byte[] for templates, List<Integer> for the enrolled list, or
     * null.
     */
    public final Object data;
    /**
     * index and count stay 0 unless the four-argument constructor is used.
     */
    public final int index;
    public final int count;
    public FingerprintResult(int code, Object data) {
        this.code = code;
        this.data = data;
        this.index = 0;
        this.count = 0;
    }

    public FingerprintResult(int code) {
        this.code = code;
        this.data = null;
        this.index = 0;
        this.count = 0;
    }

    public FingerprintResult(int code, int index, int count, Object data) {
        this.code = code;
        this.data = data;
        this.index = index;
        this.count = count;
    }
}
