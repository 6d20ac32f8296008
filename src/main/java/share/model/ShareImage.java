/*
 * Carries one image to share in up to three forms, a decoded Bitmap, a file path and a thumbnail
 * byte array, and any of them may be unset.
 */
package share.model;

import android.graphics.Bitmap;

public class ShareImage {

    public Bitmap bitmap;
    public String path;
    public byte[] thumb;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getThumb() {
        return thumb;
    }

    public void setThumb(byte[] thumb) {
        this.thumb = thumb;
    }

}
