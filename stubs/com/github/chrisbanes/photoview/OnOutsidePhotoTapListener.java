// Stand-in for PhotoView's outside-tap listener (com.github.chrisbanes.photoview), which no
// registry serves. Written from the app's callers: a tap on the view outside the photo.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView view);
}
