/*
 * A mutable wrapper around one boolean, read and written through data.
 */
package app.util4;

public class BooleanHolder {
	public boolean data;
	public boolean getData() {
		return data;
	}
	public void setData(boolean data) {
		this.data = data;
	}
}
