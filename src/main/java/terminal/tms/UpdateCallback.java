/*
 * Receives waitForUpdate's outcome: onError(-1) on remote failure, or onSuccess with the install
 * flag or null.
 */
package terminal.tms;

import org.json.JSONObject;

public interface UpdateCallback {

	void onError(int code);

	void onSuccess(JSONObject data);
}
