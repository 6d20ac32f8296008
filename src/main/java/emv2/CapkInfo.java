package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * CA Public Key Root Structure
 */
public class CapkInfo extends AbstractByteStruct {
    /**
     * RID
     */
    public byte[] cRid;

    /**
     * CA public key index
     */
    public byte cIndex;

    /**
     * CA Public Key Module Factor
     */
    public byte[] tPubKey;
    /**
     * This is the length of the used part of tPubKey, and only setPubKey sets it.
     */
    public byte cKeyLen;

    /**
     * CA public key expiry date
     */
    public byte[] cExpDate;

    public CapkInfo() {
        cRid = new byte[5];
        // The key buffer holds at most 248 bytes.
        tPubKey = new byte[248];
        cExpDate = new byte[4];
    }

    @Override
    public String[] getFieldNames() {
        // cKeyLen is listed before tPubKey, unlike the declaration order. Keep this order.
        return new String[]{"cRid", "cIndex", "cKeyLen", "tPubKey", "cExpDate"};
    }

    @Override
    public CapkInfo clone() {
        try {
            return (CapkInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public byte[] getExpiredDate() {
        return cExpDate;
    }

    public byte getIndex() {
        return cIndex;
    }

    public byte[] getPubKey() {
        // Trimmed to cKeyLen, read unsigned: a 248-byte key stores its length as the byte -8.
        return ByteUtils.subBytesOf(tPubKey, 0, cKeyLen & 0xFF);
    }

    public byte[] getRid() {
        return cRid;
    }

    public void setExpiredDate(byte[] expDate) {
        copyFixed(this.cExpDate, expDate);
    }

    public void setIndex(byte index) {
        this.cIndex = index;
    }

    public void setPubKey(byte[] pubKey) {
        // The length is taken from pubKey even when it is longer than the 248-byte buffer. pubKey
        // must not be null.
        copyFixed(this.tPubKey, pubKey);
        this.cKeyLen = (byte) (pubKey.length & 0xFF);
    }

    public void setRid(byte[] rid) {
        copyFixed(this.cRid, rid);
    }
}
