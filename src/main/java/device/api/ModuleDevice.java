/*
 * Declares a destroyable module with reset, an Android Handler for callbacks and a version string.
 * STATE_* numbers its states from closed (0) to busy (3).
 */
package device.api;

import android.os.Handler;

public  interface ModuleDevice extends Destroyable{
	
	public static final int STATE_CLOSED = 0;
    public static final int STATE_OPENED = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_BUSY_MODULE = 3;

    public void reset();

    public void setCallbackHandler(Handler handler);

    public String getVersion();
}
