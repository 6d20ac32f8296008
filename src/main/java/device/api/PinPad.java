/*
 * Declares a destroyable PIN pad: byte and string values stored under String keys, removal and
 * erase, a password dialog configured by PwdDlgConfig, PIN input, random bytes, MAC and DES
 * calculation, key writing and an event callback. The int constants group error codes, modes,
 * algorithms, key kinds, slots and flags. Several groups share numbers (PINPAD_OK,
 * PINPAD_ALG_NONE, PINPAD_KEY_MASTER, PINPAD_SLOT_0 and PINPAD_FLAG_NONE are all 0), so a value
 * means something only next to the parameter it is passed to.
 */
package device.api;

import cn.weipass.service.ped.PwdDlgConfig;

public  interface PinPad extends Destroyable{
	    /**
	     * Two error conventions sit side by side. PINPAD_OK and PINPAD_ERR_NONE are both 0, BUSY
	     * and CANCEL are large positive codes (110001 and 110002), and the PINPAD_ERR_* codes
	     * below run from -1 to -8, plus -100.
	     */
	    public static final int PINPAD_OK = 0;
	    /**
	     * These key type values are 16 and 32, unlike the PINPAD_KEY_* kinds further down, which
	     * run from 0 to 3.
	     */
	    public static final int PINPAD_KEY_DES = 16;
	    public static final int PINPAD_KEY_3DES = 32;
	    public static final int PINPAD_ERR_BUSY = 110001;
	    public static final int PINPAD_ERR_CANCEL = 110002;
	    /**
	     * PINPAD_ERR_BASE and PINPAD_EVT_BASE are both 10000, and PINPAD_EVT_KEY is one above the
	     * event base.
	     */
	    public static final int PINPAD_ERR_BASE = 10000;
	    /**
	     * Mode values run from 128 to 134, and no constant takes 131.
	     */
	    public static final int PINPAD_MODE_PLAIN = 128;
	    public static final int PINPAD_MODE_CBC = 129;
	    public static final int PINPAD_MODE_ECB = 130;
	    public static final int PINPAD_MODE_MAC = 132;
	    public static final int PINPAD_MODE_ENC = 133;
	    public static final int PINPAD_MODE_DEC = 134;
	    public static final int PINPAD_ALG_NONE = 0;
	    public static final int PINPAD_ALG_DES = 1;
	    /**
	     * Algorithm ids skip 2: DES is 1, SM4 is 3 and AES is 4.
	     */
	    public static final int PINPAD_ALG_SM4 = 3;
	    public static final int PINPAD_ALG_AES = 4;
	    public static final int PINPAD_KEY_MASTER = 0;
	    public static final int PINPAD_KEY_WORK = 1;
	    public static final int PINPAD_KEY_PIN = 2;
	    public static final int PINPAD_KEY_MAC = 3;
	    /**
	     * Eight slot numbers, 0 to 7, each equal to its suffix.
	     */
	    public static final int PINPAD_SLOT_0 = 0;
	    public static final int PINPAD_SLOT_1 = 1;
	    public static final int PINPAD_SLOT_2 = 2;
	    public static final int PINPAD_SLOT_3 = 3;
	    public static final int PINPAD_SLOT_4 = 4;
	    public static final int PINPAD_SLOT_5 = 5;
	    public static final int PINPAD_SLOT_6 = 6;
	    public static final int PINPAD_SLOT_7 = 7;
	    public static final int PINPAD_ERR_NONE = 0;
	    public static final int PINPAD_ERR_GENERIC = -1;
	    public static final int PINPAD_ERR_PARAM = -2;
	    public static final int PINPAD_ERR_STATE = -3;
	    public static final int PINPAD_ERR_KEY = -4;
	    public static final int PINPAD_ERR_CRC = -5;
	    public static final int PINPAD_ERR_LEN = -6;
	    public static final int PINPAD_ERR_DEVICE = -7;
	    public static final int PINPAD_ERR_IO = -8;
	    public static final int PINPAD_ERR_UNSUPPORTED = -100;
	    public static final int PINPAD_PIN_MAX_LEN = 12;
	    /**
	     * Flag values run 0 to 6 and then 9, so they are sequential codes, not bit masks. For
	     * example, ECHO (1) | MASK (2) gives 3, which is BYPASS.
	     */
	    public static final int PINPAD_FLAG_NONE = 0;
	    public static final int PINPAD_FLAG_ECHO = 1;
	    public static final int PINPAD_FLAG_MASK = 2;
	    public static final int PINPAD_FLAG_BYPASS = 3;
	    public static final int PINPAD_FLAG_FORCE = 4;
	    public static final int PINPAD_FLAG_RETRY = 5;
	    public static final int PINPAD_FLAG_TIMEOUT= 6;
	    public static final int PINPAD_FLAG_SHOW = 9;
	    public static final int PINPAD_EVT_BASE = 10000;
	    public static final int PINPAD_EVT_KEY = 10001;
	    
	    public boolean setBytesValue(String cardNo, byte[] arrayOfBte);
	    public byte[] getBytesValue(String cardNo);
	    /**
	     * The only method in this interface that declares a checked exception, the broad
	     * Exception, so every caller must catch it or rethrow it.
	     */
	    public void showPasswordDialog(PwdDlgConfig config) throws Exception;
	    public byte[] getRandom(int keyIndex);
	    public void startPinInput(String cardNo, int fieldIndex, String title1, String title2, int repeatCount, long timeout);
	    public boolean setStringValue(String key1, String key2);
	    /**
	     * calcMac and calcDES take a byte selector, as does setSupportbypass. An int constant from
	     * this interface therefore needs an explicit (byte) cast when passed to them, because Java
	     * does not narrow int arguments implicitly at a method call.
	     */
	    public byte[]  calcMac(byte keyType, byte[] data, int length);
	    /**
	     * algorithm and mode are plain ints with no enum tying them to the PINPAD_ALG_* or
	     * PINPAD_MODE_* groups, so a value from the wrong group still compiles. One length
	     * argument serves both the plain-text and cipher-text buffers.
	     */
	    public boolean writeKey(int indicator, int iv, int algorithm, int mode, int size, byte[] plainText, int length, byte[] cipherText);
	    public byte[] calcDES(byte arg1, byte[] data, int length);
	    public String getStringValue(String cardNo);
	    public boolean removeValue(String key);
	    public boolean erase();
	    public void setEventCallback(PinPadCallback cb);
	    public void setSupportbypass(byte b);
	    public void setPwdDialogText(int resType, CharSequence chars);
	        
		public static interface PinPadCallback {
		    public void onPinEvent(int eventType, int eventId);
		    public void onPinData(byte[] data);
		  }
}
