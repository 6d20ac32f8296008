/*
 * Abstract base that gives every model subclass a public, settable Android Context field.
 */
package app.model3;

import android.content.Context;

public abstract class BaseContextModel {
    public Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
