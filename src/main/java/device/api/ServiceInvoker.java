/*
 * Declares a destroyable invoker that starts a service from an int, two Strings and a String map,
 * and cancels an invocation by int id. Results come through InvokeCallback, either as a list of
 * maps with an int or as an error message.
 */
package device.api;

import java.util.List;
import java.util.Map;

public interface ServiceInvoker extends Destroyable {
	/**
	 * The String constants come in two spellings: plain lower-case names such as "providerId", and
	 * upper-case names with a KEY_ prefix. Using the constants avoids retyping the wrong form.
	 */
	public static final int TYPE_SYNC = 1;
    public static final int TYPE_ASYNC = 2;
    public static final String PROVIDER_ID_KEY = "providerId";
    public static final String NAME_KEY = "name";
    public static final String ICON_KEY = "icon";
    public static final String INVOKER_KEY = "KEY_INVOKER";
    public static final String SERVICE_TYPE_KEY = "KEY_SERVICETYPE";
    public static final String CALLBACK_ACTIVITY_KEY = "KEY_CALLBACK_ACTIVITY";
    public static final String PARAMS_KEY = "KEY_PARAMS";
	
	public void invokeService(int paramInt, String paramString1, Map<String, String> paramMap,
			String paramString2);
	
	public void cancelInvoke(int invokeId);
	
	public void setEventCallback(InvokeCallback callback);
	
	public static interface InvokeCallback {
		public void onResultList(List<Map<String, Object>> paramList, int paramInt);
		public void onError(String message);
	}
}
