package app.util4;

/**
 * Holds one int in an object, so a callee can hand a second result back to the caller.
 */
public class IntHolder {
	public int data;
	public int getData() {
		return data;
	}
	public void setData(int data) {
		this.data = data;
	}
}
