/*
 * Opens the video preview activity with a video URL extra and checks its player, its back button,
 * and that a missing URL closes it. The second test registers media info with ShadowMediaPlayer so
 * the shadow player can prepare a local path. It then toggles playback with the play button.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.common3.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MaterialVideoPreviewActivityTest {

    private MaterialVideoPreviewActivity open(String url) {
        // Gives PreferenceHelper the app's default shared preferences before the activity is
        // built.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialVideoPreviewActivity.class)
                .putExtra(MaterialVideoPreviewActivity.VIDEO_URL_KEY, url);
        return Robolectric.buildActivity(MaterialVideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void thePreviewPlaysAGivenVideoAndClosesWithoutOne() {
        // The test only needs a non-null URL here, so the player is created and the screen stays
        // open.
        MaterialVideoPreviewActivity playing = open("http://localhost:9/v.mp4");
        assertNotNull(playing.videoPlayer);
        assertFalse(playing.isFinishing());
        playing.backButton.performClick();
        assertTrue(playing.isFinishing());

        // With no URL the activity finishes during setup.
        assertTrue(open(null).isFinishing());
    }

    /** The player's play button starts the video and a second tap stops it. */
    @Test
    public void thePlayButtonStartsAndStopsTheVideo() {
        // ShadowMediaPlayer only prepares sources it holds media info for. The arguments are a
        // 9000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/DCIM/v.mp4"), new ShadowMediaPlayer.MediaInfo(9000, 0));
        MaterialVideoPreviewActivity preview = open("/sdcard/DCIM/v.mp4");

        preview.videoPlayer.getProgressBar().playPauseButton.performClick();
        // Advances the main looper by 500 ms, so the posted prepare and start work runs before
        // isPlaying is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(preview.videoPlayer.isPlaying());

        preview.videoPlayer.getProgressBar().playPauseButton.performClick();
        // Runs the pause work posted by the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.videoPlayer.isPlaying());
    }
}
