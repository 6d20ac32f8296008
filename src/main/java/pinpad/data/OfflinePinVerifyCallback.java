/*
 * Callback that receives an OfflinePinVerifyResult and returns an int.
 */
package pinpad.data;

import com.landicorp.pinpad.OfflinePinVerifyResult;

public interface OfflinePinVerifyCallback {

   int onVerifyResult(OfflinePinVerifyResult result);
}
