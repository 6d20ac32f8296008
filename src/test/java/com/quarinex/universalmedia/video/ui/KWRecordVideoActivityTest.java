/*
 * Starts the video recorder through launchForResult from a plain host activity, then builds the
 * recorder from the intent that call started. The recorder is then checked to stay open, to run
 * full screen and to show the tip text for recording with the watermark on.
 */
package com.quarinex.universalmedia.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KWRecordVideoActivityTest {

    /**
     * The recorder opens full screen from its launcher with the record parameters it was given:
     * with the watermark on, a tap takes a photo and a long press records.
     */
    @Test
    public void theRecorderOpensFullScreenWithTheGivenParameters() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        KWVideoRecordParam param = KWVideoRecordParam.createDefault();
        param.enableWatermark = true;
        KWRecordVideoActivity.launchForResult(from, param, 7);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(KWRecordVideoActivity.class.getName(), started.getComponent().getClassName());

        KWRecordVideoActivity screen = Robolectric.buildActivity(KWRecordVideoActivity.class, started).setup().get();
        // Draining the main looper runs any work posted during setup before the window flags and
        // the tip text are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        // FLAG_FULLSCREEN is a single bit, so a non-zero AND shows it is set whatever other flags
        // the window also carries.
        assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("轻触拍照，长按摄像", screen.tipsText.getText().toString());
    }
}
