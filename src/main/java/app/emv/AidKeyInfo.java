/*
 * Holds an AID and a PID in 16-byte buffers with length bytes, plus one kernel id byte. The array
 * setters copy input through the inherited copyFixed and record its length, and the getters pass
 * that length to ByteUtils.subBytesOf.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

public class AidKeyInfo extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	public static final int LEN_AID = 16;
	public static final int LEN_PID = 16;

	/**
	 * @see #getAID()
	 */
	public byte aidLen;

	/**
	 * @see #getAID()
	 */
	public byte[] aid = new byte[LEN_AID];

	/**
	 * @see #getKernelID()
	 */
	public byte kernelId;

	/**
	 * @see #getPID()
	 */
	public byte pidLen;

	/**
	 * @see #getPID()
	 */
	public byte[] pid = new byte[LEN_PID];

	@Override
	public String[] getFieldNames() {
		// Order follows the field declarations, with each length byte before its buffer.
		return new String[] {
				"aidLen",
				"aid",
				"kernelId",
				"pidLen",
				"pid"
		};
	}

	/**
	 * @return AID, length 1-16 bytes
	 */
	public byte[] getAID() {
		return ByteUtils.subBytesOf(aid, 0, aidLen);
	}

	public byte getKernelID() {
		return kernelId;
	}

	/**
	 * @return PID, length 1-16 bytes
	 */
	public byte[] getPID() {
		return ByteUtils.subBytesOf(pid, 0, pidLen);
	}

	public void setAID(byte[] b) {
		copyFixed(aid, b);
		aidLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}

	public void setKernelID(byte b) {
		this.kernelId = b;
	}

	public void setPID(byte[] b) {
		copyFixed(pid, b);
		// A null PID records length 0, the same rule setAID uses.
		pidLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}
}
