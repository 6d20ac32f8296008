// Stand-in for PushAgent of the Umeng push SDK (com.umeng.message), which no registry serves.
// Written from the app's caller (push2.UmengPushManager). There is no push server here: register
// answers (on the main thread) with a device token made from the app's UMENG_APPKEY meta-data and
// the device's ANDROID_ID, or onFailure when the app has no app key; no message is ever pushed.
package com.umeng.message;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private Context context;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        if (callback == null) {
            return;
        }
        String appKey = null;
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            appKey = meta == null ? null : meta.getString("UMENG_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
        }
        final String key = appKey;
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (key == null || key.isEmpty()) {
                callback.onFailure("-1", "no UMENG_APPKEY");
            } else {
                callback.onSuccess(UUID.nameUUIDFromBytes((key + ":" + androidId).getBytes(StandardCharsets.UTF_8)).toString());
            }
        });
    }

    /** The service that would get pushed messages; none come here. */
    public void setPushIntentServiceClass(Class<?> serviceClass) {
    }
}
