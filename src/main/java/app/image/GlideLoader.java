/*
 * Loads images into ImageViews through Glide, bound to whichever Context or Fragment is passed as
 * owner, and builds scroll listeners that pause loading. displayWithListener is the main route: it
 * turns a null or empty URL into an empty string, strips a trailing "#gif" and sends such URLs to
 * displayGif, and sends all others to loadUrl. loadUrl may rewrite the URL through ImageUrls and
 * reports Glide results to an ImageLoadListener. Owners that are neither a Context nor a Fragment
 * make the display methods return without loading. Exceptions thrown while building a request in
 * displayGif or loadUrl are discarded.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldenia.component.R;
import com.daldenia.component.util.image.BBSPauseGlideOnRecyclerScrollListener;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.target.Target;

/**
 * Glide图片加载类
 */
public class GlideLoader {
    /**
     * 通过RecyclerView的OnScrollListener暂停加载图片
     */
    public static RecyclerView.OnScrollListener createRecyclerScrollListener(final Context context) {
        return BBSPauseGlideOnRecyclerScrollListener.createSettlePauser(context);

    }

    public static RecyclerView.OnScrollListener createRecyclerFlingListener(final Context context) {
        return BBSPauseGlideOnRecyclerScrollListener.createDragSettlePauser(context);
    }

    /**
     * 通过AbsListView的OnScrollListener暂停加载图片
     */
    public static AbsListView.OnScrollListener createListScrollListener(final Context context, AbsListView.OnScrollListener listener) {
        // The returned PauseOnScrollListener pauses the owner's Glide requests on touch scroll and
        // fling and resumes them on idle. It then passes each callback on to listener, which may
        // be null.
        return PauseOnScrollListener.createPauseOnScrollWithListener(context, listener);
    }
      public static void displayResource(Object activityOrFragment, Integer resourceId, ImageView view) {
        if ((activityOrFragment instanceof Context) || (activityOrFragment instanceof Fragment)) {
            RequestManager requestManager;
            // Fragment is tested first so a Fragment owner gets Glide.with(Fragment); any other
            // owner that passed the check above is a Context.
            if (activityOrFragment instanceof Fragment) {
                requestManager = Glide.with((Fragment) activityOrFragment);
            } else {
                requestManager = Glide.with((Context) activityOrFragment);
            }
            // No placeholder, error drawable or disk cache strategy is set, so Glide's defaults
            // apply.
            requestManager.load(resourceId).into(view);

        }
    }

    /**
     * 显示本地资源图片
     */
    public static void displayResourceFade(Object activityOrFragment, Integer resourceId, ImageView view) {
        if ((activityOrFragment instanceof Context) || (activityOrFragment instanceof Fragment)) {
            RequestManager requestManager;
            if (activityOrFragment instanceof Fragment) {
                requestManager = Glide.with((Fragment) activityOrFragment);
            } else {
                requestManager = Glide.with((Context) activityOrFragment);
            }


            // asGif makes Glide decode the resource as an animated GIF; no placeholder or error
            // drawable is set.
            requestManager.load(resourceId).asGif().into(view);

        }
    }


    /**
     * 显示动态图片
     * <p>
     * 为了保证兼容性，在gif后面增加后缀#gif来表示gif图
     */
    public static void displayGif(Object activityOrFragment, String url, ImageView view, int holderResourceId, final ImageLoadListener listener) {
        if ((activityOrFragment instanceof Context) || (activityOrFragment instanceof Fragment)) {
            RequestManager requestManager;
            if (activityOrFragment instanceof Fragment) {
                requestManager = Glide.with((Fragment) activityOrFragment);
            } else {
                requestManager = Glide.with((Context) activityOrFragment);
            }
             try {
                 // holderResourceId above 0 is used as both placeholder and error drawable, -1
                 // selects ls_default_icon, and 0 or any other negative value sets neither. This
                 // differs from loadUrl, where 0 selects the default icon, and displayWithListener
                 // passes the same value to both: placeHolder 0 gives the default icon for "a.jpg"
                 // but none for "a.gif#gif".
                 if (holderResourceId > 0) {
                     requestManager.load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                             .placeholder(holderResourceId)
                             .error(holderResourceId)
                             .into(view);
                 } else if (holderResourceId == -1) {
                     requestManager.load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                             .placeholder(R.drawable.ls_default_icon)
                             .error(R.drawable.ls_default_icon)
                             .into(view);
                 } else {
                     requestManager.load(url).asGif().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                             .into(view);
                 }
             }catch (Exception e){

             }
        }
    }

    /**
     * 显示图片
     */
    public static void loadUrl(Object activityOrFragment, final String url, final ImageView view, int width, int height, int holderId, final ImageLoadListener listener) {
        if (!(activityOrFragment instanceof Context) && !(activityOrFragment instanceof Fragment)) {
            return;
        }

        String repairUrl;
        // A URL containing wx.qlogo.cn is used as given; any other URL, null included, goes
        // through ImageUrls, sized when width is positive and normalised otherwise.
        if (url != null && url.contains("wx.qlogo.cn")) {
            repairUrl = url;
        } else {
            if (width > 0) {
                repairUrl = ImageUrls.withSize(url, width, 0, 90);
            } else {
                repairUrl = ImageUrls.normalize(url);
             }
        }


        // onException forwards to onLoadingFailed and onResourceReady to onLoadingComplete, each with
        // the caller's url rather than repairUrl. With no listener, both return false.
        RequestListener requestListener = new RequestListener<String, Bitmap>() {
            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                if (listener != null) {
                    // In Glide's RequestListener, returning true marks the failure as handled, so
                    // Glide does not apply the error drawable to the view.
                    return listener.onLoadingFailed(url, view);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (listener != null) {
                    // Returning true tells Glide the listener handled the bitmap, so Glide does
                    // not set it on the view itself.
                    return listener.onLoadingComplete(url, view, resource);
                }
                return false;
            }
        };
        RequestManager requestManager;
        if (activityOrFragment instanceof Fragment) {
            requestManager = Glide.with((Fragment) activityOrFragment);
        } else {
            requestManager = Glide.with((Context) activityOrFragment);
         }
        try {

            // holderId above 0 is used as placeholder and error drawable, 0 selects
            // ls_default_icon, and a negative value sets neither. Every branch attaches the
            // listener and caches all versions on disk.
            if (holderId > 0) {
                requestManager.load(repairUrl).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(holderId)
                        .error(holderId)
                        .listener(requestListener)
                        .into(view);
            } else if (holderId == 0) {
                requestManager.load(repairUrl).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ls_default_icon)
                        .error(R.drawable.ls_default_icon)
                        .listener(requestListener)
                        .into(view);
            } else {
                requestManager.load(repairUrl).asBitmap().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .listener(requestListener)
                        .into(view);
            }

        }catch (Exception e){

        }


    }

    /**
     * 显示网络图片
     */
    public static void displayPlaceholder(Object activityOrFragment, String url, ImageView view, int resourceId) {
        // Width and height of 0 make loadUrl normalise the URL rather than size it. resourceId
        // follows the same placeholder rules as placeHolder in displayWithListener.
        displayWithListener(activityOrFragment, url, view, 0, 0, resourceId, null);
    }

    /**
     * 显示图片
     */
    public static void displayWithSizes(Object activityOrFragment, String url, ImageView view, int width, int height, int placeHolder) {
        displayWithListener(activityOrFragment, url, view, width, height, placeHolder, null);
    }

    //------------------------------

    /**
     * 显示图片
     *
     * @param listener   设置监听器
     */
    public static void displayWithListener(Object activityOrFragment, String url, ImageView view, int width, int height, int placeHolder,
                                           final ImageLoadListener listener) {

        // Turning null into "" lets the endsWith check below run without a null check; an empty
        // URL then goes to loadUrl.
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (url.endsWith("#gif")) {
            // Removes the four-character suffix, so "pic.gif#gif" loads "pic.gif"; width and
            // height are not passed on for GIFs.
            url = url.substring(0, url.length() - 4);
            displayGif(activityOrFragment, url, view, placeHolder, listener);
        } else {
            loadUrl(activityOrFragment, url, view, width, height, placeHolder, listener);
        }
    }
}
