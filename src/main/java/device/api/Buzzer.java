/*
 * Declares a destroyable buzzer that is switched on with two int arguments and switched off with
 * none.
 */
package device.api;

public  interface Buzzer extends Destroyable{
	public void turnOn(int value, int timeout);
	
	public void turnOff();

}
