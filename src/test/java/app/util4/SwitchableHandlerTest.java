/*
 * Checks that SwitchableHandler runs a delayed post, an absolute-time post and an absolute-time
 * message at one shared due time. Each is tried both when sent directly and when queued between
 * useDeferred() and usePosting(). The main looper's clock is stepped to one millisecond before the
 * due time and then to the due time itself.
 */
package app.util4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchableHandlerTest {

    /** A delayed or timed task runs a second on, posted directly or while deferred. */
    @Test
    public void delayedAndTimedTasksRunWhenDue() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        for (boolean deferred : new boolean[]{false, true}) {
            final List<String> ran = new ArrayList<>();
            SwitchableHandler handler = new SwitchableHandler() {
                @Override
                public void onMessage(Message m) {
                    ran.add("message " + m.what);
                }
            };
            if (deferred) handler.useDeferred();
            handler.postDelayed(() -> ran.add("delayed"), 1000);
            handler.postAtTimeNoToken(() -> ran.add("timed"), SystemClock.uptimeMillis() + 1000);
            handler.sendEmptyMessageAtTime(7, SystemClock.uptimeMillis() + 1000);
            // Posting resumes before the clock moves, so the deferred items must come out with the
            // same due time as the direct ones.
            if (deferred) handler.usePosting();

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
            // At 999 ms nothing has run, so none of the three fires early.
            assertEquals("[]", ran.toString());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            // The last millisecond reaches the due time, and the list shows the tasks run in the
            // order they were queued.
            assertEquals("[delayed, timed, message 7]", ran.toString());
        }
    }
}
