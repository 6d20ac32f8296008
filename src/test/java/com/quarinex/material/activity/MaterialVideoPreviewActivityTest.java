package com.quarinex.material.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.PreferenceManager;

import app.common3.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialVideoPreviewActivityTest {

    private MaterialVideoPreviewActivity open(String url) {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialVideoPreviewActivity.class)
                .putExtra(MaterialVideoPreviewActivity.VIDEO_URL_KEY, url);
        return Robolectric.buildActivity(MaterialVideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void thePreviewPlaysAGivenVideoAndClosesWithoutOne() {
        MaterialVideoPreviewActivity playing = open("http://localhost:9/v.mp4");
        assertNotNull(playing.videoPlayer);
        assertFalse(playing.isFinishing());
        playing.backButton.performClick();
        assertTrue(playing.isFinishing());

        assertTrue(open(null).isFinishing());
    }
}
