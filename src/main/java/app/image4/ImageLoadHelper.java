/*
 * Convenience loaders that take the host Context from the target ImageView and delegate to
 * GlideLoader. Each variant fixes a request width and a placeholder. The width comes from a
 * dimension resource, the screen width, or zero, and the height is always passed as 0. Variants
 * reaching GlideLoader.load get the "#gif" routing, while loadPlaceholder calls loadUrl directly.
 */
package app.image4;

import android.content.Context;
import android.widget.ImageView;

import app.common2.NetworkUtils;

import com.daldenia.component.R;

public class ImageLoadHelper {

    /**
     * A null image, or one without a context, returns silently before GlideLoader is reached.
     */
    public static void loadSized(String url, ImageView image, int screenWidth, int screenHeight, int defaultImg,
                                 ImageLoadListener listener) {
        Context context = null;
        if (image != null) {
            context = image.getContext();
        }
        if (context == null) {
            return;
        }
        GlideLoader.load(context, url, image, screenWidth, screenHeight, defaultImg, listener);
    }

    public static void load(String url, ImageView image) {
        loadMiddle(url, image, null);
    }

    public static void loadMiddle(String url, ImageView image, ImageLoadListener loadListener) {
        Context context = null;
        if (image != null) {
            context = image.getContext();
        }
        if (context == null) {
            return;
        }
        // getDimensionPixelSize converts the ls_pic_size_middle dimension to whole pixels for this
        // device's density. Both scale-type branches then request that width with ls_default_icon.
        int middle = context.getResources().getDimensionPixelSize(R.dimen.ls_pic_size_middle);
        if (image.getScaleType() == ImageView.ScaleType.FIT_XY) {
            loadSized(url, image, middle, 0, R.drawable.ls_default_icon, loadListener);
        } else {
            loadSized(url, image, middle, 0, R.drawable.ls_default_icon, loadListener);
        }
    }

    public static void loadDefault(String url, ImageView image) {
        loadDefaultPlaceholder(url, image, null);
    }

    public static void loadPlaceholder(String url, ImageView image, int defaultImg, ImageLoadListener listener) {
        Context context = null;
        if (image != null) {
            context = image.getContext();
        }
        if (context == null) {
            return;
        }
        // Passing width 0 means loadUrl uses ImageUrls.normalize instead of resizing. Calling
        // loadUrl directly skips the "#gif" check, so such a URL is fetched with the suffix kept.
        GlideLoader.loadUrl(context, url, image, 0, 0, defaultImg, listener);
    }

    public static void loadDefaultPlaceholder(String url, ImageView image, ImageLoadListener loadListener) {
        // image must be non-null here because getScaleType is called before any null check.
        if (image.getScaleType() == ImageView.ScaleType.FIT_XY) {
            loadPlaceholder(url, image, R.drawable.ls_default_icon, loadListener);
        } else {
            loadPlaceholder(url, image, R.drawable.ls_default_icon, loadListener);
        }
    }

    public static void loadFullWidth(String url, ImageView image) {
        loadScreenWidth(url, image, null);
    }

    public static void loadScreenWidth(String url, ImageView image, ImageLoadListener loadListener) {
        // The width comes from NetworkUtils.getScreenWidth instead of a resource, and image must
        // be non-null for getScaleType.
        int screen = NetworkUtils.getScreenWidth();
        if (image.getScaleType() == ImageView.ScaleType.FIT_XY) {
            loadSized(url, image, screen, 0, R.drawable.ls_default_icon, loadListener);
        } else {
            loadSized(url, image, screen, 0, R.drawable.ls_default_icon, loadListener);
        }
    }


    public static void loadSmall(String url, ImageView image, int defaultImg, ImageLoadListener loadListener) {
        Context context = null;
        if (image != null) {
            context = image.getContext();
        }
        if (context == null) {
            return;
        }
        // Same as loadMiddle but with the ls_pic_size_small width and a caller-chosen default
        // image.
        int small = context.getResources().getDimensionPixelSize(R.dimen.ls_pic_size_small);
        loadSized(url, image, small, 0, defaultImg, loadListener);
    }

    public static void loadSmallDefault(String url, ImageView image, ImageLoadListener loadListener) {
        loadSmall(url, image, R.drawable.ls_default_icon, loadListener);
    }
}
