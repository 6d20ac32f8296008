/*
 * Relays a push message that arrives on a pass-through activity. The JSON in the intent extra
 * key_push_content is parsed into a PushMessage and handed to the shared push service, together
 * with the activity and its hash code. parseAndForward and forwardToPushTarget both finish the
 * activity in finally blocks, so it closes on empty JSON, when no service is registered, or after
 * an error. Any Throwable is logged, not rethrown.
 */
package push.activity;

import android.app.Activity;
import android.text.TextUtils;

import app.common2.Logger;

import com.alibaba.fastjson.JSON;

import app.push2.PushMessage;
import push4.PushServiceHolder;

public class PushActivityHelper {

    public static void handleActivityPush(Activity activity) {
        try {
            String json = activity.getIntent().getStringExtra("key_push_content");
            parseAndForward(activity, json);
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuuuuuu:中转activity 发生异常1", e);
        }
    }

    public static void forwardToPushTarget(Activity activity, PushMessage pushMessage) {
        try {
            if (PushServiceHolder.pushService != null && pushMessage != null) {
                PushServiceHolder.pushService.handlePushMessage(activity.hashCode(), activity, pushMessage);
            }
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuuuuuu:中转activity 发生异常2", e);
        } finally {
            activity.finish();
        }
    }

    public static void parseAndForward(Activity activity, String json) {
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            // With no push service registered, nothing is parsed, and the finally block still
            // closes the activity.
            if (PushServiceHolder.pushService != null) {
                PushMessage msg = JSON.parseObject(json, PushMessage.class);
                forwardToPushTarget(activity, msg);
            }
        } catch (Throwable e) {
            Logger.error("uuuuuuuuuuuuuuuuu:中转activity 发生异常2", e);
        } finally {
            activity.finish();
        }
    }
}
