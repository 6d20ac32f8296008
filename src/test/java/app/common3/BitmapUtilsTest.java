/*
 * Checks that saving a bitmap to the gallery writes one JPEG file named after the given title
 * under the external DCIM/Camera folder. The save then broadcasts a media-scanner request for that
 * file and inserts no row into the media store.
 */
package app.common3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.quarinex.basic.app.ExApplication;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Sorts before app.config.EnvironmentTest, so it runs on the bare ExApplication. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class BitmapUtilsTest {

    /** A saved picture is the one JPEG under DCIM/Camera, handed to the scanner; no second copy goes into the gallery. */
    @Test
    public void aPictureSavedToTheGalleryIsStoredOnce() {
        Application app = RuntimeEnvironment.getApplication();
        // The Camera folder is made before saving. The assertion accepts either a fresh mkdirs or
        // a folder that already exists, so it holds however the sandbox's storage starts.
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        assertTrue(camera.mkdirs() || camera.isDirectory());

        assertTrue(BitmapUtils.saveToGallery(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), "shot"));

        File saved = new File(camera, "shot.jpg");
        assertTrue(saved.length() > 0);
        // The application's most recent broadcast is taken as the scanner request, since the save
        // is the last thing in this test that sends one.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved), scan.getData());
        // An empty media-store query shows the picture reaches the gallery only through the scan
        // request, not through an inserted row.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }
}
