/*
 * Checks how LocalPushManager schedules reminder alarms and how a fired alarm becomes a
 * notification. The manager and MsgNotifier are singletons reset before each test, so each test
 * gets instances bound to its own application context. The first test shows that a reminder with a
 * known message id is refused unless it replaces, and that replacing keeps one alarm at the new
 * time. It also shows that a past time is refused. The second test fires the alarm's pending
 * intent and inspects the posted notification and its tap intent.
 */
package app.notify.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

import app.push.AlarmPushMessage;

import com.quarinex.component.remindmsg.NotificationJumpActivity;

@RunWith(RobolectricTestRunner.class)
public class LocalPushManagerTest {

    /**
     * Builds a reminder of type "3" with message id 5 and a fixed title; the tests vary only the
     * time, the replace flag and, once, the id.
     */
    private static AlarmPushMessage reminder(long at, boolean replace) {
        AlarmPushMessage message = new AlarmPushMessage();
        message.setType("3");
        message.setMsgId(5);
        message.setPushTitle("盘点提醒");
        message.setAlarmTime(at);
        message.setReplace(replace);
        return message;
    }

    /** The manager and the notifier keep the context of the app they were first asked from. */
    @Before
    public void forgetEarlierApps() {
        // The manager's instance field is private, so it is cleared by reflection; the notifier's
        // field is reachable and set directly.
        ReflectionHelpers.setStaticField(LocalPushManager.class, "instance", null);
        MsgNotifier.instance = null;
    }

    @Test
    public void anH5ReminderSetsOneAlarmThatOnlyAReplacingReminderChanges() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        long at = System.currentTimeMillis() + 3_600_000L;
        LocalPushManager manager = LocalPushManager.getInstance(context);

        // An hour ahead, the first add schedules an alarm. A second add with the same id one
        // minute later and replace false is refused, and the alarm keeps the first time.
        assertTrue(manager.addAlarm(reminder(at, false)));
        assertFalse(manager.addAlarm(reminder(at + 60_000L, false)));
        assertEquals(at, alarms.peekNextScheduledAlarm().triggerAtTime);

        // With replace true the same id moves to at + 60 000 ms and the count stays one, so the
        // old alarm is replaced, not joined by a second.
        assertTrue(manager.addAlarm(reminder(at + 60_000L, true)));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(at + 60_000L, alarms.peekNextScheduledAlarm().triggerAtTime);

        // A time one second in the past, under new id 6, is refused even with replace set, and no
        // alarm is added.
        AlarmPushMessage past = reminder(System.currentTimeMillis() - 1000L, true);
        past.setMsgId(6);
        assertFalse(manager.addAlarm(past));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    /**
     * When a reminder's alarm goes off, its title and text are shown as a notification, and
     * tapping it opens the reminder's link through the notification jump screen.
     */
    @Test
    public void aDueReminderIsShownAndItsNotificationOpensTheJumpScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AlarmPushMessage message = reminder(System.currentTimeMillis() + 60_000L, true);
        message.setPushContent("A-12 货架待盘点");
        message.setJumpUrl("https://h5.example/check?id=12");
        assertTrue(LocalPushManager.getInstance(context).addAlarm(message));

        // The scheduled alarm's PendingIntent is sent directly instead of advancing the clock;
        // idling the main looper then delivers it.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("盘点提醒", shadowOf(shown).getContentTitle().toString());
        assertEquals("A-12 货架待盘点", shadowOf(shown).getContentText().toString());
        // The content intent's saved Intent targets the jump screen and carries the whole message
        // as the serializable "msg_object" extra.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(NotificationJumpActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://h5.example/check?id=12", ((AlarmPushMessage) tap.getSerializableExtra("msg_object")).getJumpUrl());
    }
}
