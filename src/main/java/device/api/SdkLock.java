/*
 * Declares a destroyable timer with a start call and a timeout given in milliseconds.
 */
package device.api;

public  interface SdkLock extends Destroyable{
	public void startTimer();
	public void setTimeoutMillis(long timeoutMillis);
}
