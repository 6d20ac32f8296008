package app.notify.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import static org.robolectric.Shadows.shadowOf;

import app.push.AlarmPushMessage;

@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {

    private static AlarmPushMessage reminder(long at, boolean replace) {
        AlarmPushMessage message = new AlarmPushMessage();
        message.setType("3");
        message.setMsgId(5);
        message.setPushTitle("盘点提醒");
        message.setAlarmTime(at);
        message.setReplace(replace);
        return message;
    }

    @Test
    public void anH5ReminderSetsOneAlarmThatOnlyAReplacingReminderChanges() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long at = System.currentTimeMillis() + 3_600_000L;
        LocalPushManager manager = LocalPushManager.getInstance(context);

        assertTrue(manager.addAlarm(reminder(at, false)));
        assertFalse(manager.addAlarm(reminder(at + 60_000L, false)));
        assertEquals(at, alarms.peekNextScheduledAlarm().triggerAtTime);

        assertTrue(manager.addAlarm(reminder(at + 60_000L, true)));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at + 60_000L, alarms.peekNextScheduledAlarm().triggerAtTime);

        AlarmPushMessage past = reminder(System.currentTimeMillis() - 1000L, true);
        past.setMsgId(6);
        assertFalse(manager.addAlarm(past));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
