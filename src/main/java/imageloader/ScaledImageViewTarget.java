/*
 * When a drawable arrives, sets the ImageView's height so the image keeps its aspect ratio at the
 * view's measured width, then lets the parent class display it.
 */
package imageloader;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

/**
 * A glide target for image view
 */
public class ScaledImageViewTarget extends GlideDrawableImageViewTarget {

    public ImageView imageView;

    public ScaledImageViewTarget(ImageView view) {
        super(view);
        imageView = view;
    }

    @Override
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
        int imageWidth = resource.getIntrinsicWidth();
        int imageHeight = resource.getIntrinsicHeight();
        double parentWidth = imageView.getMeasuredWidth() * 0.1;
        double imageRealWidth = imageWidth * 0.1;
        // Both widths are scaled by 0.1, which cancels out, so ratio is the measured width over
        // the image width. For example, a 1080-pixel view and a 540-pixel image give 2.0, so the
        // view height becomes twice the image height.
        float ratio = (float) parentWidth / (float) imageRealWidth;
        if (ratio != 0) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            params.height = (int) (imageHeight * ratio);
            imageView.setLayoutParams(params);
        }
        super.onResourceReady(resource, transition);
    }
}
