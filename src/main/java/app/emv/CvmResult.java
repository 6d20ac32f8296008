/*
 * Holds one verification result as three single bytes and a 40-byte certificate buffer whose used
 * length is kept in certLen. setCert copies with the inherited copyFixed and records the length,
 * and getCert passes it to ByteUtils.subBytesOf.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class CvmResult extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	public static final int LEN_CERT = 40;

	/**
	 * @see #getCVM()
	 */
	public byte cvm;

	/**
	 * @see #getPINTimes()
	 */
	public byte pinTimes;

	/**
	 * @see #getCertType()
	 */
	public byte certType;

	/**
	 * @see #getCert()
	 */
	public byte certLen;

	/**
	 * @see #getCert()
	 */
	public byte[] cert = new byte[LEN_CERT];

	@Override
	public String[] getFieldNames() {
		return new String[] {
				"cvm",
				"pinTimes",
				"certType",
				"certLen",
				"cert"
		};
	}

	public byte getCVM() {
		return cvm;
	}

	public byte getPINTimes() {
		return pinTimes;
	}

	public byte getCertType() {
		return certType;
	}


	public byte[] getCert() {
		return ByteUtils.subBytesOf(cert, 0, certLen);
	}


	public void setCVM(byte b) {
		this.cvm = b;
	}

	public void setPINTimes(byte b) {
		this.pinTimes = b;
	}

	public void setCertType(byte b) {
		this.certType = b;
	}

	public void setCert(byte[] b) {
		copyFixed(cert, b);
		// There is no 0xFF mask here, but the byte cast alone keeps the same low 8 bits, so a
		// 40-byte certificate stores 40.
		certLen = (byte) (b == null ? 0 : b.length);
	}
}
