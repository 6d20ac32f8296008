package app.image;

import android.graphics.Bitmap;
import android.view.View;

/**
 * GlideLoader reports only failure and completion, and only from loadUrl. Gif loads and the
 * started and cancelled callbacks are not driven by it. The boolean results become the request
 * listener's return value.
 */
public interface ImageLoadListener {
    /**
     * Is called when image loading task was started
     *
     * @param imageUri Image URI
     * @param view Image view
     */
    void onLoadingStarted(String imageUri, View view);

    /**
     * Is called when an image is failed to loaded.
     *
     * @param imageUri Image URI
     * @param view     Image view
     *
     * @return 是否是否需要子自己处理，默认是false,不需要子类处理
     */
    boolean onLoadingFailed(String imageUri, View view);

    /**
     * Is called when an image is loaded and displayed
     *
     * @param imageUri      Image URI
     * @param view          Image view
     * @param bitmap        Result of image loading from network
     *
     * @return 是否是否需要子自己处理，默认是false,不需要子类处理
     */
    boolean onLoadingComplete(String imageUri, View view, Bitmap bitmap);

    /**
     * Is called when image loading task was cancelled
     *
     * @param imageUri Image URI
     * @param view     Image view
     */
    void onLoadingCancelled(String imageUri, View view);
}
