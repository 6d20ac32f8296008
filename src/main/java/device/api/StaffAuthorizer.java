/*
 * Declares a destroyable staff authorizer with credential and staff checks, and photo submission
 * with a Bitmap, a photo type and file paths. It also binds staff cards and returns staff info as
 * a JSONObject. authorizeStaff returns void, and its outcome arrives through AuthorizeCallback as
 * an int status.
 */
package device.api;

import android.graphics.Bitmap;

import java.util.List;

import org.json.JSONObject;

public abstract interface StaffAuthorizer extends Destroyable {

	public static final int AUTH_NONE = 0;
	public static final int AUTH_PENDING = 1;
	public static final int AUTH_DONE = 2;

	public abstract boolean checkCredential(String staffId, String credential);

	public abstract void submitStaffPhoto(String staffId, Bitmap bp,
			int photoType, List<String> pathes);

	public abstract boolean verifyStaff(String staffId);

	public abstract boolean bindStaffCard(String staffId, String cardId);

	public abstract JSONObject getEnterStaffInfo();

	public abstract boolean isAuthorized();

	public abstract void setAuthorizeCallback(AuthorizeCallback cb);

	public abstract void authorizeStaff(String staffId, String cred,
			String bizType);

	public static interface AuthorizeCallback {
		public abstract void onAuthorizeResult(int status);
	}

}
