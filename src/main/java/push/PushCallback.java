package push;

import android.content.Context;

/**
 * One vendor push channel held in PushManager's third-party list: register starts the vendor's
 * registration, initialize runs when the push service is initialized.
 */
public interface PushCallback {

    void register(Context context);

    void initialize(Context context);

    void setEnabled(boolean enabled);

    String getToken();
}
