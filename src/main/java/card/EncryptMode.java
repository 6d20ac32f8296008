/*
 * Two encryption modes, each with a one-byte code from getType.
 */
package card;

public enum EncryptMode {
	NOT_ENCRYPT((byte) 0x00), UNIOONPAY_ENCRYPT((byte) 0x01);
	public byte getType() {
		return type;
	}

	public byte type;

	private EncryptMode(byte type) {
		this.type = type;
	}
}
