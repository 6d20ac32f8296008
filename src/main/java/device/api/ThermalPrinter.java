/*
 * Declares the base printer contract that AdvancedPrinter and PrinterPro extend. It covers line
 * and aligned text, font size, margins, paper feed, bitmap bytes, barcodes, buffer flush, an int
 * status and an event listener. Alignment chooses left, center or right for text and bitmaps.
 */
package device.api;

public  interface ThermalPrinter extends Destroyable{	
	
	/**
	 * Symbology constants for printBarCode's int symbology parameter. The int type does not
	 * restrict callers to these values.
	 */
	public static final int BARCODE_UPC_A = 2;
    public static final int BARCODE_UPC_E = 3;
    public static final int BARCODE_EAN13 = 4;
    public static final int BARCODE_EAN8 = 5;
    public static final int BARCODE_CODE39 = 6;
    public static final int BARCODE_ITF = 7;
    public static final int BARCODE_CODE128 = 8;
    public static final int BARCODE_CODE93 = 4;
    public static final int BARCODE_HEIGHT_DEFAULT = 73;
    /**
     * getPrinterStatus returns an int that can be compared against these two values, 0 and 1.
     */
    public static final int PRINT_STATUS_OK = 0;
    public static final int PRINT_STATUS_BUSY = 1;
    
    public void flushBuffer();
    
    public void printWithAlign(String text, int fontSize, Alignment align);
	
	public void setFontSize(int fontSize);
	
	public void printLine(String text);
	
	public void feedPaper();
	
	public void setMargin(float paramFloat1, float paramFloat2);
	
	public void printBitmapData(byte[] data, Alignment align);
	
	public int getPrinterStatus();
	
	public void printBarCode(String data, int symbology, int height, int width);
	
	public void setOnEventListener(PrintEventListener listener);
	
	/**
	 * Has a single method, so it can be a lambda; each event arrives as an int with a message.
	 */
	public static interface PrintEventListener {
		public void onPrintEvent(int event, String message);
	}
	
	public static enum Alignment {
		LEFT, CENTER, RIGHT;

		private Alignment() {
		}
	}
}
