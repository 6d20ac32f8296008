package device.api;

/**
 * Must be released through destory once no longer used, like every Destroyable.
 */
public  interface ResponseHandler extends Destroyable{
	public void updateProgress(int paramInt1, int paramInt2);
	
	public void processPending();

}
