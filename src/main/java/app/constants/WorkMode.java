/*
 * Two modes, CONTINUOUS and HOST, each carrying a fixed int (4 and 8) exposed through the public
 * value field.
 */
package app.constants;

public enum WorkMode {

	CONTINUOUS(4), HOST(8);

	public final int value;

	private WorkMode(int value) {
		this.value = value;
	}

	public int getValue() {
		throw new RuntimeException("stub");
	}
}
