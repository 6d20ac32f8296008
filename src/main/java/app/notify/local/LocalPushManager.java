package app.notify.local;

import android.content.Context;

import app.push.AlarmMessage;
import app.push.PushScheduler;

/**
 * Local reminders that an H5 page asks for: each message becomes an alarm through the scheduler
 * that PushConfig makes. A message marked replace first cancels the alarm of the same type and
 * id; otherwise an alarm already set for them is kept.
 */
public class LocalPushManager {

    private static LocalPushManager instance;

    private final Context context;
    private final PushScheduler scheduler;

    private LocalPushManager(Context context) {
        this.context = context;
        this.scheduler = PushConfig.createMsgWarn(context);
    }

    public static synchronized LocalPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalPushManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns whether an alarm was set for the message. */
    public boolean addAlarm(AlarmMessage message) {
        String msgId = String.valueOf(message.getMsgId());
        if (message.isReplace()) {
            scheduler.registerPush(context, message.getType(), msgId);
        } else if (scheduler.isRegistered(context, message.getType(), msgId)) {
            return false;
        }
        return scheduler.isAlarmSet(message);
    }
}
