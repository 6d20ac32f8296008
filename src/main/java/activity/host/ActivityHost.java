/*
 * Contract for an object that is given an Activity and exposes a BaseModel delegate.
 */
package activity.host;

import android.app.Activity;

import base.BaseModel;

public interface ActivityHost {

    void injectActivity(Activity activity);

    BaseModel getDelegate();
}
