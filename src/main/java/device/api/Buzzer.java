package device.api;

/**
 * Must be released through destory once no longer used, like every Destroyable.
 */
public  interface Buzzer extends Destroyable{
	public void updateProgress(int value, int timeout);
	
	public void processPending();

}
