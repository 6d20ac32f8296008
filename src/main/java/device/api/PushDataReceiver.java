package device.api;

/**
 * Two listener paths: PushCallback, given to registerPush, reports messages and errors, while
 * PushDataListener only delivers data.
 */
public  interface PushDataReceiver extends Destroyable{
	public void registerPush(String paramString, PushCallback paramPushListenerAdapter);
	public void setOnPushDataListener(PushDataListener paramOnPushDataListener);
	
	public static interface PushCallback {
		public void onPushMessage(String paramString);

		public void onError(String paramString);
	}
	
	public static abstract interface PushDataListener {
		public abstract void onPush(String paramString);
	}
}
