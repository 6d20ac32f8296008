/*
 * Declares a device with open, serial number, input validation and an init listener; it does not
 * extend Destroyable. InitListenerAdapter extends the IInitCallback binder stub with an empty
 * onInitResult, so a subclass overrides only that method to receive the code and message.
 */
package device.api;

import android.os.RemoteException;

import remote.IInitCallback;

public  interface PosDevice {
	 public static final int ERR_GENERIC = -1;
	 public static final int ERR_NOT_READY = -2;
	 public static final int ERR_TIMEOUT = -3;
	    	    
	 public int open();
	 
	 public String getSn();
	 
	 public void setOnInitListener(InitListenerAdapter listener);
	 
	 public int validateInput(String value);
	 
	 
	 public static class InitListenerAdapter extends IInitCallback.Stub {
	     @Override
	     public void onInitResult(int code, String msg) throws RemoteException {}
	  }
}
