package device.api;

/**
 * Two listener paths: PushCallback, given to executeBiz, reports messages and errors, while
 * PushDataListener only delivers data.
 */
public  interface PushDataReceiver extends Destroyable{
	public void executeBiz(String businessCode, PushCallback callback);
	public void setOnPushDataListener(PushDataListener listener);
	
	public static interface PushCallback {
		public void onPushMessage(String message);

		public void onError(String error);
	}
	
	public static abstract interface PushDataListener {
		public abstract void onPush(String message);
	}
}
