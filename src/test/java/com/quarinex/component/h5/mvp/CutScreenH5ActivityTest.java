/*
 * Checks the screenshot hand-off between CutScreenH5Activity and its H5 page. A real PNG is
 * written to a temp file, and the activity is started through its own startActivity helper with a
 * page URL and that file's path. The page's side is played by calling the fragment's script
 * bridge, registered on the web view as "localjs", directly. getItem under the shared key returns
 * the picture, and setItem under the same key leads to the file's removal.
 */
package com.quarinex.component.h5.mvp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Base64;

import app.permission.PermissionConstants;

import com.quarinex.component.h5.KidH5Fragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CutScreenH5ActivityTest {

    /**
     * The "key" parameter used by both bridge calls; every parms entry carries parmKey, parmClass
     * and parmValue.
     */
    private static final String KEY = "{\"parmKey\":\"key\",\"parmClass\":\"s\",\"parmValue\":\"cut_screen_feedback\"}";

    /**
     * The feedback page reads the screenshot through the script bridge as a base64 image, and
     * once the page has stored it the screenshot file is deleted.
     */
    @Test
    public void theFeedbackPageGetsTheScreenshotAndTheFileGoes() throws Exception {
        // Granting every listed permission first means no permission request stands between the
        // start and the page load.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionConstants.PERMISSIONS);
        File shot = File.createTempFile("shot", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A blank 20x10 bitmap is enough, since the test only needs a file that can be decoded
            // as an image.
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CutScreenH5Activity.startActivity(from, "https://h5.merchant.example/feedback.html", shot.getPath());
        // The helper only starts the activity; Robolectric records the intent, which then builds
        // the real screen.
        Intent started = shadowOf(from).getNextStartedActivity();
        CutScreenH5Activity page = Robolectric.buildActivity(CutScreenH5Activity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        KidH5Fragment.LocalJavaScriptInterface bridge = (KidH5Fragment.LocalJavaScriptInterface)
                shadowOf(page.getWebview()).getJavascriptInterface("localjs");

        // invokeNativeSyncMethod answers with a string, here the image as base64 text.
        String image = bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"getItem\","
                + "\"methodArgsTypes\":\"t,b\",\"parms\":[" + KEY + "]}");
        assertNotNull(image);
        byte[] jpeg = Base64.decode(image, Base64.DEFAULT);
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // Reading the image does not remove the file; only the store below does.
        assertTrue(shot.exists());

        bridge.invokeNativeSyncMethod("{\"targetClass\":\"self\",\"methodName\":\"setItem\",\"methodArgsTypes\":\"t,b\",\"parms\":["
                + KEY + ",{\"parmKey\":\"value\",\"parmClass\":\"s\",\"parmValue\":\"sent\"}]}");
        // The file is checked only after the main looper is idled, which leaves room for any work
        // setItem posts there.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shot.exists());
    }
}
