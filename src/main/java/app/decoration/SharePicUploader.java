package app.decoration;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quarinex.comment.model.BBSSharePicEntry;
import com.theartofdev.edmodo.cropper.CropImage;

/**
 * Picture helpers of the decoration editor: the callback of an item that picks, crops and uploads
 * a picture, and bitmap conversions for template previews.
 */
public class SharePicUploader {

    /**
     * An editor item that asks for a picture: it sets up the crop, shows progress while the
     * picture uploads and takes the uploaded entry.
     */
    public interface PicCallback {
        CropImage.ActivityBuilder configureCrop(CropImage.ActivityBuilder options);

        void showLoadingProgress();

        void hideLoadingProgress();

        void onEntryUploaded(BBSSharePicEntry entry);
    }

    /**
     * The drawable drawn into a new bitmap of its intrinsic size; null when it has no size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap, keeping its aspect ratio, to fit inside width x height. A size of 0 or
     * less leaves the bitmap as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return bitmap;
        }
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
