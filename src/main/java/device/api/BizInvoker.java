/*
 * Declares a destroyable business invoker with an access check by name and action, a request call
 * that returns a RequestResult, event notification, and a listener for status and response
 * callbacks.
 */
package device.api;

import cn.weipass.service.bizInvoke.RequestInvoke;
import cn.weipass.service.bizInvoke.RequestResult;

public  interface BizInvoker extends Destroyable{
	/**
	 * The RESULT_* and STATE_* groups overlap in value: RESULT_OK and STATE_IDLE are both 0, and
	 * RESULT_PENDING and STATE_BUSY are both 1. A bare int therefore means something only once you
	 * know which group it came from.
	 */
	public static final int RESULT_UNKNOWN = -1;
    public static final int RESULT_OK = 0;
    public static final int RESULT_PENDING = 1;
    public static final int RESULT_TIMEOUT = 2;
    public static final int RESULT_CANCEL = 3;
	public static final int STATE_IDLE = 0;
    public static final int STATE_BUSY = 1;
    public static final int STATE_DONE = 2;
    
    public boolean checkAccess(String name, String action);
    public RequestResult invokeRequest(RequestInvoke request);
   
    public void notifyEvent(String type, String event);
    public void setOnResponseListener(BizResponseListener listener);
    
    public static interface BizResponseListener {
    	public abstract void onBizStatus(boolean paramBoolean, String paramString);
    	public abstract void onBizResponse(String paramString1, String paramString2, byte[] paramArrayOfByte);
    }
}
