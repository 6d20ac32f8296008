package launch;

import android.app.Activity;

import torberio.TorbeRio;

/**
 * Stops a second launch of the splash screen when the app's task is already running.
 */
public class LaunchGuard {

    /**
     * @return true when the activity was finished and must not be set up further
     */
    public static boolean intercept(Activity activity) {
        return TorbeRio.finishRedundantActivity(activity);
    }
}
