/*
 * Listener that ignores every event and returns false from both boolean callbacks, so Glide still
 * applies the loaded image or error drawable itself.
 */
package app.image4;

import android.graphics.Bitmap;
import android.view.View;

public class NoOpLoadListener implements ImageLoadListener {
    @Override
    public boolean onLoadingFailed(String imageUri, View view) {
        return false;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        return false;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }
}
