package cmb;

import android.app.Activity;

/** Stands in for the China Merchants Bank pay SDK's API factory (see AppController). */
public class ConfigStore {

    public static AppController createCmbApi(Activity activity, String appId) {
        return new AppController(activity, appId);
    }
}
