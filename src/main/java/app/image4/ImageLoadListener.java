/*
 * Callbacks for image load events; GlideLoader hands the boolean results of failure and completion
 * back to Glide.
 */
package app.image4;

import android.graphics.Bitmap;
import android.view.View;

public interface ImageLoadListener {
    boolean onLoadingFailed(String imageUri, View view);

    void onLoadingCancelled(String imageUri, View view);

    boolean onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingStarted(String imageUri, View view);
}
