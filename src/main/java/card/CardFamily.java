/*
 * Three card families, each with a one-byte code returned by getType.
 */
package card;

public enum CardFamily {
	CPU_CARD((byte) 0x00), AT_24_CXX((byte) 0x01), MEMORY_CARD((byte) 0x02);

	public byte getType() {
		return type;
	}

	public byte type;

	private CardFamily(byte type) {
		this.type = type;
	}
}
