/*
 * The three ICC slots; getType gives the byte that the native ICC calls take.
 */
package card;

public enum SdkIccSlot {
	SDK_ICC_USERCARD((byte) 0x00), SDK_ICC_SAM1((byte) 0x01), SDK_ICC_SAM2(
			(byte) 0x02);

	public byte type;

	public byte getType() {
		return type;
	}

	private SdkIccSlot(byte type) {
		this.type = type;
	}
}
