// Stand-in for PushAgent of the Umeng push SDK (com.umeng.message), which no registry serves.
// Written from the app's caller (push2.UmengPushManager). There is no push server here, so
// register answers onFailure (on the main thread) and no message is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PushAgent {
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> callback.onFailure("-1", "no push server on this machine"));
        }
    }

    /** The service that would get pushed messages; none come here. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
