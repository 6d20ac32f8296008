package emv2;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * Transaction Result
 */
public class TransResultInfo extends AbstractByteStruct {
    /**
     * Each cLen byte gives the used part of the buffer after it, and each cFlg byte sits before
     * the field it describes.
     */
    public byte cTranOutcome;// Transaction result
    public byte cCVMOutcome;// CVM result

    public byte cTranMode;// Transaction models
    public byte cLenDFName;// DF name length
    public byte[] tDFName;// DF Name
    public byte cLenAID;// AID Length
    public byte[] tAID;// AID
    public byte cLenAppLabel;// Application Label Length
    public byte[] tAppLabel;// Application Label
    public byte cLenAPN;// Application Preferred Name Length
    public byte[] tAPN;// Application Preferred Name
    public byte cFlgIssCTIndex;// Field Flag of CA Public Key Index(card)
    public byte cIssCTIndex;// CA Public Key index (card)
    public byte cLenThirdParty;// Third party data length
    public byte[] tThirdParty;// Third party data
    public byte cLenMagTrack1;// Track1 Length
    public byte[] tMagTrack1;// Track1
    public byte cLenMagTrack2;// Track2 Length
    public byte[] tMagTrack2;// Track2
    public byte cLenDDTrack1;// DD Track1 Length
    public byte[] tDDTrack1;// DD Track1
    public byte cLenDDTrack2;// DD Track2 Length
    public byte[] tDDTrack2;// DD Track2
    public byte cLenTrack2;// Track 2 equivalent Length
    public byte[] tTrack2;// Track 2 equivalent

    public byte cFlgAC;// Field Flag of Authorization Request Cryptogram (AC)
    public byte[] tAC;// Authorization Request Cryptogram (AC)
    public byte cFlgCID;// Field Flag of Cryptogram Information Data (CID)
    public byte cCID;// Cryptogram Information Data (CID)
    public byte cLenIssAppData;// Issuer Application Data Length
    public byte[] tIssAppData;// Issuer Application Data
    public byte cFlgATC;// Field Flag of Card Transaction Sequence Counter (ATC)
    public byte[] tATC;// Card Transaction Sequence Counter (ATC)
    public byte cFlgTVR;// Field flag of TVR
    public byte[] tTVR;// Terminal verification results
    /**
     * From here to tTmCntrCode, no flag or length byte precedes the field.
     */
    public byte[] tUnpreNumber;// Unpredictable number
    public byte[] tTransCur;// Transaction Currency Code
    public byte cTransType;// Transaction Type
    public byte[] tDate;// Transaction Date
    public byte[] tAmount_AuthN;// Authorization Amount
    public byte[] tTmCntrCode;// Terminal Country Code
    public byte cFlgCVMR;// Field Flag of CVM Results
    public byte[] tCVMR;// CVM Results
    public byte cFlgAIP;// Field Flag of AIP
    public byte[] tAIP;// Application Interchange Profile
    public byte cLenPAN;// Length of PAN or IIN
    public byte[] tPAN;// PAN or IIN
    public byte cFlgPANSN;// Field Flag of Application PAN Sequence Number
    public byte cPANSN;// Application PAN Sequence Number
    public byte cFlgExpDate;// Field Flag of expiredate
    public byte[] tExpDate;// Expire date

    /**
     * These are fixed buffer sizes; for example, tPAN holds 10 bytes, tTrack2 holds 19 and
     * tMagTrack1 holds 80.
     */
    public TransResultInfo() {
        super();
        tAC = new byte[8];
        tTrack2 = new byte[19];
        tDFName = new byte[16];
        tAID = new byte[16];
        tAppLabel = new byte[16];
        tAPN = new byte[16];
        tThirdParty = new byte[32];
        tMagTrack1 = new byte[80];
        tMagTrack2 = new byte[40];
        tDDTrack1 = new byte[49];
        tDDTrack2 = new byte[17];
        tIssAppData = new byte[32];
        tATC = new byte[2];
        tTVR = new byte[5];
        tUnpreNumber = new byte[4];
        tTransCur = new byte[2];
        tDate = new byte[3];
        tAmount_AuthN = new byte[6];
        tTmCntrCode = new byte[2];
        tCVMR = new byte[3];
        tAIP = new byte[2];
        tPAN = new byte[10];
        tExpDate = new byte[3];
    }

    @Override
    public String[] getFieldNames() {
        // This order is the struct order. Each length or flag name must stay right before its data
        // field.
        return new String[]{"cTranOutcome", "cCVMOutcome", "cTranMode", "cLenDFName", "tDFName", "cLenAID", "tAID",
                "cLenAppLabel", "tAppLabel", "cLenAPN", "tAPN", "cFlgIssCTIndex", "cIssCTIndex", "cLenThirdParty",
                "tThirdParty", "cLenMagTrack1", "tMagTrack1", "cLenMagTrack2", "tMagTrack2", "cLenDDTrack1",
                "tDDTrack1", "cLenDDTrack2", "tDDTrack2", "cLenTrack2", "tTrack2", "cFlgAC", "tAC", "cFlgCID", "cCID",
                "cLenIssAppData", "tIssAppData", "cFlgATC", "tATC", "cFlgTVR", "tTVR", "tUnpreNumber", "tTransCur",
                "cTransType", "tDate", "tAmount_AuthN", "tTmCntrCode", "cFlgCVMR", "tCVMR", "cFlgAIP", "tAIP",
                "cLenPAN", "tPAN", "cFlgPANSN", "cPANSN", "cFlgExpDate", "tExpDate"};
    }

    @Override
    public TransResultInfo clone() {
        try {
            // Returns null rather than throwing if cloning is refused.
            return (TransResultInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
            ignored.printStackTrace();
            return null;
        }
    }

    public byte[] getAC() {
        // Returns the whole 8-byte buffer whatever cFlgAC holds. Callers check getFlgAC
        // themselves.
        return tAC;
    }

    public byte[] getAID() {
        // Trimmed to cLenAID, so 7 gives 7 of the 16 bytes.
        return ByteUtils.subBytesOf(tAID, 0, cLenAID);
    }

    public byte[] getAIP() {
        return tAIP;
    }

    public byte[] getAPN() {
        return ByteUtils.subBytesOf(tAPN, 0, cLenAPN);
    }

    public byte[] getATC() {
        // Fixed-width fields are returned whole, as the internal array, so caller writes change
        // this struct.
        return tATC;
    }

    public byte[] getAppLabel() {
        return ByteUtils.subBytesOf(tAppLabel, 0, cLenAppLabel);
    }

    public byte[] getAuthAmount() {
        return tAmount_AuthN;
    }

    public byte getCID() {
        return cCID;
    }

    public byte getCVMOutcome() {
        return cCVMOutcome;
    }

    public byte[] getCVMR() {
        return tCVMR;
    }

    public byte[] getDDTrack1() {
        return ByteUtils.subBytesOf(tDDTrack1, 0, cLenDDTrack1);
    }

    public byte[] getDDTrack2() {
        return ByteUtils.subBytesOf(tDDTrack2, 0, cLenDDTrack2);
    }

    public byte[] getDFName() {
        return ByteUtils.subBytesOf(tDFName, 0, cLenDFName);
    }

    public byte[] getDate() {
        return tDate;
    }

    public byte[] getExpireDate() {
        return tExpDate;
    }

    public byte getFlgAC() {
        return cFlgAC;
    }

    public byte getFlgAIP() {
        return cFlgAIP;
    }

    public byte getFlgATC() {
        return cFlgATC;
    }

    public byte getFlgCID() {
        return cFlgCID;
    }

    public byte getFlgCVMR() {
        return cFlgCVMR;
    }

    public byte getFlgExpDate() {
        return cFlgExpDate;
    }

    public byte getFlgIssCTIndex() {
        return cFlgIssCTIndex;
    }

    public byte getFlgPANSN() {
        return cFlgPANSN;
    }

    public byte getFlgTVR() {
        return cFlgTVR;
    }

    public byte[] getIssAppData() {
        return ByteUtils.subBytesOf(tIssAppData, 0, cLenIssAppData);
    }

    public byte getIssCTIndex() {
        return cIssCTIndex;
    }

    public byte[] getMagTrack1() {
        // Track1 can use up to 80 bytes, which still fits a positive signed length.
        return ByteUtils.subBytesOf(tMagTrack1, 0, cLenMagTrack1);
    }

    public byte[] getMagTrack2() {
        return ByteUtils.subBytesOf(tMagTrack2, 0, cLenMagTrack2);
    }

    public byte[] getPAN() {
        // Trimmed to cLenPAN, up to the 10-byte buffer.
        return ByteUtils.subBytesOf(tPAN, 0, cLenPAN);
    }

    public byte getPANSN() {
        return cPANSN;
    }

    public byte[] getTVR() {
        // The TVR comes back whole regardless of cFlgTVR.
        return tTVR;
    }

    public byte[] getTermCountryCode() {
        return tTmCntrCode;
    }

    public byte[] getThirdParty() {
        return ByteUtils.subBytesOf(tThirdParty, 0, cLenThirdParty);
    }

    public byte[] getTrack2() {
        // Trimmed to cLenTrack2, up to 19 bytes.
        return ByteUtils.subBytesOf(tTrack2, 0, cLenTrack2);
    }

    public byte[] getTransCurrency() {
        return tTransCur;
    }

    public byte getTransMode() {
        return cTranMode;
    }

    public byte getTransOutcome() {
        return cTranOutcome;
    }

    public byte getTransType() {
        return cTransType;
    }

    public byte[] getUnpreNumber() {
        return tUnpreNumber;
    }
}
