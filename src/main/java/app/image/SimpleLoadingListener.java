/*
 * Gives an ImageLoadListener that does nothing: the start and cancel callbacks are empty, and the
 * failure and completion callbacks return false so Glide applies its own result.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;

public  class SimpleLoadingListener implements ImageLoadListener {
    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    @Override
    public boolean onLoadingFailed(String imageUri, View view) {
        return false;
    }

    @Override
    public boolean onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        return false;
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {

    }
}
