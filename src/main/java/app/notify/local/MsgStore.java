package app.notify.local;

import android.content.Context;
import android.text.TextUtils;

import app.push.AlarmMessage;

import java.util.HashMap;

/**
 * Holds alarm messages in memory, keyed by type, '#' and msgId, so a later add with the same
 * pair replaces the earlier one.
 */
public class MsgStore {

    public HashMap<String, AlarmMessage> messages = null;

    public MsgStore() {
        messages = new HashMap<>();
    }

    public void add(Context context, AlarmMessage msg) {
        if (msg == null || TextUtils.isEmpty(msg.getType())) {
            return;
        }
        // An int msgId is appended as decimal text, e.g. type "3" with msgId 5 gives key "3#5".
        String key = msg.getType() + "#" + msg.getMsgId();
        messages.put(key, msg);
    }

    public void remove(Context context, String type, String msgId) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        String key = type + "#" + msgId;
        messages.remove(key);
    }
}
