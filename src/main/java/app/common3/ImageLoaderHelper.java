/*
 * Configures Universal Image Loader: buildOptions makes display options that show one drawable
 * while loading, for an empty Uri and on failure, and initImageLoader installs them as defaults
 * for the singleton ImageLoader, which has to happen before any image is loaded.
 */
package app.common3;

import android.graphics.Bitmap;

import com.quarinex.basic.app.ExApplication;
import com.daldenia.component.R;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;

public class ImageLoaderHelper {

    /**
     * Built once when the class loads, with the library's default displayer.
     */
    public static DisplayImageOptions defaultOptions = buildOptions(R.drawable.ls_empty_menu, null);

    public static DisplayImageOptions buildOptions(int errRes, BitmapDisplayer displayer) {
        // RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving bitmap memory, and
        // images are sampled down by powers of two.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(errRes)// 设置图片在下载期间显示的图片
                .showImageForEmptyUri(errRes)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(errRes)// 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)// 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)// 设置图片以如何的编码方式显示
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true) // 考虑图片的Exif参数
                .displayer(displayer == null ? DefaultConfigurationFactory.createBitmapDisplayer() : displayer)// 设置图片显示方式
                .build();

    }

    public static DisplayImageOptions getDefaultOptions() {
        return defaultOptions;
    }

    public static void initImageLoader() {
        // Priority NORM_PRIORITY - 2 is 3; LIFO serves the most recent requests first, and the
        // disk cache holds 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ExApplication.getInstance())
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheSize(50 * 1024 * 1024).defaultDisplayImageOptions(getDefaultOptions())
                .build();
        ImageLoader.getInstance().init(config);
    }


}
