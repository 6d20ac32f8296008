/*
 * Saves images and videos to the device's shared media storage. Bitmaps are found from an explicit
 * Bitmap, a "#gif" URL loaded through Glide, an ImageView's drawable, or a blocking ImageLoader
 * fetch, then JPEG-encoded; existing files are instead handed to FileCopier. On Android Q and
 * later each save inserts a MediaStore row under Pictures or Movies and writes through its content
 * URI, deleting the row if the write fails. Earlier versions write to a path from AppPathManager
 * and then call MediaScanner. Async variants do the blocking work on the RxJava io scheduler and
 * report on the main thread, through a SaveCallback or an Observable of the saved path.
 */
package app.media;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

import com.bumptech.glide.Glide;

import app.media3.MediaScanner;

public class MediaSaver {
   /**
    * Blocks the calling thread until ImageLoader has fetched and decoded the URL, so callers here
    * reach it only through prepareBitmapSave, which saveAsync runs off the main thread.
    */
   public static Bitmap loadBitmapSync(String url){
       return ImageLoader.getInstance().loadImageSync(url);
   }
   // URLs ending in "#gif" mark animated images; the marker is stripped before loading
   public static Bitmap loadGifBitmap(Context context,String url){
       Bitmap bitmap=null;
       if(url.endsWith("#gif")){
           try {
               // For "a.png#gif" this loads "a.png". Passing Integer.MIN_VALUE for both sizes asks
               // Glide for the original dimensions, and get() blocks until the frame is decoded;
               // any failure is swallowed and leaves the result null.
               bitmap = (Bitmap) Glide.with(context).load(url.substring(0, url.length() - "#gif".length())).asBitmap().into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
           } catch (Throwable e) {
               e.printStackTrace();
           }
       }
        return bitmap;
   }
    public interface SaveCallback {
        void onSuccess(String filePath);

        void onError(Throwable error);
    }

    /**
     * Runs the bitmap resolution and the write on the io scheduler and switches back to the main
     * thread before touching the callback, so SaveCallback methods may update the UI directly; a
     * null callback makes the save fire-and-forget.
     */
    public static void saveAsync(final Context context, final Bitmap bitmap, final ImageView view, final String url, final SaveCallback callback) {
        Observable.just(context)
                .map(new Function<Context, SaveResult>() {
                    @Override
                    public SaveResult apply(Context ctx) throws Exception {
                        return prepareBitmapSave(ctx, bitmap, view, url);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<SaveResult>() {
                            @Override
                            public void accept(SaveResult result) throws Exception {
                                if (callback != null) {
                                    if (result != null && result.isSuccess()) {
                                        callback.onSuccess(result.getFilePath());
                                    } else {
                                        // A result that exists but failed, such as a write that
                                        // returned false, carries no exception, so onError gets
                                        // null here; only thrown errors reach the second consumer
                                        // with a real Throwable.
                                        callback.onError(null);
                                    }
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable error) throws Exception {
                                if (callback != null) {
                                    callback.onError(error);
                                }
                            }
                        }
                );
    }

    /**
     * Passes no view or URL, so prepareBitmapSave can only use the given bitmap.
     */
    public static void saveBitmapAsync(Context context, Bitmap bitmap, SaveCallback callback) {
        saveAsync(context, bitmap, null, null, callback);
    }

    /**
     * Passes no bitmap, so the URL (GIF first) and then the view's drawable are tried.
     */
    public static void saveViewAsync(Context context, ImageView view, String url, SaveCallback callback) {
        saveAsync(context, null, view, url, callback);
    }

    /**
     * Sources are tried in a fixed order until one gives a bitmap: the passed bitmap, a "#gif" URL
     * through Glide, the view's BitmapDrawable, then a blocking ImageLoader load of the URL.
     * Returns null when the context is null or every source comes up empty; otherwise it returns
     * buildSaveResult's result.
     */
    public static SaveResult prepareBitmapSave(Context context, Bitmap bitmap, ImageView view, String url) {
        if (context == null) return null;

        // This is assigned exactly once on every branch. The writer saves the bitmap as JPEG
        // either way, so a GIF is kept as its first frame.
        final String suffix;
        Bitmap resolved = bitmap;

        // The GIF attempt only runs when no bitmap was passed, and loadGifBitmap returns null for
        // URLs without the "#gif" marker, so ordinary URLs fall through with ".jpg".
        if (resolved == null && !TextUtils.isEmpty(url)) {
            Bitmap gif = loadGifBitmap(context, url);
            if (gif != null) {
                suffix = ".gif";
                resolved = gif;
            } else {
                suffix = ".jpg";
            }
        } else {
            suffix = ".jpg";
        }

        // A view showing a non-bitmap drawable, such as a vector or colour, is skipped and the URL
        // fallback below is used instead.
        if (resolved == null && view != null) {
            Drawable d = view.getDrawable();
            if (d != null && d instanceof BitmapDrawable) {
                resolved = ((BitmapDrawable) d).getBitmap();
            }
        }

        if (resolved == null) {
            resolved = loadBitmapSync(url);
        }

        if (resolved == null) return null;

        return buildSaveResult(context, resolved, suffix);
    }

    /**
     * Pairs the outcome with the saved path; buildSaveResult sets a null path whenever success is
     * false.
     */
    public static class SaveResult {
        public boolean success;
        public String filePath;

        public SaveResult(boolean s, String f) {
            success = s;
            filePath = f;
        }

        public boolean isSuccess() {
            return success;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }

    public static SaveResult buildSaveResult(Context context, Bitmap bitmap, String suffix) {
        String path = saveBitmapWithType(context, bitmap, suffix);
        // saveBitmapWithType returns null for a missing bitmap or failed write, and both become a
        // failed result.
        if (TextUtils.isEmpty(path)) return new SaveResult(false, null);
        return new SaveResult(true, path);
    }

    public static boolean writeBitmapToUri(Context context, Bitmap bitmap, Uri uri) {
        OutputStream out = null;
        boolean result = false;
        if (uri != null) {
            try {
                out = context.getContentResolver().openOutputStream(uri);
                result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        // The inner finally makes close run even if flush throws; an IOException
                        // from either is only logged and does not change the result.
                        try {
                            out.flush();
                        } finally {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    public static String saveJpeg(Context context, Bitmap bitmap) {
        return saveBitmapWithType(context, bitmap, ".jpg");
    }

    public static String saveBitmapWithType(Context ctx, Bitmap bmp, String suffix) {
        if (bmp == null) return null;

        String filePath = null;
        boolean result;
        // writeBitmapToUri always encodes JPEG, so the entry is labelled and named as JPEG whatever
        // suffix is asked for.
        String mimeType = "image/jpeg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // The row is created before any bytes are written and its path is read right away, so
            // the path is known even though the write below may still fail.
            Uri uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            filePath = MediaScanHelper.getPathFromUri(ctx, uri);
            result = writeBitmapToUri(ctx, bmp, uri);
            // Removes the empty MediaStore row so a failed save leaves no blank entry in the
            // gallery.
            if (!result && uri != null) {
                ctx.getContentResolver().delete(uri, null, null);
            }
        } else {
            // Below Q the file goes to an app-chosen path and must be indexed by the scanner
            // afterwards, since no MediaStore row is created.
            filePath = AppPathManager.newImagePath(ctx, null, ".jpg");
            result = writeBitmapToUri(ctx, bmp, Uri.fromFile(new File(filePath)));
            notifyMediaScanner(ctx, filePath);
        }
        // Only a successful write yields a path; on failure callers get null on both branches.
        return result ? filePath : null;
    }

    public static String saveFileAsJpeg(Context ctx, File file) {
        return saveFileWithType(ctx, file, ".jpg");
    }

    /**
     * Copies an existing file as is, so unlike the bitmap savers the MIME type follows the suffix:
     * ".gif" gives image/gif and anything else image/jpeg. Returns null for a null file or a
     * failed copy.
     */
    public static String saveFileWithType(Context ctx, File file, String suffix) {
        if (file == null) return null;

        String filePath;
        String mimeType = ".gif".equals(suffix) ? "image/gif" : "image/jpeg";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = ctx.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            filePath = MediaScanHelper.getPathFromUri(ctx, uri);
            try {
                FileCopier.copyToUri(ctx, file, uri);
            } catch (IOException e) {
                e.printStackTrace();
                if (uri != null) {
                    ctx.getContentResolver().delete(uri, null, null);
                }
                return null;
            }
        } else {
            // Below Q the suffix also becomes the file's extension, so a GIF keeps its ".gif"
            // name.
            filePath = AppPathManager.newImagePath(ctx, null, suffix);
            Uri uri = Uri.fromFile(new File(filePath));
            try {
                FileCopier.copyToUri(ctx, file, uri);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            notifyMediaScanner(ctx, filePath);
        }
        return filePath;
    }

    public static Observable<String> saveFileAsJpegObservable(final Context context, final File file) {
        // Any exception in the save becomes an empty-string item through onErrorReturnItem, so
        // subscribers get "" on error rather than an onError call.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = saveFileAsJpeg(context, file);
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem("");
    }

    public static String saveBitmapAsJpeg(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        String filePath = AppPathManager.newImagePath(context, null, ".jpg");
        if (!writeBitmapToUri(context, bitmap, Uri.fromFile(new File(filePath)))) return null;
        return filePath;
    }

    public static String saveBitmapAsGif(Context ctx, Bitmap gifBitmap) {
        return saveBitmapWithType(ctx, gifBitmap, ".gif");
    }

    public static String saveFileAsGif(Context context, File file) {
        return saveFileWithType(context, file, ".gif");
    }

    public static Observable<String> saveFileAsGifObservable(final Context context, final File gifFile) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = saveFileAsGif(context, gifFile);
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem("");
    }

    /**
     * Same flow as saveFileWithType but aimed at the Movies directory and the video collection,
     * always as video/mp4. The Images.Media column constants come from MediaStore.MediaColumns, so
     * they name the same columns in the video table.
     */
    public static String saveVideoFile(Context ctx, File file) {
        if (file == null) return null;

        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            Uri uri = ctx.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            path = MediaScanHelper.getPathFromUri(ctx, uri);
            try {
                FileCopier.copyToUri(ctx, file, uri);
            } catch (IOException e) {
                e.printStackTrace();
                if (uri != null) {
                    ctx.getContentResolver().delete(uri, null, null);
                }
                return null;
            }
        } else {
            path = AppPathManager.newVideoPath(ctx, null, ".mp4");
            Uri uri = Uri.fromFile(new File(path));
            try {
                FileCopier.copyToUri(ctx, file, uri);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            notifyMediaScanner(ctx, path);
        }
        return path;
    }

    public static Observable<String> saveVideoObservable(final Context context, final File file) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = saveVideoFile(context, file);
                emitter.onNext(path);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturnItem("");
    }

    /**
     * The pre-Q save paths call this after writing a file directly, since those writes create no
     * MediaStore entry.
     */
    public static void notifyMediaScanner(Context context, String filePath) {
        MediaScanner.scanFile(context, filePath);
    }
}
