package com.quarinex.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butler.Notifier;
import push.prefs.PushPrefs;
import push4.PushManager;
import push4.PushServiceHolder;

/** The push vendors' receivers, as the manifest registers them: the vendor's token is kept and reported to the push service, its messages go to the spoken-push handler. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushReceiversTest {

    @After
    public void tearDown() {
        PushServiceHolder.pushService = null;
        Notifier.vibrator = null;
    }

    /**
     * Xiaomi's registration id is kept and reported as channel 1's token (Huawei's token:
     * KMessageActivityTest); a spoken-message push asking for it shakes the device.
     */
    @Test
    public void vendorTokensAreKeptAndReportedAndPushesHandled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app).build();

        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("MI-9"))));
        Notifier.vibrator = null;
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("msg", "{\"type\":\"1\",\"content\":\"新订单\",\"isShaking\":\"1\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        for (int i = 0; i < 250 && vibrator.getMilliseconds() == 0; i++) {
            Thread.sleep(20);
        }

        assertEquals(500, vibrator.getMilliseconds());
        assertEquals("MI-9", PushPrefs.getThirdToken(app, 1));
        List<String> reported = new ArrayList<>();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.getIntExtra("key_push_intent", 0) == 5) {
                reported.add(started.getStringExtra("key_push_third_token") + "/" + started.getIntExtra("key_push_third_token_types", 0));
            }
        }
        assertEquals(Arrays.asList("MI-9/1"), reported);
    }
}
