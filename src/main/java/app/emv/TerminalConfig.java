package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * Fixed-layout terminal parameters. getFieldNames lists one name per field in declaration order,
 * rfuLen included, so keep both lists aligned when adding a field.
 */
public class TerminalConfig extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	public static final int LEN_TM_CAP = 3;
	public static final int LEN_TM_CAP_AD = 5;
	public static final int LEN_CNT_CODE = 2;
	public static final int LEN_CUR_CODE = 2;
	public static final int LEN_TAC = 5;
	public static final int LEN_FLOOR_LIMIT = 6;
	public static final int LEN_RAND_SELECT = 6;
	public static final int LEN_RFU = 100;

	/**
	 * @see #getTmType()
	 */
	public byte tmType;

	/**
	 * @see #getTmCap()
	 */
	public byte[] tmCap = new byte[LEN_TM_CAP];

	/**
	 * @see #getTmCapAd()
	 */
	public byte[] tmCapAd = new byte[LEN_TM_CAP_AD];

	/**
	 * @see #getCntCode()
	 */
	public byte[] cntCode = new byte[LEN_CNT_CODE];

	/**
	 * @see #getCurCode()
	 */
	public byte[] curCode = new byte[LEN_CUR_CODE];

	/**
	 * @see #getTAC_Denial()
	 */
	public byte[] tacDenial = new byte[LEN_TAC];

	/**
	 * @see #getTAC_Online()
	 */
	public byte[] tacOnline = new byte[LEN_TAC];

	/**
	 * @see #getTAC_Default()
	 */
	public byte[] tacDefault = new byte[LEN_TAC];

	/**
	 * @see #getFloorLmt()
	 */
	public byte[] floorLmt = new byte[LEN_FLOOR_LIMIT];

	/**
	 * @see #getRandLmt()
	 */
	public byte[] randLmt = new byte[LEN_RAND_SELECT];

	/**
	 * @see #getRandPer()
	 */
	public byte randPer;

	/**
	 * @see #getRandPerMax()
	 */
	public byte randPerMax;

	/**
	 * Count of meaningful bytes in rfu. setRFU sets it and getRFU uses it to trim the 100-byte
	 * buffer.
	 */
	public int rfuLen;
	/**
	 * @see #getRFU()
	 */
	public byte[] rfu = new byte[LEN_RFU];

	@Override
	public String[] getFieldNames() {
		return new String[] {
				"tmType",
				"tmCap",
				"tmCapAd",
				"cntCode",
				"curCode",
				"tacDenial",
				"tacOnline",
				"tacDefault",
				"floorLmt",
				"randLmt",
				"randPer",
				"randPerMax",
				"rfuLen",
				"rfu"
		};
	}

	public byte getTmType() {
		return tmType;
	}

	/**
	 * Terminal capability (3 bytes).
	 */
	public byte[] getTmCap() {
		// Returns the backing array, not a copy, so writes through it change this config. The same
		// holds for every fixed-length getter here.
		return tmCap;
	}

	/**
	 * Additional terminal capability (5 bytes).
	 */
	public byte[] getTmCapAd() {
		return tmCapAd;
	}

	/**
	 * Terminal country code (2 bytes).
	 */
	public byte[] getCntCode() {
		return cntCode;
	}

	/**
	 * Transaction currency code (2 bytes).
	 */
	public byte[] getCurCode() {
		return curCode;
	}

	/**
	 * Terminal action code for denial (5 bytes).
	 */
	public byte[] getTAC_Denial() {
		return tacDenial;
	}

	/**
	 * Terminal action code for online (5 bytes).
	 */
	public byte[] getTAC_Online() {
		return tacOnline;
	}

	/**
	 * Terminal action code by default (5 bytes).
	 */
	public byte[] getTAC_Default() {
		return tacDefault;
	}

	/**
	 * Floor limit (6 bytes).
	 */
	public byte[] getFloorLmt() {
		return floorLmt;
	}

	/**
	 * Threshold for random transaction selection (6 bytes).
	 */
	public byte[] getRandLmt() {
		return randLmt;
	}

	/**
	 * Percentage for random transaction selection.
	 */
	public byte getRandPer() {
		return randPer;
	}

	public byte getRandPerMax() {
		return randPerMax;
	}

	/**
	 * Reserved for future use; only the bytes that were set are returned.
	 */
	public byte[] getRFU() {
		return ByteUtils.subBytesOf(rfu, 0, rfuLen);
	}

	/**
	 * The array field is never replaced. The bytes go into the existing LEN_CNT_CODE buffer, and
	 * the other array setters follow the same pattern.
	 */
	public void setCntCode(byte[] b) {
		copyFixed(cntCode, b);
	}

	public void setCurCode(byte[] b) {
		copyFixed(curCode, b);
	}

	public void setFloorLmt(byte[] b) {
		copyFixed(floorLmt, b);
	}

	public void setRandLmt(byte[] b) {
		copyFixed(randLmt, b);
	}

	public void setRandPer(byte b) {
		this.randPer = b;
	}

	public void setRandPerMax(byte b) {
		this.randPerMax = b;
	}

	public void setTAC_Default(byte[] b) {
		copyFixed(tacDefault, b);
	}

	public void setTAC_Denial(byte[] b) {
		copyFixed(tacDenial, b);
	}

	public void setTAC_Online(byte[] b) {
		copyFixed(tacOnline, b);
	}

	public void setTmCap(byte[] b) {
		copyFixed(tmCap, b);
	}

	public void setTmCapAd(byte[] b) {
		copyFixed(tmCapAd, b);
	}

	public void setTmType(byte b) {
		this.tmType = b;
	}

	/**
	 * rfuLen takes b.length after the copy into the 100-byte buffer, or 0 when b is null.
	 */
	public void setRFU(byte[] b) {
		copyFixed(rfu, b);
		rfuLen = b == null ? 0 : b.length;
	}
}
