/*
 * Checks that MonitorPushActivity shows fixed text while AppLog's static list is null. After a
 * click on the refresh view, it writes each log entry followed by a newline.
 */
package com.quarinex.kidpush.log;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.quarinex.elbevia.R;

import app.log3.AppLog;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonitorPushActivityTest {

    @Test
    public void refreshShowsThePushLogOneLineEach() {
        // logList is static, so it is cleared first to get the empty-log text on start.
        AppLog.logList = null;
        MonitorPushActivity screen = Robolectric.buildActivity(MonitorPushActivity.class).setup().get();
        TextView log = screen.findViewById(R.id.msgTv);
        assertEquals("暂无日志信息", log.getText().toString());

        AppLog.logList = new ArrayList<>(Arrays.asList("connected", "message 12"));
        screen.findViewById(R.id.refreshTv).performClick();

        // Every entry, the last included, ends with a newline.
        assertEquals("connected\nmessage 12\n", log.getText().toString());
    }
}
