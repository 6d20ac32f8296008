/*
 * Declares a destroyable monitor whose boolean status can be queried, plus registration of
 * listeners that receive two no-argument callbacks.
 */
package device.api;

public  interface AccStatusMonitor extends Destroyable {
	public void registerAccListener(AccListener acclistener);
	public void unregisterAccListener(AccListener acclistener);
	public boolean getAccStatus();
	
	 public static interface AccListener
	  {
	    public void onAccOff();
	    public void onSuccess();
	  }
}
