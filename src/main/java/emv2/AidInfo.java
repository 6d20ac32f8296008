/*
 * Holds one application's identifier in a fixed 16-byte buffer with its used length, a selection
 * flag and two reserved bytes, on top of AbstractByteStruct. Setting the name fills the buffer and
 * records its length, and reading it returns only that many leading bytes.
 */
package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * AID Parameters
 */
public class AidInfo extends AbstractByteStruct {
    /**
     * Length of AID
     */
    public byte aidLen;

    /**
     * AID name
     */
    public byte[] aidName;

    /**
     * EMV application selection flag
     */
    public byte flag;

    /**
     * Reserved
     */
    public byte[] tRFU;

    public AidInfo() {
        super();
        aidName = new byte[16];
        tRFU = new byte[2]; // Reserved
    }

    @Override
    public String[] getFieldNames() {
        return new String[]{"aidLen", "aidName", "flag", "tRFU"};
    }

    @Override
    public AidInfo clone() {
        try {
            return (AidInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public byte[] getAidName() {
        return ByteUtils.subBytesOf(aidName, 0, aidLen);
    }

    public byte getFlag() {
        return flag;
    }

    public void setAidName(byte[] aidName) {
        // The length comes from lengthUntilNull on the input, not from the input's array length.
        this.aidLen = (byte) lengthUntilNull(aidName);
        copyFixed(this.aidName, aidName);
    }

    public void setFlag(byte flag) {
        this.flag = flag;
    }
}
