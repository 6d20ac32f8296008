/*
 * Loads, measures, converts and saves bitmaps. The two Uri loaders read an image twice, first
 * bounds-only to learn its size and then with an inSampleSize computed from that size. The Base64
 * methods strip a data-URI style prefix, decode the rest and hand the Bitmap to ImageCropHelper
 * for saving; the gallery variant does this on an RxJava pipeline that reports through a toast and
 * a Base64ToGalleryEvent. The remaining methods write JPEG files, put a bitmap in the camera
 * folder and notify the gallery, and ask the media scanner to index a path.
 */
package app.common3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.function.event.Base64ToGalleryEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.core2.ServiceHub;
import app.image.ImageSaver;
import app.media.AppPathManager;
import app.media3.ImageCropHelper;
import app.util.ToastUtil;

public class BitmapUtils {
    /**
     * 加载本地的图片(外部的Uri)。
     */
    public static Bitmap loadScaledBitmap(Activity activity, Uri imageUri) {
        // Returns null on any exception or when the bounds pass cannot read a size.
        try {
            InputStream in = activity.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Read dimensions, without copy the data.
            BitmapFactory.decodeStream(in, null, o);
            // The bounds pass consumes the stream, so it is closed here and a fresh stream is
            // opened for the real decode.
            in.close();
            final int originalWidth = o.outWidth;
            final int originalHeight = o.outHeight;
            // BitmapFactory reports -1 for both sizes when the data cannot be decoded.
            if (originalWidth == -1 || originalHeight == -1) {
                return null;
            }
            // Find appropriate decode scale.
            int scale = (int) (originalWidth > originalHeight ? (Math.ceil((double) originalWidth / originalHeight)) : Math.ceil((double) originalHeight / originalWidth));
            // The scale is the ratio of the longer side to the shorter, not a target size:
            // 4000x1000 gives ceil(4.0) = 4, and a square image gives 1. The decoder rounds
            // inSampleSize down to a power of two, so a ratio of 3 samples by 2.
            if (scale <= 0) {
                scale = 1;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = scale;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decode bitmap from resource
            in = activity.getContentResolver().openInputStream(imageUri);
            Bitmap resultBitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            return resultBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 加载本地的图片, 按指定的资源的大小进行压缩图片。
     */
    public static Bitmap loadResourceScaledBitmap(Activity activity, Uri imageUri, int resId) {
        try {
            InputStream in = activity.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // Read dimensions, without copy the data.
            BitmapFactory.decodeStream(in, null, o);
            in.close();
            int originalWidth = o.outWidth;
            int originalHeight = o.outHeight;
            if (originalWidth == -1 || originalHeight == -1) {
                return null;
            }
            // Reuses the same options with inJustDecodeBounds still true, so this only reads the
            // resource's size into outWidth/outHeight, replacing the image's values saved above.
            BitmapFactory.decodeResource(activity.getResources(), resId, o);
            final int originalWidth2 = o.outWidth;
            final int originalHeight2 = o.outHeight;
            // Find appropriate decode scale.
            int scale = 1;
            // Each axis gets its own factor, only where the image is larger than the resource, and
            // the larger factor wins: a 3000x2000 image against a 500x500 resource gives 6 and 4,
            // so 6, which the decoder rounds down to 4.
            if (originalWidth > originalWidth2) {
                int scale1 = (int) Math.ceil((float) originalWidth / originalWidth2);
                scale = scale1;
            }
            int scale2 = 1;
            if (originalHeight > originalHeight2) {
                scale2 = (int) Math.ceil((float) originalHeight / originalHeight2);
            }
            scale = Math.max(scale, scale2);
            if (scale <= 0) {
                scale = 1;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = scale;
            o.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // decode bitmap from resource
            in = activity.getContentResolver().openInputStream(imageUri);
            Bitmap resultBitmap = BitmapFactory.decodeStream(in, null, o);
            in.close();
            return resultBitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取图片的尺寸
     */
    public static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only decode: no pixels are allocated, and a missing or unreadable file yields
        // {-1, -1}.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * 将base64码转换成图片并返回图片路径
     */
    public static String saveBase64Image(Context context, String base64Code) {
        if (TextUtils.isEmpty(base64Code)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            // Keeps only the text after the first comma, as in "data:image/png;base64,<data>";
            // input with no comma throws here, is caught, and leaves bitmap null.
            base64Code = base64Code.split(",")[1];
            byte[] photoByte = Base64.decode(base64Code, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ImageCropHelper.saveBitmapToFile(context, bitmap);
    }

    @SuppressLint("CheckResult")
    public static void saveBase64ToGallery(Context context, String base64Code, String tag) {
        // Runs the decode and save on the io scheduler and delivers the outcome on the main
        // thread; an exception thrown in any step goes to the error consumer.
        Observable.fromArray(base64Code)
                .filter(new Predicate<String>() {
                    @Override
                    public boolean test(String base64Code) throws Exception {
                        if (TextUtils.isEmpty(base64Code)) {
                            // Throwing instead of returning false sends empty input to the error
                            // consumer, so the user sees a failure toast and an event with an
                            // empty path.
                            throw new KResultException("000", "base64图片码为空");
                        }
                        return true;
                    }
                }).flatMap(new Function<String, ObservableSource<BitmapFile>>() {
            @Override
            public ObservableSource<BitmapFile> apply(String base64Code) throws Exception {
                BitmapFile bitmapFile = new BitmapFile();

                String cacheFile = AppPathManager.getDefaultPicturePath(context, "");

                byte[] photoByte = Base64.decode(base64Code.split(",")[1], Base64.DEFAULT);
                bitmapFile.setBitmap(BitmapFactory.decodeByteArray(photoByte, 0, photoByte.length));
                bitmapFile.setFile(new File(cacheFile));
                return Observable.fromArray(bitmapFile);
            }
        }).map(new Function<BitmapFile, String>() {
            @Override
            public String apply(BitmapFile bitmapFile) throws Exception {
                return ImageCropHelper.saveBitmapToFile(context, bitmapFile.getBitmap());
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) throws Exception {
                        ToastUtil.showToast(context, "保存成功");
                        // this is the anonymous Consumer, so the first event argument is that
                        // consumer's hash code, followed by the saved path and the caller's tag.
                        ServiceHub.register(new Base64ToGalleryEvent(this.hashCode() ,path,tag));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast(context, "保存失败,原因：" + throwable.getMessage());
                        ServiceHub.register(new Base64ToGalleryEvent(this.hashCode(),"",tag));
                        throwable.getMessage();
                    }
                });
    }

    /**
     * 保存为 JPEG 格式
     */
    public static void saveBitmapAsJpeg(Bitmap bitmap, String path) {
        ImageSaver.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);
    }

    public static boolean compressToFile(String fileName, Bitmap bitmap) {
        if (bitmap == null) return false;

        // 文件输出流
        FileOutputStream fos = null;
        boolean result = false;

        // Writes at JPEG quality 100; the result is compress's own success flag and stays false if
        // the file cannot be opened.
        try {
            /* 读写文件 */
            fos = new FileOutputStream(fileName);
            /* 压缩 */
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (FileNotFoundException fileNotFoundException) {
            fileNotFoundException.printStackTrace();
        } finally {
            // Flush and close run whether or not compress succeeded; an IOException there is only
            // logged and does not change the result.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 功能描述：保存Bitmap格式图片到相册
     */
    public static boolean saveToGallery(Context context, Bitmap bmp, String fileName) {
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM
                + File.separator + "Camera" + File.separator;
        // The target is the Camera folder under DCIM on primary external storage, with a .jpg
        // suffix, so "IMG_1" becomes DCIM/Camera/IMG_1.jpg.
        File appDir = new File(storePath);
        String imageName = fileName + ".jpg";
        File file = new File(appDir, imageName);
        FileOutputStream fos = null;
        try {
            // Throws if the folder does not exist, caught below as false; an existing file is kept
            // and then overwritten by the stream.
            file.createNewFile();
            imageName = file.getName();
            fos = new FileOutputStream(file);
            // Quality 90; a failed compress returns false, and the finally block still closes the
            // stream.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                return false;
            }

        } catch (Exception e) {
            e.getStackTrace();
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 通知图库扫描该文件，图库中只有这一份
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        // true means only that the JPEG was written. The scan broadcast is not checked.
        return true;
    }

    /**
     * 扫描媒体文件
     */
    public static void scanMediaFile(Context context, String path) {
        // Asynchronous scan; the listener only logs the path and the resulting content Uri, which
        // is null when the scan failed.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
            }
        });
    }
}
