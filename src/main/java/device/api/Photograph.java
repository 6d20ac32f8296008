/*
 * Declares a destroyable device with boolean power and lock setters and a listener that receives
 * an int result code, raw bytes and a message. The SWITCH_* constants are ints, so they do not fit
 * those boolean setters directly.
 */
package device.api;

public  interface Photograph extends Destroyable{
	public static final int SWITCH_ON = 1;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_TOGGLE = 2;
    
	public void setPowerState(boolean state);
	public void setLockState(boolean state);
	
	public void setResultListener(PhotographResultListener listener);
	
	public static interface PhotographResultListener {
		public void onPhotographResult(int resultCode, byte[] data, String message);
	}
}
