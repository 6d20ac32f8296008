/*
 * Robolectric tests of the image and video preview screen. The first test opens the screen the way
 * other modules do, through a Router path with extras, then builds the activity from the intent
 * Robolectric captured and checks the pager, the index label, the second page's argument and the
 * close button. The two save tests register MediaStoreProvider as the media store and hand
 * saveVideo either a local file or a URL on a local MerchantServer. They then poll until the
 * provider's first file has the expected length and compare its bytes. The screen's inserts and
 * the test's checks meet in the provider's static file list, which is cleared whenever a provider
 * is created.
 */
package com.quarinex.kwmodelvideoandimage.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.common3.ImageLoaderHelper;
import app.common3.PreferenceHelper;
import app.permission.PermissionConstants;
import app.util.AppMetaData;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.kwmodelvideoandimage.R;
import com.quarinex.kwmodelvideoandimage.fragment.AnimationImageFragment;
import com.quarinex.pos.PosTestServer;
import com.quarinex.router.Router;
import com.quarinex.shell.AppContext;

import localserver.MerchantServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class AnimationImageActivityTest {

    /**
     * The "kwimagepreview" route opens the image preview on the page asked for, one image page per
     * url handed in, with the "current/total" index when the style asks for it.
     */
    @Test
    public void thePreviewRouteOpensOnTheAskedPageOfTheGivenImages() {
        // Gives PreferenceHelper the Robolectric application's default preferences before anything
        // in the screen reads them.
        PreferenceHelper.prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // As the Application sets it up at start.
        ImageLoaderHelper.initImageLoader();
        // Registers the module's routes from the generated class named here, so the
        // "kwimagepreview" path below can be looked up.
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$kwmodelvideoandimage");
        // A plain host activity; Robolectric records the intent it starts instead of launching the
        // target.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // index 1 picks the second of the two URLs, and style 1 is the value under which the index
        // label is expected to show.
        Router.getInstance().build("kwimagepreview")
                .withSerializable("image", new ArrayList<>(Arrays.asList("http://localhost:9/a.jpg", "http://localhost:9/b.jpg")))
                .withInt("index", 1)
                .withInt("style", 1)
                .navigation(from);
        // The captured intent is passed to buildActivity below, so the screen receives exactly the
        // extras the route put in.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(AnimationImageActivity.class.getName(), started.getComponent().getClassName());

        AnimationImageActivity screen = Robolectric.buildActivity(AnimationImageActivity.class, started).setup().get();
        // Runs the work the screen posted during setup before the views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = screen.findViewById(R.id.vp_image);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TextView index = screen.findViewById(R.id.tv_index);
        assertEquals(View.VISIBLE, index.getVisibility());
        // The label shows the index plus one over the count: index 1 of 2 pages gives "2/2".
        assertEquals("2/2", index.getText().toString());
        // getItem(1) is the page for b.jpg. The null check makes a missing argument fail the
        // equality with null instead of throwing.
        AnimationImageFragment page = (AnimationImageFragment) screen.pagerAdapter.getItem(1);
        assertEquals("http://localhost:9/b.jpg", page.getArguments() == null ? null
                : ((com.quarinex.kwmodelvideoandimage.model.ProductImageOrVideoModel) page.getArguments().getParcelable("image")).getUrl());

        screen.findViewById(R.id.close).performClick();
        // Lets the close click's posted work run before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** Saving a video file the screen shows copies it into the device's video collection. */
    @Test
    @Config(application = AppContext.class)
    public void aSavedVideoIsCopiedIntoTheGallery() throws Exception {
        // Grants storage permission so saving does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.STORAGE);
        // Binds MediaStoreProvider to the media store authority, so the screen's inserts and file
        // writes go to its files list.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "walk.mp4");
        // 15 characters repeated 300 times gives 4500 bytes, which is the length the wait below
        // expects.
        byte[] bytes = "ftypmp42-frame-".repeat(300).getBytes();
        Files.write(video.toPath(), bytes);
        // The only "image" item is the video's local path.
        AnimationImageActivity screen = Robolectric.buildActivity(AnimationImageActivity.class,
                new Intent().putExtra("image", new ArrayList<>(Arrays.asList(video.getPath())))).setup().get();

        screen.saveVideo(video.getPath());
        // Saving can finish after saveVideo returns, so the test waits until the first media file
        // holds all 4500 bytes.
        PosTestServer.await(() -> !MediaStoreProvider.files.isEmpty() && MediaStoreProvider.files.get(0).length() == bytes.length);

        assertArrayEquals(bytes, Files.readAllBytes(MediaStoreProvider.files.get(0).toPath()));
    }

    /**
     * Saving a video by its web address downloads it through the COS client into the download
     * cache and copies the downloaded file into the video collection.
     */
    @Test
    @Config(application = AppContext.class)
    public void aVideoSavedFromTheWebIsDownloadedIntoTheGallery() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.STORAGE);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // Answers from the routes in moduleupdate.json. The URL below asks it for a file the test
        // expects to be 40000 bytes long.
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/moduleupdate.json")).start();
        // The COS client's app id is a deployment value; the built manifest leaves it empty.
        AppMetaData.getAppMetaData().put("THIRD_QQAPPID", "1250000000");
        // The finally block puts the app id back to "" and stops the server even when a wait or
        // assertion fails.
        try {
            // No extras are needed, because the screen only serves as the caller of saveVideo
            // here.
            AnimationImageActivity screen = Robolectric.buildActivity(AnimationImageActivity.class).setup().get();

            // An http URL on the server's own loopback port, so the screen takes its download path
            // instead of its local-file path.
            screen.saveVideo("http://127.0.0.1:" + server.port() + "/apk/shell-3.1.0.apk");
            PosTestServer.await(() -> !MediaStoreProvider.files.isEmpty() && MediaStoreProvider.files.get(0).length() == 40000);

            byte[] saved = Files.readAllBytes(MediaStoreProvider.files.get(0).toPath());
            assertEquals(40000, saved.length);
            // Checks the last byte against 39999 % 251, which is 90, so a file that is only the
            // right length does not pass.
            assertEquals((byte) (39999 % 251), saved[39999]);
        } finally {
            AppMetaData.getAppMetaData().put("THIRD_QQAPPID", "");
            server.stop();
        }
    }

    /** The device's media store: each inserted item is a file of its own. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can read what the provider instance created; each item's position in
         * the list is its id minus one.
         */
        static final List<File> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Robolectric creates a new provider in each test that sets it up, so every test
            // starts with no files.
            files.clear();
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The name is taken from the count before the add, so the first insert makes
            // "media-0".
            files.add(new File(getContext().getCacheDir(), "media-" + files.size()));
            // The id is the count after the add, so the first item gets id 1.
            return ContentUris.withAppendedId(uri, files.size());
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Maps the id back to its file by subtracting one. MODE_CREATE is added because insert
            // only names the file and does not create it on disk.
            return ParcelFileDescriptor.open(files.get((int) ContentUris.parseId(uri) - 1),
                    ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only insert and openFile are used by the save path these tests exercise.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the same MIME type.
            return "video/mp4";
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
