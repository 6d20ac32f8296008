/*
 * Callback that receives a PinEntryEvent and returns an int.
 */
package pinpad.data;

import com.landicorp.pinpad.PinEntryEvent;

public interface PinEntryCallback {

   int onPinEvent(PinEntryEvent event);
}
