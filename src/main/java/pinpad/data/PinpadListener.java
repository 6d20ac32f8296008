/*
 * Interface with no methods; implementing it requires nothing.
 */
package pinpad.data;

public interface PinpadListener {

}
