package app.image3;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.common2.NetworkUtils;
import com.bumptech.glide.Glide;

import com.quarinex.component.R;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Locale;
import java.util.Set;

/**
 * 图片加载工具类
 */
public class ImageLoaderUtils {

    /**
     * Quality filled into the templates when the caller gives none; getDefaultQuality returns this
     * value.
     */
    public final static int DEFAULT_QUALITY = 60 ;
    /**
     * Each template is appended as a query string. The view templates take width, height and
     * quality in that order, and the mogrify template takes only quality.
     */
    public static final String VIEW_URL_FORMAT = "?imageView2/2/w/%d/h/%d/q/%d";
    public static final String WEBP_VIEW_URL_FORMAT = "?imageView2/2/w/%d/h/%d/format/webp/q/%d";
    public static final String WEBP_MOGRIFY_FORMAT = "?imageMogr2/format/webp/quality/%d";

    // ==================== 配置选项方法 ====================

    /**
     * 创建默认的DisplayImageOptions
     * @param displayWithError 显示错误时的占位图
     * @param displayWithWaiting 加载中的占位图
     * @param bitmapDisplayer 自定义显示器
     * @param bitmapConfig 位图配置
     * @return 配置好的DisplayImageOptions
     */
    public static DisplayImageOptions generateDefaultOptions(int displayWithError, int displayWithWaiting,
                                                             BitmapDisplayer bitmapDisplayer,
                                                             Bitmap.Config bitmapConfig) {
        // A null bitmapConfig falls back to RGB_565 and a null displayer to the library default.
        // The error drawable serves both an empty URI and a failed load, and power-of-two sampling
        // decodes large images at a reduced size.
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageOnLoading(displayWithWaiting)
                .showImageForEmptyUri(displayWithError)
                .showImageOnFail(displayWithError)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(bitmapConfig == null ? Bitmap.Config.RGB_565 : bitmapConfig)
                .considerExifParams(true)
                .displayer(bitmapDisplayer == null ? DefaultConfigurationFactory.createBitmapDisplayer() 
                        : bitmapDisplayer);
        return builder.build();
    }

    // ==================== 位图加载方法 ====================

    /**
     * 以位图方式加载图片；placeholder大于0时作为加载中和失败占位图，为-1时使用默认占位图
     */
    public static void loadBitmap(Context context, String uri, ImageView view, int width, int height,
                                  int placeholder) {
        String url;
        if (width > 0) {
            url = buildWebPViewUrl(uri, width, height, DEFAULT_QUALITY);
        } else {
            url = webpUrl(uri);
        }
        try {
            // A placeholder above 0 is used while loading and on error, -1 selects the built-in
            // loading drawable, and 0 or any other negative shows none. Any exception thrown while
            // starting the load is swallowed, leaving the view as it was.
            if (placeholder > 0) {
                Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(placeholder).error(placeholder).dontAnimate().into(view);
            } else if (placeholder == -1) {
                Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.drawable.goods_image_loading).error(R.drawable.goods_image_loading)
                        .dontAnimate().into(view);
            } else {
                Glide.with(context).load(url).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .dontAnimate().into(view);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * 指定尺寸加载位图，地址为空时使用错误地址
     */
    public static void loadSizedBitmapWithFallback(Context context, String uri, int width, int height,
                                                   ImageView view, int placeholder) {
        loadBitmap(context, TextUtils.isEmpty(uri) ? "file://error" : uri, view, width, height, placeholder);
    }

    /**
     * 加载位图，地址为空时使用错误地址
     */
    public static void loadBitmapWithFallback(Context context, String uri, ImageView view, int placeholder) {
        // Width 0 routes the address through webpUrl instead of the sized template.
        loadBitmap(context, TextUtils.isEmpty(uri) ? "file://error" : uri, view, 0, 0, placeholder);
    }

    // ==================== 显示方法 ====================

    public static void displayImage(ImageView view, String uri) {
        displayImageWithSize(view, uri, 0, 0);
    }

    public static void displayImageWithQuality(ImageView view, String uri, int quality) {
        displayImageWithSizeAndQuality(view, uri, 0, 0, quality);
    }

    public static void displayImageWithSize(ImageView view, String uri, int width, int height) {
        displayImageWithSizeAndQuality(view, uri, width, height, 0);
    }

    public static void displayImageWithSizeAndQuality(ImageView view, String uri, int width, int height,
                                                      int quality) {
        // Null options make displayImageFull use the loader's configured default options.
        displayImageFull(view, uri, width, height, quality, null);
    }

    /**
     * 显示网络图片；地址没有查询参数时追加WebP参数，quality为0时使用默认质量
     */
    public static void displayImageFull(ImageView view, String uri, int width, int height, int quality,
                                        DisplayImageOptions options) {
        String url;
        if (!TextUtils.isEmpty(uri)) {
            StringBuilder builder = new StringBuilder(uri);
            // Local addresses are shown exactly as given.
            if (!isLocalUri(uri)) {
                if (quality == 0) {
                    quality = getDefaultQuality();
                }
                boolean noQuery;
                try {
                    // Only an address with no query gets parameters, so one that already carries
                    // its own query keeps it. If parsing or reading the query throws, the address
                    // is left as is.
                    Set<String> queryParameterNames = Uri.parse(uri).getQueryParameterNames();
                    noQuery = queryParameterNames == null || queryParameterNames.size() <= 0;
                } catch (Exception e) {
                    noQuery = false;
                }
                if (noQuery) {
                    builder.append(width == 0 && height == 0
                            ? String.format(Locale.CHINA, WEBP_MOGRIFY_FORMAT, quality)
                            : String.format(Locale.CHINA, WEBP_VIEW_URL_FORMAT, width, height, quality));
                }
            }
            url = builder.toString();
        } else {
            // An empty address is passed on as null, leaving the loader to show its empty-URI
            // image if the options define one.
            url = null;
        }
        if (options == null) {
            ImageLoader.getInstance().displayImage(url, view);
        } else {
            ImageLoader.getInstance().displayImage(url, view, options);
        }
    }

    public static void displaySizedImageWithOptions(ImageView view, String uri, int width, int height,
                                                    DisplayImageOptions options) {
        displayImageFull(view, uri, width, height, 0, options);
    }

    public static void displayQualityImageWithOptions(ImageView view, String uri, int quality,
                                                      DisplayImageOptions options) {
        displayImageFull(view, uri, 0, 0, quality, options);
    }

    public static void displayImageWithOptions(ImageView view, String uri, DisplayImageOptions options) {
        displayQualityImageWithOptions(view, uri, 0, options);
    }

    /**
     * 按原地址显示图片，不追加参数
     */
    public static void displayRawImage(String uri, ImageView view) {
        displayRawImageWithOptions(uri, view, null);
    }

    public static void displayRawImageWithOptions(String uri, ImageView view, DisplayImageOptions options) {
        if (options == null) {
            ImageLoader.getInstance().displayImage(uri, view);
        } else {
            ImageLoader.getInstance().displayImage(uri, view, options);
        }
    }

    // ==================== WebP格式支持方法 ====================

    /**
     * 根据网络状况选择质量构建WebP格式的View URL
     */
    public static String buildNetworkAwareUrl(Context context, String uri, int width, int height) {
        // Quality is 30 on any connection that is neither Wi-Fi nor 4G, otherwise 60.
        return buildWebPViewUrl(uri, width, height,
                !NetworkUtils.isWifi(context) && !NetworkUtils.is4G(context) ? 30 : 60);
    }

    /**
     * 构建WebP格式的Mogrify URL（使用imageMogr2）
     */
    public static String webpUrl(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Remote addresses always get the mogrify query at the default quality, whatever query
        // they already carry.
        return ((uri.startsWith("drawable://") || uri.startsWith("file://")) ? uri :
                builder.append(uri).append(String.format(Locale.CHINA, WEBP_MOGRIFY_FORMAT, getDefaultQuality())).toString());
    }

    /**
     * 构建WebP格式的View URL，带自定义质量
     */
    public static String buildWebPViewUrl(String uri, int width, int height, int quality) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        } else if (uri.startsWith("drawable://") || uri.startsWith("file://")) {
            return uri;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(uri);

        // For addresses on this host, the last character is overwritten by the width instead of
        // adding a query, e.g. an address ending "/0" with width 132 ends "/132". Height and
        // quality are ignored in this case.
        if (uri.startsWith("http://wx.qlogo.cn/")) {
            // 微信头像URL特殊处理
            builder.replace(builder.length() - 1, builder.length(), String.valueOf(width));
        } else {
            builder.append(String.format(WEBP_VIEW_URL_FORMAT,
                    width, height, quality));
        }

        return builder.toString();
    }

    // ==================== URL构建方法 ====================

    /**
     * 构建普通格式的View URL，带自定义质量
     */
    public static String buildNormalViewUrl(String uri, int width, int height, int quality) {
        if (TextUtils.isEmpty(uri)) {
            return "";
        } else if (uri.startsWith("drawable://") || uri.startsWith("file://")) {
            return uri;
        }

        StringBuilder builder = new StringBuilder();
        builder.append(uri);

        if (uri.startsWith("http://wx.qlogo.cn/")) {
            builder.replace(builder.length() - 1, builder.length(), String.valueOf(width));
        } else {
            // Same as buildWebPViewUrl but without the WebP format part, e.g. 300, 200 and 75
            // append "?imageView2/2/w/300/h/200/q/75".
            builder.append(String.format(VIEW_URL_FORMAT, width, height, quality));
        }
        return builder.toString();
    }

    // ==================== 加载方法 ====================

    /**
     * 按指定尺寸加载图片；地址中没有处理参数时追加WebP参数
     */
    public static void loadImageWithSize(String uri, int width, int height, ImageLoadingCallback callback) {
        String sizeQuery = String.format(Locale.CHINA, WEBP_VIEW_URL_FORMAT, width, height, DEFAULT_QUALITY);
        StringBuilder builder = new StringBuilder();
        builder.append(uri);
        // Adds the sized WebP query at the default quality unless the address already contains
        // either processing query; local addresses are not excluded here. The ImageSize is the
        // target size the loader decodes toward.
        if (!uri.contains("?imageView2/") && !uri.contains("?imageMogr2/")) {
            builder.append(sizeQuery);
        }
        ImageSize size = new ImageSize(width, height);
        // The anonymous listener forwards each event to the callback when it is non-null and drops
        // the FailReason, which the callback interface has no parameter for.
        ImageLoader.getInstance().loadImage(builder.toString(), size, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingCancelled(imageUri, view);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onLoadingFailed(imageUri, view);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingStarted(imageUri, view);
                }
            }
        });
    }

    public static void loadImage(String uri, ImageLoadingCallback callback) {
        // Loads the address unchanged at the loader's default size, forwarding events the same way
        // as loadImageWithSize.
        ImageLoader.getInstance().loadImage(uri, new ImageLoadingListener() {
            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingCancelled(imageUri, view);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (callback != null) {
                    callback.onLoadingComplete(imageUri, view, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (callback != null) {
                    callback.onLoadingFailed(imageUri, view);
                }
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (callback != null) {
                    callback.onLoadingStarted(imageUri, view);
                }
            }
        });
    }

    // ==================== 辅助方法 ====================

    /**
     * 判断是否为本地URI
     */
    public static boolean isLocalUri(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return false;
        }
        return uri.startsWith("drawable://") || uri.startsWith("file://");
    }

    /**
     * 获取默认图片质量
     */
    public static int getDefaultQuality() {
        return DEFAULT_QUALITY;
    }


}
