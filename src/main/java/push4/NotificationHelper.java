/*
 * When the channel id ends in "channel", registers a Umeng client and passes the speak flag to
 * setEnabled; on push channel 3 it sets audio-only mode before registering, and any other channel
 * value does nothing.
 */
package push4;

import android.content.Context;

import push2.UmengPushManager;
import push3.RomUtils;

public class NotificationHelper {

    public static void configureChannel(Context context, String channelId, boolean isSpeak) {
        if (channelId != null && channelId.endsWith("channel")) {
            if (RomUtils.getPushChannel(context) == 5) {
                UmengPushManager pushManager = new UmengPushManager();
                pushManager.register(context);
                pushManager.setEnabled(isSpeak);
            } else if (RomUtils.getPushChannel(context) == 3) {
                UmengPushManager pushManager = new UmengPushManager();
                pushManager.setONLY_USE_AUDIO(true);
                pushManager.register(context);
                pushManager.setEnabled(isSpeak);
            }
        }

    }
}
