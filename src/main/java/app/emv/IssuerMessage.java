package app.emv;

import app.util4.AbstractByteStruct;
import app.util4.ByteUtils;

/**
 * Issuer message with up to 30 data bytes. dataLen gives how many of them are used.
 */
public class IssuerMessage extends AbstractByteStruct {
	public static final long serialVersionUID = 1L;

	public static final int LEN_DATA = 30;

	/**
	 * @see #getMsgID()
	 */
	public byte msgId;

	/**
	 * @see #getCurrency()
	 */
	public byte currency;

	/**
	 * @see #getData()
	 */
	public byte[] data = new byte[LEN_DATA];
	/**
	 * getFieldNames lists dataLen before data, although this field is declared after data.
	 */
	public byte dataLen;

	@Override
	public String[] getFieldNames() {
		return new String[] {
				"msgId",
				"currency",
				"dataLen",
				"data"
		};
	}

	/**
	 * Retrieve message ID
	 */
	public byte getMsgID() {
		return msgId;
	}

	/**
	 * Retrieve message currency
	 */
	public byte getCurrency() {
		return currency;
	}

	/**
	 * Retrieve message data
	 */
	public byte[] getData() {
		return ByteUtils.subBytesOf(data, 0, dataLen);
	}

	public void setMsgID(byte b) {
		this.msgId = b;
	}

	public void setCurrency(byte b) {
		this.currency = b;
	}

	public void setData(byte[] b) {
		copyFixed(data, b);
		// dataLen is the input length as one byte, or 0 when b is null, and getData trims to it.
		dataLen = (byte) (b == null ? 0 : b.length & 0xFF);
	}
}
