/*
 * Holds one text string, empty by default, and an item array left null.
 */
package terminal.tms;

public class TextHolder {
	public String text = "";
	public String[] items=null;
	
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
