/*
 * Mutable holder for one byte array, letting a callee replace it for the caller to read back.
 */
package pinpad.data;

public class ByteArrayHolder {

    public ByteArrayHolder() {

    }

    public ByteArrayHolder(byte[] byteArrayValue) {
        this.byteArrayValue = byteArrayValue;
    }

    public byte[] byteArrayValue;

    /**
     * Returns 0 when no array is set, so callers need no null check.
     */
    public int getByteArrayLength() {
        if (byteArrayValue != null) {
            return byteArrayValue.length;
        } else {
            return 0;
        }
    }

    public byte[] getByteArrayValue() {
        return byteArrayValue;
    }

    public void setByteArrayValue(byte[] s) {
        this.byteArrayValue = s;
    }

}
