/*
 * Holds a terminal's EMV configuration as fixed-size byte buffers on AbstractByteStruct: IDs, the
 * merchant name and location, action codes, data object lists, limits and random-selection
 * percentages. Each variable-length field pairs a buffer with a separate length field; its setter
 * records that length and its getter uses it to trim the result. Fixed fields are copied in by
 * setters but returned as the internal arrays themselves, so writing into a returned array changes
 * this object.
 */
package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * Terminal Parameters
 */
public class TerminalInfo extends AbstractByteStruct {
    /**
     * Terminal number
     */
    public byte[] tTmID;

    /**
     * Merchant number
     */
    public byte[] tMerchantID;

    /**
     * Length of Merchant name
     */
    public short wMCHLOCLen;

    /**
     * Merchant name (including location)
     */
    public byte[] tMCHNAMELOC;

    /**
     * Terminal transaction classification
     */
    public byte tTmTransCateCode;

    /**
     * Terminal application version number
     */
    public byte[] tAppVerNo;

    /**
     * Risk management check flag
     */
    public byte cTmRmCheckFlg;

    /**
     * Terminal action code denial
     */
    public byte[] tTAC_Denial;

    /**
     * Terminal action code online(TAC)
     */
    public byte[] tTAC_Online;

    /**
     * Terminal action code default
     */
    public byte[] tTAC_Default;

    /**
     * Length of TDOL
     */
    public byte cLenTDOL;

    /**
     *  Transaction Data Object List 
     */
    public byte[] tTDOL;

    /**
     * Length of DDOL
     */
    public byte cLenDDOL;

    /**
     * Dynamic Data Authentication Data Object List
     */
    public byte[] tDDOL;

    /**
     * Floor Limit,
     * Threshold value for independent terminal risk management.
     */
    public byte[] tFloorLmt;

    /**
     * Threshold value for random transaction selection.
     */
    public byte[] tLmt;

    /**
     * Target percentage for random selection
     */
    public byte[] tPercent;

    /**
     * Maximum target percentage to be used for biased random selection.
     */
    public byte[] tMaxPercent;

    /**
     * The buffer sizes are the capacities of each field, and the length fields stay at zero until
     * their setters run.
     */
    public TerminalInfo() {
        super();
        tTmID = new byte[8];
        tMerchantID = new byte[15];
        tMCHNAMELOC = new byte[256];
        tAppVerNo = new byte[2];
        tTAC_Denial = new byte[5];
        tTAC_Online = new byte[5];
        tTAC_Default = new byte[5];
        tTDOL = new byte[252];
        tDDOL = new byte[252];
        tFloorLmt = new byte[11];
        tLmt = new byte[11];
        tPercent = new byte[3];
        tMaxPercent = new byte[3];
    }

    @Override
    public String[] getFieldNames() {
        // Names follow declaration order, and each length field sits just before the buffer it
        // measures.
        return new String[]{"tTmID", "tMerchantID", "wMCHLOCLen", "tMCHNAMELOC", "tTmTransCateCode", "tAppVerNo",
                "cTmRmCheckFlg", "tTAC_Denial", "tTAC_Online", "tTAC_Default", "cLenTDOL", "tTDOL", "cLenDDOL", "tDDOL",
                "tFloorLmt", "tLmt", "tPercent", "tMaxPercent"};
    }

    @Override
    public TerminalInfo clone() {
        try {
            return (TerminalInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public byte[] getAppVersion() {
        return tAppVerNo;
    }

    public byte[] getDDOL() {
        // Trimmed to cLenDDOL, read unsigned: a 200-byte DDOL stores its length as the byte -56.
        return ByteUtils.subBytesOf(tDDOL, 0, cLenDDOL & 0xFF);
    }

    public byte[] getFloorLimit() {
        return tFloorLmt;
    }

    public byte[] getLmt() {
        return tLmt;
    }

    public byte[] getMaxPercent() {
        return tMaxPercent;
    }

    public byte[] getMerchantID() {
        return tMerchantID;
    }

    public String getMerchantNameAndLocation() {
        // wMCHLOCLen is a short, so a full 256-byte name keeps its length, which a byte field
        // could not hold. The trimmed bytes are returned through toHexString as a string, not as
        // an array.
        return toHexString(ByteUtils.subBytesOf(tMCHNAMELOC, 0, wMCHLOCLen));
    }

    public byte[] getPercent() {
        return tPercent;
    }

    public byte getRiskManageCheckFlag() {
        return cTmRmCheckFlg;
    }

    public byte[] getTACDefault() {
        return tTAC_Default;
    }

    public byte[] getTACDenial() {
        return tTAC_Denial;
    }

    public byte[] getTACOnline() {
        return tTAC_Online;
    }

    public byte[] getTDOL() {
        // Reads cLenTDOL unsigned in the same way as getDDOL, so a full 252-byte TDOL does not
        // turn into a negative length.
        return ByteUtils.subBytesOf(tTDOL, 0, cLenTDOL & 0xFF);
    }

    public byte[] getTerminalID() {
        return tTmID;
    }

    public byte getTransactionCategoryCode() {
        return tTmTransCateCode;
    }

    public void setAppVersion(byte[] value) {
        copyFixed(this.tAppVerNo, value);
    }

    public void setDDOL(byte[] value) {
        // The length is taken before copying, so a null value throws NullPointerException before
        // the buffer is touched. A 252-byte list stores -4 here, which getDDOL reads back as 252.
        this.cLenDDOL = (byte) (value.length & 0xFF);
        copyFixed(this.tDDOL, value);
    }

    public void setFloorLimit(byte[] value) {
        copyFixed(this.tFloorLmt, value);
    }

    public void setLmt(byte[] value) {
        copyFixed(this.tLmt, value);
    }

    public void setMaxPercent(byte[] value) {
        copyFixed(this.tMaxPercent, value);
    }

    public void setMerchantID(byte[] value) {
        copyFixed(this.tMerchantID, value);
    }

    public void setMerchantNameAndLocation(byte[] value) {
        // A null value fails here with NullPointerException before the buffer is written.
        this.wMCHLOCLen = (short) value.length;
        copyFixed(this.tMCHNAMELOC, value);
    }

    public void setPercent(byte[] value) {
        copyFixed(this.tPercent, value);
    }

    public void setRiskManageCheckFlag(byte riskManageCheckFlag) {
        this.cTmRmCheckFlg = riskManageCheckFlag;
    }

    public void setTACDefault(byte[] value) {
        copyFixed(this.tTAC_Default, value);
    }

    public void setTACDenial(byte[] value) {
        copyFixed(this.tTAC_Denial, value);
    }

    public void setTACOnline(byte[] value) {
        copyFixed(this.tTAC_Online, value);
    }

    public void setTDOL(byte[] value) {
        // Same pattern as setDDOL: a 200-byte list is stored as -56 and read back by getTDOL as
        // 200.
        this.cLenTDOL = (byte) (value.length & 0xFF);
        copyFixed(this.tTDOL, value);
    }

    public void setTerminalID(byte[] value) {
        copyFixed(this.tTmID, value);
    }

    public void setTransactionCategoryCode(byte transactionCategoryCode) {
        this.tTmTransCateCode = transactionCategoryCode;
    }
}
