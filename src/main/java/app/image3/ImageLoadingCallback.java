/*
 * Receives the image URI and view when a load starts, completes with its bitmap, fails or is
 * cancelled; failures carry no reason.
 */
package app.image3;

import android.graphics.Bitmap;
import android.view.View;

/**
 * 图片加载回调接口
 */
public interface ImageLoadingCallback {

    void onLoadingFailed(String imageUri, View view);

    void onLoadingCancelled(String imageUri, View view);

    void onLoadingComplete(String imageUri, View view, Bitmap loadedImage);

    void onLoadingStarted(String imageUri, View view);
}
