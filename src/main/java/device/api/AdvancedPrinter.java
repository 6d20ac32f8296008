/*
 * Extends the thermal printer contract with raw byte printing, styled text printing and text
 * measurement, a test print, buffer clearing and line spacing. The three nested enums pick the
 * typeface, size and style, and printRich and measureText take the same three.
 */
package device.api;

public  interface AdvancedPrinter extends ThermalPrinter {
	    public static enum SongType {
	        SONG;
	        private SongType() {
	        }
	    }	
	   public static enum FontStyle {
	        NORMAL, BOLD, ITALIC;

	        private FontStyle() {
	        }
	    }
	    public static enum FontSize {
	        SMALL, MEDIUM, LARGE, EXTRALARGE;

	        private FontSize() {
	        }
	    }	    
	    public void printRaw(byte[] buffer, int length);
	    
	    public void printRich(String content, SongType songType, FontSize fontSize, FontStyle fontStyle);
	    
	    public int[] measureText(String content, SongType songType, FontSize fontSize, FontStyle fontStyle);
	    
	    public void printTest();
	    
	    public void clearBuffer();
	    
	    public void setLineSpacing(double lineSpacing);
}
