/*
 * Convenience entry points that take the owner Context from the ImageView itself and choose a
 * target width before delegating to GlideLoader. Most routes end in displayImage and so in
 * displayWithListener, where a "#gif" suffix is handled. displayWithError instead calls loadUrl
 * directly with width 0, so its URL is only normalised and a "#gif" suffix stays in it. A null
 * view, or a view without a Context, makes the guarded methods return without loading.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import app.common2.NetworkUtils;

import com.daldenia.component.R;

public class ImageLoader2 {

    public static void displayImage(String url, ImageView imageView, int width, int height, int preId, ImageLoadListener listener) {
        Context appContext = null;
        if (imageView != null) {
            appContext = imageView.getContext();
        }
        // Without a Context there is no owner for Glide, so the call ends silently.
        if (appContext == null) {
            return;
        }
        GlideLoader.displayWithListener(appContext, url, imageView, width, height, preId, listener);
    }

    public static void displayMiddle(String url, ImageView imageView) {
        displayMiddleWithListener(url, imageView, null);
    }

    public static void displayMiddleWithListener(String url, ImageView imageView, ImageLoadListener listener) {
        Context appContext = null;
        if (imageView != null) {
            appContext = imageView.getContext();
        }
        if (appContext == null) {
            return;
        }
        // getDimensionPixelSize converts the dimension resource to whole pixels; that value
        // becomes the requested width while height stays 0.
        int size = appContext.getResources().getDimensionPixelSize(R.dimen.pic_size_middle);
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            displayImage(url, imageView, size, 0, R.drawable.ls_default_icon, listener);
        } else {
            displayImage(url, imageView, size, 0, R.drawable.ls_default_icon, listener);
        }
    }

    public static void displayDefault(String url, ImageView imageView) {
        displayWithDefaultIcon(url, imageView, null);
    }

    public static void displayWithError(String url, ImageView imageView, int errorId, ImageLoadListener listener) {
        Context appContext = null;
        if (imageView != null) {
            appContext = imageView.getContext();
        }
        if (appContext == null) {
            return;
        }
        // errorId is passed as holderId. A positive id serves as both placeholder and error
        // drawable, 0 selects ls_default_icon and a negative id shows neither.
        GlideLoader.loadUrl(appContext, url, imageView, 0, 0, errorId, listener);
    }
    public static void displayWithDefaultIcon(String url, ImageView imageView, ImageLoadListener listener) {

        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            displayWithError(url, imageView, R.drawable.ls_default_icon, listener);
        } else {
            displayWithError(url, imageView, R.drawable.ls_default_icon, listener);
           }
    }
    public static void displayFullWidth(String url, ImageView imageView){
        displayFullWidthWithListener(url, imageView, null);
    }

    public static void displayFullWidthWithListener(String url, ImageView imageView, ImageLoadListener listener){
        // The screen width reported by NetworkUtils becomes the requested width, with height 0 and
        // ls_default_icon as placeholder.
        int size = NetworkUtils.getScreenWidth();
        if (imageView.getScaleType() == ImageView.ScaleType.FIT_XY) {
            displayImage(url, imageView, size, 0, R.drawable.ls_default_icon, listener);
        } else {
            displayImage(url, imageView, size, 0, R.drawable.ls_default_icon, listener);
           }
    }

    public static void displaySmallWithPlaceholder(String url, ImageView imageView, int placeholderId, ImageLoadListener listener) {
        Context appContext = null;
        if (imageView != null) {
            appContext = imageView.getContext();
        }
        if (appContext == null) {
            return;
        }
        // The small dimension resource in pixels is the width. placeholderId follows
        // displayWithListener's rules, so 0 selects the default icon for non-GIF URLs.
        displayImage(url, imageView, appContext.getResources().getDimensionPixelSize(R.dimen.pic_size_small), 0, placeholderId, listener);
    }

    public static void displaySmall(String url, ImageView imageView, ImageLoadListener listener) {
        displaySmallWithPlaceholder(url, imageView, R.drawable.ls_default_icon, listener);
    }

}
