/*
 * Holds one application entry as public fields: single bytes, plus fixed-size byte buffers that
 * each sit after a length byte recording how many buffer bytes are in use. Each byte-array setter
 * copies its input into the existing buffer with the inherited copyFixed, then stores the input's
 * length. Each matching getter passes that stored length to ByteUtils.subBytesOf with offset 0.
 * The fields are public, so writing a buffer or a length directly skips the setter, and the two
 * then have to be kept in step by hand.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class AidInfo extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	/**
	 * Buffer capacities. Each array below is allocated once at its size, and no method here
	 * replaces it; setters copy into it.
	 */
	public static final int LEN_AID = 16;
	public static final int LEN_APP_LABEL = 16;
	public static final int LEN_APN = 16;
	public static final int LEN_LANG_PREF = 8;
	public static final int LEN_KERNEL_ID = 8;

	/**
	 * @see #getAID()
	 */
	public byte aidLen;

	/**
	 * @see #getAID()
	 */
	public byte[] aid = new byte[LEN_AID];

	/**
	 * @see #getAppLabel()
	 */
	public byte appLabelLen;

	/**
	 * @see #getAppLabel()
	 */
	public byte[] appLabel = new byte[LEN_APP_LABEL];

	/**
	 * @see #getAPN()
	 */
	public byte apnLen;

	/**
	 * @see #getAPN()
	 */
	public byte[] apn = new byte[LEN_APN];

	/**
	 * @see #getAPIDFlag()
	 */
	public byte apidFlag;

	/**
	 * @see #getAPID()
	 */
	public byte apid;

	/**
	 * @see #getLangPref()
	 */
	public byte langPrefLen;

	/**
	 * @see #getLangPref()
	 */
	public byte[] langPref = new byte[LEN_LANG_PREF];

	/**
	 * @see #getIssCTIndexFlag()
	 */
	public byte issCTIndexFlag;

	/**
	 * @see #getIssCTIndex()
	 */
	public byte issCTIndex;

	/**
	 * @see #getKernelID()
	 */
	public byte kernelIdLen;

	/**
	 * @see #getKernelID()
	 */
	public byte[] kernelId = new byte[LEN_KERNEL_ID];

	@Override
	public String[] getFieldNames() {
		// Lists the field names in declaration order, each length byte directly before its buffer.
		// A field that is added or renamed needs a matching entry here to appear in this list.
		return new String[] {
				"aidLen",
				"aid",
				"appLabelLen",
				"appLabel",
				"apnLen",
				"apn",
				"apidFlag",
				"apid",
				"langPrefLen",
				"langPref",
				"issCTIndexFlag",
				"issCTIndex",
				"kernelIdLen",
				"kernelId"
		};
	}

	/**
	 * Retrieve AID (1-16 bytes)
	 */
	public byte[] getAID() {
		return ByteUtils.subBytesOf(aid, 0, aidLen);
	}

	/**
	 * Retrieve application label (1-16 bytes)
	 */
	public byte[] getAppLabel() {
		return ByteUtils.subBytesOf(appLabel, 0, appLabelLen);
	}

	public byte[] getAPN() {
		return ByteUtils.subBytesOf(apn, 0, apnLen);
	}

	public byte getAPIDFlag() {
		return apidFlag;
	}

	/**
	 * @see #getAPIDFlag()
	 */
	public byte getAPID() {
		return apid;
	}

	/**
	 * Retrieve language preference (1-8 bytes)
	 */
	public byte[] getLangPref() {
		return ByteUtils.subBytesOf(langPref, 0, langPrefLen);
	}

	public byte getIssCTIndexFlag() {
		return issCTIndexFlag;
	}

	/**
	 * @see #getIssCTIndexFlag()
	 */
	public byte getIssCTIndex() {
		return issCTIndex;
	}

	/**
	 * Retrieve kernel ID (1-8 bytes)
	 */
	public byte[] getKernelID() {
		return ByteUtils.subBytesOf(kernelId, 0, kernelIdLen);
	}

	public void setAID(byte[] b) {
		copyFixed(aid, b);
		// A null input records length 0. The mask and byte cast keep the low 8 bits of the length,
		// so a 16-byte AID stores 16.
		aidLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setAppLabel(byte[] b) {
		copyFixed(appLabel, b);
		appLabelLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setAPN(byte[] b) {
		copyFixed(apn, b);
		apnLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setAPIDFlag(byte b) {
		this.apidFlag = b;
	}

	public void setAPID(byte b) {
		this.apid = b;
	}

	public void setLangPref(byte[] b) {
		copyFixed(langPref, b);
		langPrefLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setIssCTIndexFlag(byte b) {
		this.issCTIndexFlag = b;
	}

	public void setIssCTIndex(byte b) {
		this.issCTIndex = b;
	}

	public void setKernelID(byte[] b) {
		copyFixed(kernelId, b);
		kernelIdLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}
}
