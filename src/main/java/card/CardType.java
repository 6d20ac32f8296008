/*
 * Card kinds to search for; combined codes are bit sums, e.g. MAG 0x04 | ICC 0x01 | RF 0x02 =
 * 0x07.
 */
package card;

public enum CardType {
	PSIM1, PSIM2, MAG_CARD((byte) 0x04), ICC_CARD((byte) 0x01), RF_CARD(
			(byte) 0x02), MAG_ICC_CARD((byte) 0x05), MAG_RF_CARD(
			(byte) 0x06), ICC_RF_CARD((byte) 0x03), MAG_ICC_RF_CARD(
			(byte) 0x07);

	public byte getType() {
		return type;
	}

	public byte type;

	private CardType(byte type) {
		this.type = type;
	}

	/**
	 * PSIM1 and PSIM2 use this constructor, so their type stays 0.
	 */
	private CardType() {
	}
}
