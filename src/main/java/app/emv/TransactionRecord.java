/*
 * Holds one transaction log entry as fixed-size byte buffers, five single-byte flags and one
 * variable-length TLV buffer. Every buffer setter copies into the existing array through the
 * inherited copyFixed. Only setTLV also records a length, so getTLV is the one getter that trims,
 * passing tlvLen to ByteUtils.subBytesOf. Each flag is declared beside the buffer it names, for
 * example dateFlg beside date and atcFlg beside atc. No method here reads a flag or links it to
 * its buffer, so callers must set both.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class TransactionRecord extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	/**
	 * Buffer capacities. Most fields have a fixed width and no length byte, so the whole array is
	 * the value.
	 */
	public static final int LEN_ECTAG = 2;
	public static final int LEN_PRE_VALUE = 6;
	public static final int LEN_AFT_VALUE = 6;
	public static final int LEN_DATE = 3;
	public static final int LEN_TIME = 3;
	public static final int LEN_CNT_CODE = 2;
	public static final int LEN_ATC = 2;
	public static final int LEN_MCH_NAME = 30;
	public static final int LEN_TLV = 50;

	/**
	 * @see #getECTag()
	 */
	public byte[] ecTag = new byte[LEN_ECTAG];

	/**
	 * @see #getPreValue()
	 */
	public byte[] preValue = new byte[LEN_PRE_VALUE];

	/**
	 * @see #getAftValue()
	 */
	public byte[] aftValue = new byte[LEN_AFT_VALUE];

	/**
	 * @see #getDateFlg()
	 */
	public byte dateFlg;

	/**
	 * @see #getDate()
	 */
	public byte[] date = new byte[LEN_DATE];

	/**
	 * @see #getTimeFlg()
	 */
	public byte timeFlg;

	/**
	 * @see #getTime()
	 */
	public byte[] time = new byte[LEN_TIME];

	/**
	 * @see #getCntCFlg()
	 */
	public byte cntCFlg;

	/**
	 * @see #getCntCode()
	 */
	public byte[] cntCode = new byte[LEN_CNT_CODE];

	/**
	 * @see #getATCFlg()
	 */
	public byte atcFlg;

	/**
	 * @see #getATC()
	 */
	public byte[] atc = new byte[LEN_ATC];

	/**
	 * @see #getMchFlg()
	 */
	public byte mchFlg;

	/**
	 * @see #getMchName()
	 */
	public byte[] mchName = new byte[LEN_MCH_NAME];

	/**
	 * @see #getTLV()
	 */
	public byte tlvLen;

	/**
	 * @see #getTLV()
	 */
	public byte[] tlv = new byte[LEN_TLV];

	@Override
	public String[] getFieldNames() {
		// Order matches the declarations, with each flag before its buffer and tlvLen before tlv.
		return new String[] {
				"ecTag",
				"preValue",
				"aftValue",
				"dateFlg",
				"date",
				"timeFlg",
				"time",
				"cntCFlg",
				"cntCode",
				"atcFlg",
				"atc",
				"mchFlg",
				"mchName",
				"tlvLen",
				"tlv"
		};
	}

	public byte[] getECTag() {
		// Returns the internal array rather than a copy, as every fixed-buffer getter here does,
		// so a caller's writes land in this record.
		return ecTag;
	}

	public byte[] getPreValue() {
		return preValue;
	}

	public byte[] getAftValue() {
		return aftValue;
	}

	public byte getDateFlg() {
		return dateFlg;
	}

	/**
	 * @see #getDateFlg()
	 */
	public byte[] getDate() {
		return date;
	}

	public byte getTimeFlg() {
		return timeFlg;
	}

	/**
	 * @see #getTimeFlg()
	 */
	public byte[] getTime() {
		return time;
	}

	public byte getCntCFlg() {
		return cntCFlg;
	}

	/**
	 * @see #getCntCFlg()
	 */
	public byte[] getCntCode() {
		return cntCode;
	}

	/**
	 * @see #getATC()
	 */
	public byte getATCFlg() {
		return atcFlg;
	}

	/**
	 * @see #getATCFlg()
	 */
	public byte[] getATC() {
		return atc;
	}

	public byte getMchFlg() {
		return mchFlg;
	}

	/**
	 * @see #getMchFlg()
	 */
	public byte[] getMchName() {
		return mchName;
	}

	public byte[] getTLV() {
		return ByteUtils.subBytesOf(tlv, 0, tlvLen);
	}

	/**
	 * The fixed-width setters keep no length; whatever copyFixed leaves in the array is what the
	 * getter returns.
	 */
	public void setECTag(byte[] b) {
		copyFixed(ecTag, b);
	}

	public void setPreValue(byte[] b) {
		copyFixed(preValue, b);
	}

	public void setAftValue(byte[] b) {
		copyFixed(aftValue, b);
	}

	public void setDateFlg(byte b) {
		this.dateFlg = b;
	}

	public void setDate(byte[] b) {
		copyFixed(date, b);
	}

	public void setTimeFlg(byte b) {
		this.timeFlg = b;
	}

	public void setTime(byte[] b) {
		copyFixed(time, b);
	}

	public void setCntCFlg(byte b) {
		this.cntCFlg = b;
	}

	public void setCntCode(byte[] b) {
		copyFixed(cntCode, b);
	}

	public void setATCFlg(byte b) {
		this.atcFlg = b;
	}

	public void setATC(byte[] b) {
		copyFixed(atc, b);
	}

	public void setMchFlg(byte b) {
		this.mchFlg = b;
	}

	public void setMchName(byte[] b) {
		copyFixed(mchName, b);
	}

	public void setTLV(byte[] b) {
		copyFixed(tlv, b);
		// A null input records length 0; a 50-byte TLV records 50.
		tlvLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}
}
