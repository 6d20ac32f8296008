package imagesize;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Reads a picture file's size from its header without decoding the pixels.
 */
public class ImageSizeReader {

    private final File file;

    public ImageSizeReader(File file) {
        this.file = file;
    }

    /** {width, height} in pixels; {0, 0} when the file is not a picture. */
    public int[] getImageInfo() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }
}
