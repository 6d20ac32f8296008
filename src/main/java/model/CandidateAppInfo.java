package model;

import app.util4.AbstractByteStruct;

/**
 * One application of the card's candidate list (EMV Book 1, 12.4): its AID, label and priority,
 * in the kernel's fixed byte layout.
 */
public class CandidateAppInfo extends AbstractByteStruct {

    public byte aidLen;
    public byte[] aid = new byte[16];
    public byte labelLen;
    public byte[] appLabel = new byte[16];
    public byte priority;

    @Override
    public String[] getFieldNames() {
        // The struct order.
        return new String[]{"aidLen", "aid", "labelLen", "appLabel", "priority"};
    }

    /**
     * Fills the fields from the kernel's bytes; null or empty data leaves them as they are.
     */
    public void readData(byte[] data) {
        if (data != null && data.length > 0) {
            fromBytes(data);
        }
    }

    public byte[] getAid() {
        byte[] value = new byte[Math.min(aidLen & 0xFF, aid.length)];
        System.arraycopy(aid, 0, value, 0, value.length);
        return value;
    }

    public String getAppLabel() {
        return new String(appLabel, 0, Math.min(labelLen & 0xFF, appLabel.length));
    }

    public int getPriority() {
        return priority & 0xFF;
    }
}
