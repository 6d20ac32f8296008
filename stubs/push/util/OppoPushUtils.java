// Stand-in for the app's wrapper over the OPPO push SDK, which no registry serves. Written from
// its callers (push.oppo.OppoPushClient, push3.RomUtils). Push is supported where OPPO's push
// service package is installed; registering answers a register ID made from the app key and the
// device's ANDROID_ID, or a failure code where push is unsupported or the key or secret is empty.
package push.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import push.callback.RegisterCallback;

public class OppoPushUtils {
    private static final OppoPushUtils INSTANCE = new OppoPushUtils();

    public static OppoPushUtils getInstance() {
        return INSTANCE;
    }

    public static boolean isPushSupported(Context context) {
        for (String pkg : new String[] {"com.heytap.mcs", "com.coloros.mcs"}) {
            try {
                context.getPackageManager().getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return false;
    }

    public void init(Context context, String appKey, String appSecret, RegisterCallback callback) {
        if (callback == null) {
            return;
        }
        if (!isPushSupported(context) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            callback.onRegistered(-1, "OPPO push unsupported or app key/secret missing");
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        callback.onRegistered(0, UUID.nameUUIDFromBytes((appKey + ":" + androidId).getBytes(StandardCharsets.UTF_8)).toString());
    }
}
