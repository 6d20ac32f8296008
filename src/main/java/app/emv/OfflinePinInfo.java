/*
 * Holds a state byte, a 30-byte PIN buffer and a 3-byte reserved buffer, with no length fields.
 * Setters copy into the fixed buffers through the inherited copyFixed, and getters return those
 * buffers.
 */
package app.emv;

import app.util4.AbstractByteStruct;
import emv3.EmvClient;

public class OfflinePinInfo extends AbstractByteStruct implements EmvClient.DataProvider {
	public static final long serialVersionUID = 1L;

	public static final int LEN_OFF_PIN = 30;
	public static final int LEN_RFU = 3;

	/**
	 * @see #getState()
	 */
	public byte state;

	/**
	 * @see #getOffPIN()
	 */
	public byte[] offPIN = new byte[LEN_OFF_PIN];

	/**
	 * @see #getRFU()
	 */
	public byte[] rfu = new byte[LEN_RFU];

	@Override
	public String[] getFieldNames() {
		return new String[] {
				"state",
				"offPIN",
				"rfu"
		};
	}

	public byte getState() {
		return state;
	}

	public byte[] getOffPIN() {
		// Returns the live buffer rather than a copy, so a caller's writes change this object.
		return offPIN;
	}

	public byte[] getRFU() {
		return rfu;
	}

	public void setOffPIN(byte[] b) {
		copyFixed(offPIN, b);
	}

	public void setRFU(byte[] b) {
		copyFixed(rfu, b);
	}

	public void setState(byte b) {
		this.state = b;
	}
}
