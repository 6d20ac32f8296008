/*
 * Sends vendor push broadcasts through the receivers the manifest registers and checks what
 * follows. Xiaomi's registration id is stored and reported as a started service intent, and a
 * Huawei message with shaking set drives the vibrator. Building PushManager with third push
 * enabled reports Umeng's or OPPO's token, depending on whether OPPO's push package is installed.
 * Both tests set the static PushServiceHolder.pushService before any push work, and tearDown
 * clears it and Notifier.vibrator.
 */
package com.quarinex.thirdpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowVibrator;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import butler.Notifier;
import push.prefs.PushPrefs;
import push2.UmengPushManager;
import push4.PushManager;
import push4.PushServiceHolder;

/** The push vendors' receivers, as the manifest registers them: the vendor's token is kept and reported to the push service, its messages go to the spoken-push handler. */
@RunWith(RobolectricTestRunner.class)
public class VendorPushReceiversTest {

    /**
     * Both fields are static and outlive a test in the same JVM, so they are reset after each one.
     */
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
        // Set before the broadcasts. The token reports checked below are started service intents,
        // read back from the application's shadow.
        PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app).build();

        app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
                .putExtra("key_command", new MiPushCommandMessage("register", Collections.singletonList("MI-9"))));
        Notifier.vibrator = null;
        // The Huawei payload is UTF-8 JSON bytes under "msg". Type "1" with isShaking "1" is the
        // case the test expects to vibrate.
        app.sendBroadcast(new Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("msg", "{\"type\":\"1\",\"content\":\"新订单\",\"isShaking\":\"1\"}".getBytes(StandardCharsets.UTF_8)));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowVibrator vibrator = shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE));
        // Polls for up to 250 × 20 ms, about 5 s, because the vibration may come after the main
        // looper has idled. It stops as soon as any duration is recorded.
        for (int i = 0; i < 250 && vibrator.getMilliseconds() == 0; i++) {
            Thread.sleep(20);
        }

        assertEquals(500, vibrator.getMilliseconds());
        assertEquals("MI-9", PushPrefs.getThirdToken(app, 1));
        List<String> reported = new ArrayList<>();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            // Intent kind 5 is a third-party token report whose extras give the token and its
            // channel type. They are joined as "token/type", so exactly one report "MI-9/1" is
            // expected.
            if (started.getIntExtra("key_push_intent", 0) == 5) {
                reported.add(started.getStringExtra("key_push_third_token") + "/" + started.getIntExtra("key_push_third_token_types", 0));
            }
        }
        assertEquals(Arrays.asList("MI-9/1"), reported);
    }

    /**
     * Vendor registration as the app starts it: on a plain device Umeng's token is reported as type 5;
     * where OPPO's push service is installed, OPPO's register id is reported as type 3 and Umeng's token
     * as the audio token.
     */
    @Test
    public void vendorRegistrationReportsTokenWithItsChannel() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // The vendor keys go into the app's package metadata for this test only. The finally block
        // removes them, along with the installed OPPO package.
        Bundle meta = pm.getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
        meta.putString("UMENG_APPKEY", "uk-1");
        meta.putString("OPPO_APP_KEY", "ok-1");
        meta.putString("OPPO_APP_SECRET", "os-1");
        try {
            PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app).setThirdPushEnabled(true).build();
            shadowOf(Looper.getMainLooper()).idle();
            // The Umeng manager is first in the third-push list. On a device without OPPO's
            // service, its token is the kind-5 report, with type 5.
            String umeng = ((UmengPushManager) PushServiceHolder.pushService.getThirdPushList().get(0)).getToken();
            assertEquals(Collections.singletonList(umeng + "/5"), reports(app, 5));

            // Clearing the started services keeps the first build's reports out of the second
            // check.
            shadowOf(app).clearStartedServices();
            PackageInfo oppoService = new PackageInfo();
            oppoService.packageName = "com.heytap.mcs";
            pm.installPackage(oppoService);
            PushServiceHolder.pushService = new PushManager.PushConfigBuilder(app).setThirdPushEnabled(true).build();
            shadowOf(Looper.getMainLooper()).idle();
            // With com.heytap.mcs installed, the kind-5 report carries the channel-3 token kept in
            // PushPrefs, with type 3. Umeng's token moves to a kind-6 report whose type reads 0.
            assertEquals(Collections.singletonList(PushPrefs.getThirdToken(app, 3) + "/3"), reports(app, 5));
            assertEquals(Collections.singletonList(umeng + "/0"), reports(app, 6));
        } finally {
            pm.removePackage("com.heytap.mcs");
            meta.remove("UMENG_APPKEY");
            meta.remove("OPPO_APP_KEY");
            meta.remove("OPPO_APP_SECRET");
        }
    }

    private static List<String> reports(Application app, int kind) {
        List<String> reported = new ArrayList<>();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (started.getIntExtra("key_push_intent", 0) == kind) {
                // Kind 6 carries its token in "key_push_voip_token", and every other kind carries
                // it in "key_push_third_token". A missing type extra reads as 0.
                reported.add((kind == 6 ? started.getStringExtra("key_push_voip_token") : started.getStringExtra("key_push_third_token"))
                        + "/" + started.getIntExtra("key_push_third_token_types", 0));
            }
        }
        return reported;
    }
}
