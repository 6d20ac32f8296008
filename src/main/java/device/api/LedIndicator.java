/*
 * Declares destroyable LED control: turn-on calls for red and white, a blink call, a call that
 * turns all LEDs off, and int getters and setters for the red and white status.
 */
package device.api;

public  interface LedIndicator extends Destroyable{
	
	 
	 /**
     * Turn off all Led Indicator.
     */
    public void turnOffAll();

    public void turnOnRed();
   
    public void turnOnWhite();
    public void blinkLed();
    
    public int getRedStutas();
    
    public void setRedStutas(int flag);
    
    public void setWhiteStutas(int mode);
    
    public int getWhiteStutas();
   
}
