/*
 * Checks that ImageLoadHelper.loadSized, given a local GIF path with a "#gif" suffix, reports a
 * finished load to the listener and not a failure. An 8×8 GIF is written with ImageIO. The test
 * then polls for up to about five seconds, idling the main looper each round so callbacks posted
 * there run.
 */
package app.image4;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GlideLoaderTest {

    /** A picture marked as a GIF tells the caller's listener when it has loaded. */
    @Test
    public void aGifTellsItsListenerWhenLoaded() throws Exception {
        File gif = File.createTempFile("banner", ".gif");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "gif", gif);
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // The view is never attached to a window, so fixed 8×8 layout params give it a size.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        List<String> calls = new ArrayList<>();
        ImageLoadHelper.loadSized(gif.getPath() + "#gif", view, 0, 0, 0, new NoOpLoadListener() {
            @Override
            public boolean onLoadingFailed(String imageUri, View view) {
                calls.add("failed");
                return false;
            }

            @Override
            public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                calls.add("loaded");
                return false;
            }
        });
        for (int i = 0; i < 250 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Comparing the whole list against "[loaded]" rules out a failure reported before or
        // instead of the load.
        assertEquals("[loaded]", calls.toString());
    }
}
