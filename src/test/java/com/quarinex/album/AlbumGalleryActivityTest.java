package com.quarinex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import app.common3.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AlbumGalleryActivityTest {

    private AlbumGalleryActivity open(AlbumMediaOptions options) {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumGalleryActivity.class)
                .putExtra("extra_media_options", options);
        return Robolectric.buildActivity(AlbumGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void thePickerTitlesItsGridByTheMediaItMayPick() {
        AlbumGalleryActivity photos = open(AlbumMediaOptions.newOptions());
        assertNotNull(photos.gridView.getAdapter());
        assertEquals("所有图片", photos.titleText.getText().toString());
        assertEquals(View.VISIBLE, photos.folderWrapper.getVisibility());

        AlbumMediaOptions.Builder videoOnly = new AlbumMediaOptions.Builder();
        videoOnly.enablePhoto = false;
        videoOnly.enableVideo = true;
        AlbumGalleryActivity videos = open(videoOnly.build());
        assertEquals("视频", videos.titleText.getText().toString());
        assertEquals(View.GONE, videos.folderWrapper.getVisibility());
    }
}
