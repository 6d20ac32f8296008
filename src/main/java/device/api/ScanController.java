/*
 * Declares a destroyable scanner: continuous scanning with rules, one-shot scanning, stop and
 * cancel, a scanning query, feeding image bytes with width and height, and reset. A
 * ScanResultListener can be attached in two ways, by registerScanListener or by
 * setOnResultListener. Results arrive as an int type and a String.
 */
package device.api;

import cn.weipass.service.scan.ScanRuleBean;

public interface ScanController extends Destroyable {
   
	/**
	 * The mode and type groups overlap: SCAN_MODE_ON and SCAN_TYPE_QR are both 1. Which group a
	 * value belongs to depends on where it is used.
	 */
	public static final int SCAN_TYPE_QR = 1;
    public static final int SCAN_TYPE_BARCODE = 2;
    public static final int SCAN_ERROR = -1;
    public static final int SCAN_MODE_OFF = 0;
    public static final int SCAN_MODE_ON = 1;
    public static final int SCAN_MODE_AUTO = 2;

    
	public void startScan(int timeout, ScanRuleBean[] rules, ScanResultListener listener);
	
	public void stopScan();
	
	public void startScanOnce(int timeout, ScanResultListener listener);
	
	public void registerScanListener(ScanResultListener listener);

	public boolean isScanning();
	
	public void cancelScan();
	
	public void feedScanData(byte[] data, int width, int height);
	
	public void setOnResultListener(ScanResultListener listener);
	
	public void resetScanner();
	
	public static interface ScanResultListener {
		public void onScanResult(int type, String result);
	}
}
