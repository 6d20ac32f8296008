// Stand-in for PhotoView's tap listener (com.github.chrisbanes.photoview), which no registry
// serves. Written from the app's callers: a tap on the photo, at x, y as fractions (0..1) of the
// photo's width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
