/*
 * AlbumGalleryActivity is tested under Robolectric. The first test plays the media store with a
 * provider of one picture, opens the picker from an H5 page's file chooser, taps the picture, and
 * passes the picker's result back to the page. The other tests open the picker through open with
 * chosen options: closeAlbum must finish an open picker, and the picker's grid title and folder
 * bar must match the media it may pick. The await helper polls the main looper while the picker
 * loads off the test thread.
 */
package com.quarinex.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.view.View;

import app.common3.PreferenceHelper;

import com.quarinex.common.h5.AppH5Activity;
import com.quarinex.router.Router;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AlbumGalleryActivityTest {

    /**
     * Points PreferenceHelper at the app's default preferences, then builds and sets up a picker
     * whose options travel in the extra "extra_media_options".
     */
    private AlbumGalleryActivity open(AlbumMediaOptions options) {
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumGalleryActivity.class)
                .putExtra("extra_media_options", options);
        return Robolectric.buildActivity(AlbumGalleryActivity.class, intent).setup().get();
    }

    /** The media store of this test: one picture, id 11. */
    public static class Pictures extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Values go into the row by position, so the picker's projection must have nine columns in
         * this order; MatrixCursor.addRow throws on a different count. Only image URIs get the
         * row; any other query, such as one for videos, returns an empty cursor.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.getPath().contains("images")) {
                cursor.addRow(new Object[]{"11", "/sdcard/DCIM/tea.jpg", "tea.jpg", "image/jpeg", 4, 3, 1700000000L, "b1", "Camera"});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        /**
         * The store takes no writes: insert gives null, and delete and update change nothing and
         * return 0.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * An H5 page's file chooser opens the album; the picture tapped there comes back to the page
     * as a copy in the app's files.
     */
    @Test
    public void thePictureTappedInThePageChooserComesBackToThePage() throws Exception {
        byte[] content = {1, 2, 3, 5, 8};
        // Registered under MediaStore.AUTHORITY, so the picker's media queries through the content
        // resolver reach Pictures.
        Robolectric.buildContentProvider(Pictures.class).create(MediaStore.AUTHORITY);
        // Opening the picture's own URI, the images URI with id 11 appended, yields the test
        // bytes. The file returned to the page must hold exactly these bytes.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "11"), () -> new ByteArrayInputStream(content));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("https://h5.merchant.example/form.html?cmd=nosuchscreen").navigation(from);
        // Whatever class the router chose, the started intent is retargeted to AppH5Activity and
        // keeps its extras.
        Intent h5 = shadowOf(from).getNextStartedActivity().setClassName(RuntimeEnvironment.getApplication(), AppH5Activity.class.getName());
        AppH5Activity page = Robolectric.buildActivity(AppH5Activity.class, h5).setup().get();
        List<Uri> chosen = new ArrayList<>();
        // Drives the page's file chooser directly: the callback collects the returned URIs, and no
        // chooser params are given.
        shadowOf(page.getWebview()).getWebChromeClient().onShowFileChooser(page.getWebview(), uris -> chosen.addAll(Arrays.asList(uris)), null);

        ShadowActivity.IntentForResult album = shadowOf(page).getNextStartedActivityForResult();
        AlbumGalleryActivity picker = Robolectric.buildActivity(AlbumGalleryActivity.class, album.intent).setup().get();
        // The picker loads its media asynchronously, so this waits until the picture with id 11 is
        // in the adapter.
        await(() -> picker.photoAdapter.getDatas().stream().anyMatch(p -> "11".equals(p.id)));
        // The picture's position is searched for by id rather than assumed, then clicked.
        for (int i = 0; i < picker.photoAdapter.getDatas().size(); i++) {
            if ("11".equals(picker.photoAdapter.getDatas().get(i).id)) {
                picker.onItemClicked(null, i);
            }
        }
        await(picker::isFinishing);
        // Passes the picker's result code and intent to the page, as the system would on return.
        shadowOf(page).receiveResult(album.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals(1, chosen.size());
        // The single URI is a file path whose bytes match the provider's stream, so the page got a
        // copy and not the media URI.
        assertTrue(Arrays.equals(content, Files.readAllBytes(Paths.get(chosen.get(0).getPath()))));
    }

    /**
     * Checks before each sleep, so a condition that already holds returns at once. After at most
     * 500 rounds of 20 ms, about ten seconds, the final assert fails the test instead of letting
     * it go on.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void closingTheAlbumFinishesTheOpenPicker() {
        AlbumGalleryActivity picker = open(AlbumMediaOptions.newOptions());

        // Closes through the application context; the open picker finishes once the main looper
        // has run.
        AlbumGalleryActivity.closeAlbum(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(picker.isFinishing());
    }

    @Test
    public void thePickerTitlesItsGridByTheMediaItMayPick() {
        AlbumGalleryActivity photos = open(AlbumMediaOptions.newOptions());
        assertNotNull(photos.gridView.getAdapter());
        // With default options the grid is titled for all pictures and the folder bar is shown.
        assertEquals("所有图片", photos.titleText.getText().toString());
        assertEquals(View.VISIBLE, photos.folderWrapper.getVisibility());

        // Allowing only video changes the title, and the folder bar is hidden.
        AlbumMediaOptions.Builder videoOnly = new AlbumMediaOptions.Builder();
        videoOnly.enablePhoto = false;
        videoOnly.enableVideo = true;
        AlbumGalleryActivity videos = open(videoOnly.build());
        assertEquals("视频", videos.titleText.getText().toString());
        assertEquals(View.GONE, videos.folderWrapper.getVisibility());
    }
}
