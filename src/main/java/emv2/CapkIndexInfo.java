/*
 * Describes one CA public key entry by a 5-byte RID, a key index and a 3-byte certificate serial
 * number, plus three reserved bytes, as an AbstractByteStruct. Setters copy into the preallocated
 * buffers. getRid and getCertSn return those buffers themselves, so a caller that writes into them
 * changes this object.
 */
package emv2;

import app.util4.AbstractByteStruct;

/**
 * CAPK Index List
 */
public class CapkIndexInfo extends AbstractByteStruct {
    /**
     * RID
     */
    public byte[] cRid;
    /**
     * CA public key index
     */
    public byte cIndex;
    /**
     * Certificate serial number
     */
    public byte[] cCertSn;
    /**
     * Reserved
     */
    public byte[] tRFU;

    public CapkIndexInfo() {
        cRid = new byte[5];
        cCertSn = new byte[3];
        tRFU = new byte[3];
    }

    @Override
    public String[] getFieldNames() {
        // Lists cIndex before cRid, unlike the declaration order, so code that walks these names
        // sees this order.
        return new String[]{"cIndex", "cRid", "cCertSn", "tRFU"};
    }

    @Override
    public CapkIndexInfo clone() {
        try {
            return (CapkIndexInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public byte[] getCertSn() {
        return cCertSn;
    }

    public byte getIndex() {
        return cIndex;
    }

    public byte[] getRid() {
        return cRid;
    }

    public void setCertSn(byte[] certSn) {
        copyFixed(this.cCertSn, certSn);
    }

    public void setIndex(byte index) {
        this.cIndex = index;
    }

    public void setRid(byte[] rid) {
        copyFixed(this.cRid, rid);
    }
}
