/*
 * Declares key verification and per-type key enabling. The four mask constants are distinct single
 * bits (16, 32, 64, 128), so OR-ing any of them together keeps each bit recoverable.
 */
package device.api;

public  interface LedManager extends Destroyable{
	
	public static final int MASK_HIGH = 128;
	public static final int MASK_32 = 32;
	public static final int MASK_NIBBLE = 16;
	public static final int MASK_BYTE = 64;

	public boolean verifyKey(int length, int type, int enable);

	public void setKeyEnabled(int type, boolean enabled);
}
