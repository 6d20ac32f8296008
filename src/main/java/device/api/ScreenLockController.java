/*
 * Declares destroyable screen-lock control: lock-code verification, registration and removal of
 * screen on/off listeners, and a policy string applied together with a ScreenLockCheck.
 * ScreenLockCheck decides from a ParamMap whether to lock. Only removal of a listener returns a
 * boolean.
 */
package device.api;

import cn.shellinfo.wall.remote.ParamMap;

public abstract interface ScreenLockController extends Destroyable {

	public static abstract interface ScreenLockCheck {
		public abstract boolean shouldLock(ParamMap params);
	}

	public abstract static interface ScreenStateListener {
		public abstract void onScreenOn();

		public abstract void onScreenOff();
	}

	public abstract boolean verifyLockCode(String lockCode);

	public abstract void registerScreenListener(
			ScreenStateListener listener);

	public abstract void applyLockPolicy(String policy,
			ScreenLockCheck check);

	public abstract boolean unregisterScreenListener(
			ScreenStateListener listener);
}
