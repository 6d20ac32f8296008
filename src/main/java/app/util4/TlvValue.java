package app.util4;

/**
 * One EMV data object: its tag as hex text (for example "9F02") and its value bytes.
 */
public class TlvValue {
	public String tag;
	public byte[] bytesValue;

	public TlvValue(String tag, byte[] bytesValue) {
		this.tag = tag;
		this.bytesValue = bytesValue;
	}

	public String getTag() {
		return tag;
	}

	public byte[] getBytesValue() {
		return bytesValue;
	}
}
