/*
 * Checks that MediaSaver.saveBitmapAsGif writes JPEG data to the path it returns. It also checks
 * that the media-store row it leaves for that picture has mime type image/jpeg.
 */
package app.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.quarinex.basic.app.ExApplication;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class MediaSaverTest {

    /** A bitmap saved through the gif route goes into the gallery labelled as the JPEG it is written as. */
    @Test
    public void aBitmapSavedAsGifIsLabelledAsTheJpegWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        String path = MediaSaver.saveBitmapAsGif(app, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        // The first two bytes must be the JPEG start marker 0xFF 0xD8. Arrays.copyOf pads a
        // shorter file with zeros, so an empty file fails here.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(Files.readAllBytes(Paths.get(path)), 2));
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            // The first row read is taken as the saver's row, since this test inserts nothing else
            // into the store.
            row.moveToFirst();
            assertEquals("image/jpeg", row.getString(0));
        }
    }
}
