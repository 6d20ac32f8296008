/*
 * Wraps Glide loading of resource ids, remote images and GIFs into an ImageView. Every entry point
 * first accepts only a Context or Fragment as the host, then picks the matching Glide.with
 * overload. load is the main router: a URL ending in "#gif" goes to loadGif with the suffix
 * removed, and any other URL goes to loadUrl. loadUrl may rewrite the URL through ImageUrls and
 * chooses placeholder and error drawables from defaultImg. Both URL paths adapt an optional
 * ImageLoadListener into a Glide RequestListener, so the caller's boolean answer becomes Glide's
 * own listener result.
 */
package app.image4;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.utils.imageload.LSPauseGlideOnRecyclerScrollListener;
import com.daldenia.component.R;
import app.image.ImageUrls;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public class GlideLoader {

    /**
     * Returns the listener built by createPauseOnFling.
     */
    public static RecyclerView.OnScrollListener pauseOnScrollListener(Context context) {
        return LSPauseGlideOnRecyclerScrollListener.createPauseOnFling(context);
    }

    /**
     * Returns the listener built by createPauseOnDragAndFling.
     */
    public static RecyclerView.OnScrollListener pauseOnFlingListener(Context context) {
        return LSPauseGlideOnRecyclerScrollListener.createPauseOnDragAndFling(context);
    }

    /**
     * Any other host type, including null, makes the call return without loading anything.
     */
    public static void loadResId(Object context, Integer resid, ImageView view) {
        if (context instanceof Context || context instanceof Fragment) {

        } else { //如果不是传入context或者Fragment及其子类，直接返回
            return;
        }
        RequestManager loader;
        if (context instanceof Fragment) {
            loader = Glide.with((Fragment) context);
        } else {
            loader = Glide.with((Context) context);
        }
        loader.load(resid).into(view);
    }

    /**
     * screenWidth above zero sends the URL through ImageUrls.withSize with that width, 0 and 60.
     * Otherwise it goes through ImageUrls.normalize. The listener always receives the URL as
     * passed in, not the rewritten one.
     */
    public static void loadUrl(Object context, final String url, final ImageView view, int screenWidth, int screenHeight,
                               final int defaultImg, final ImageLoadListener listener) {

        if (context instanceof Context || context instanceof Fragment) {

        } else { //如果不是传入context或者Fragment及其子类，直接返回
            return;
        }
        String finalUrl = url;
        // URLs containing this host skip both rewrites and are loaded exactly as given.
        if (finalUrl != null && finalUrl.contains("wx.qlogo.cn")) {
            //不处理微信的头像地址
        } else {
            if (screenWidth > 0) {
                finalUrl = ImageUrls.withSize(url, screenWidth, 0, 60);
            } else {
                finalUrl = ImageUrls.normalize(finalUrl);
            }
        }
        // Returning true from either callback tells Glide the event was handled, so Glide does not
        // set the bitmap or error drawable itself. Without a listener, false leaves that to Glide.
        RequestListener<String, Bitmap> requestListener;
        requestListener = new RequestListener<String, Bitmap>() {

            @Override
            public boolean onException(Exception e, String model, Target<Bitmap> target,
                             boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadingFailed(url, view);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadingComplete(url, view, resource);
                }
                return false;
            }
        };
        // Any exception from building or starting the request is caught and dropped, so callers
        // never see it.
        try {
            RequestManager loader;
            if (context instanceof Fragment) {
                loader = Glide.with((Fragment) context);
            } else {
                loader = Glide.with((Context) context);
            }
            // defaultImg picks the drawables: a positive id is used as both placeholder and error
            // image, 0 uses ls_default_icon for both, and a negative value sets neither.
            if (defaultImg > 0) {
                loader.load(finalUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).error(defaultImg).listener(requestListener).into(view);
            } else if (defaultImg == 0) {
                loader.load(finalUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ls_default_icon).error(R.drawable.ls_default_icon).listener(requestListener).into(view);
            } else {
                loader.load(finalUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(view);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Unlike loadResId, the resource is decoded as a GIF via asGif.
     */
    public static void loadResIdFixed(Object context, Integer resid, ImageView view) {
        if (context instanceof Context || context instanceof Fragment) {

        } else { //如果不是传入context或者Fragment及其子类，直接返回
            return;
        }
        RequestManager loader;
        if (context instanceof Fragment) {
            loader = Glide.with((Fragment) context);
        } else {
            loader = Glide.with((Context) context);
        }
        loader.load(resid).asGif().into(view);
    }

    /**
     * The URL is loaded exactly as given, with no ImageUrls rewriting.
     */
    public static void loadGif(Object context, final String url, final ImageView view, int defaultImg, ImageLoadListener listener) {

        if (context instanceof Context || context instanceof Fragment) {

        } else { //如果不是传入context或者Fragment及其子类，直接返回
            return;
        }
        RequestManager loader;
        if (context instanceof Fragment) {
            loader = Glide.with((Fragment) context);
        } else {
            loader = Glide.with((Context) context);
        }
        RequestListener<String, GifDrawable> requestListener = new RequestListener<String, GifDrawable>() {

            @Override
            public boolean onException(Exception e, String model, Target<GifDrawable> target,
                             boolean isFirstResource) {
                if (listener != null) {
                    return listener.onLoadingFailed(url, view);
                }
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, String model, Target<GifDrawable> target,
                             boolean isFromMemoryCache, boolean isFirstResource) {
                // The listener gets the GIF's first frame as its Bitmap.
                if (listener != null) {
                    return listener.onLoadingComplete(url, view, resource.getFirstFrame());
                }
                return false;
            }
        };
        try {
            // The codes differ from loadUrl: a positive id is used for both drawables, -1 selects
            // ls_default_icon, and 0 or any other negative value sets none.
            if (defaultImg > 0) {
                loader.load(url).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(defaultImg).error(defaultImg).listener(requestListener).into(view);
            } else if (defaultImg == -1) {
                loader.load(url).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ls_default_icon).error(R.drawable.ls_default_icon).listener(requestListener).into(view);
            } else {
                loader.load(url).asGif().diskCacheStrategy(DiskCacheStrategy.ALL).listener(requestListener).into(view);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 加载图片，不指定尺寸
     */
    public static void loadSimple(Object context, String url, ImageView view, int defaultImg) {
        load(context, url, view, 0, 0, defaultImg, null);
    }

    public static void loadWithSize(Object context, final String url, final ImageView view, int screenWidth, int screenHeight,
                                    final int defaultImg) {
        load(context, url, view, screenWidth, screenHeight, defaultImg, null);
    }

    /**
     * A null or empty URL becomes "" and still goes to loadUrl, so the view shows its error
     * drawable. For example, "a.png#gif" has length 9, so substring(0, 5) yields "a.png", which
     * loadGif loads as a GIF. The suffix check runs before loadUrl, so GIF URLs are never resized.
     */
    public static void load(Object context, final String url, final ImageView view, int screenWidth, int screenHeight,
                            final int defaultImg, final ImageLoadListener listener) {
        String temp = url;
        if (TextUtils.isEmpty(temp)) {
            temp = "";
        }
        if (temp.endsWith("#gif")) {
            loadGif(context, temp.substring(0, temp.length() - 4), view, defaultImg, listener);
        } else {
            loadUrl(context, temp, view, screenWidth, screenHeight, defaultImg, listener);
        }

    }
}
