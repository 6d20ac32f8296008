/*
 * Mutable holder pairing a Bitmap with a File; both fields are public, and the no-argument
 * constructor leaves them null until the setters fill them.
 */
package app.common3;

import android.graphics.Bitmap;

import java.io.File;

public class BitmapFile {

    public Bitmap bitmap;
    public File file;
    public BitmapFile(Bitmap bitmap, File file) {
        this.bitmap = bitmap;
        this.file = file;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public File getFile() {
        return file;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public BitmapFile() {
    }
}
