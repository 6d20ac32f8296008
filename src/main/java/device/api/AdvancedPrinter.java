package device.api;

/**
 * These font enums are separate types from PrinterPro's Pro enums, so values cannot be passed
 * between the two printers.
 */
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
	    public void printRaw(byte[] paramArrayOfByte, int paramInt);
	    
	    public void printRich(String paramString, SongType paramSongTypeEnum, FontSize paramFontSizeEnum, FontStyle paramFontStyleEnum);
	    
	    public int[] measureText(String paramString, SongType paramSongTypeEnum, FontSize paramFontSizeEnum, FontStyle paramFontStyleEnum);
	    
	    public void printTest();
	    
	    public void clearBuffer();
	    
	    /**
	     * Line spacing is a double, so fractional values are accepted.
	     */
	    public void setLineSpacing(double paramLong);
}
