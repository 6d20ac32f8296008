package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * EMV Log Format
 */
public class AppLogInfo extends AbstractByteStruct {
    public static final long serialVersionUID = 1L;
    /**
     * AID Parameters
     */
    public byte[] tAid;
    /**
     * Length of AID
     */
    public byte cLenAID;
    /**
     * Short file identification of the transaction log.
     */
    public byte cLogFSI;
    /**
     * Transaction log record count
     */
    public byte cLogNum;
    /**
     * Application is locked
     */
    public byte cAppIsLock;

    /**
     * AppLogInfo构造函数
     */
    public AppLogInfo() {
        // Only tAid needs a buffer; the other fields are single bytes.
        tAid = new byte[16];
    }

    @Override
    public String[] getFieldNames() {
        return new String[]{"tAid", "cLenAID", "cLogFSI", "cLogNum", "cAppIsLock"};
    }

    public byte[] getAID() {
        return ByteUtils.subBytesOf(tAid, 0, cLenAID);
    }

    public int getLogNum() {
        // cLogNum is signed, so 0x80 comes back as -128.
        return cLogNum;
    }

    public byte getSFI() {
        return cLogFSI;
    }

    public boolean isAppLocked() {
        // Only exactly 1 counts as locked; any other value reads as unlocked.
        return cAppIsLock == 1;
    }
}
