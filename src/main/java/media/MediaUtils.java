/*
 * Provides static helpers that copy local or downloaded media into the device gallery, plus file,
 * size and bitmap utilities. The main path starts at downloadWithPermission. Once the permission
 * request succeeds, a URL starting with "http" is queued by startAudioDownload, and the finished
 * local file is passed to saveToGalleryAsync; any other string is handed to saveToGalleryAsync
 * directly. saveToGalleryAsync runs writeToGallery on an IO thread and reports the boolean outcome
 * on the main thread. One DownloadListener2 receives progress for both phases: download
 * percentages are halved, and copy percentages are mapped to 50 to 100 when the source is marked
 * for deletion.
 */
package media;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.common2.ImageFileUtils;

import com.quarinex.component.function.kibana.KWKibanaTXYException;

import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.upload2.FileType;

import app.media.MediaScanHelper;

import app.account.SdkRegistry;

import app.media.AppPathManager;

import app.download.DownloadListener2;

import app.upload.FileUpDownloadApi;

import app.upload2.UploadItem;

public class MediaUtils {

    /**
     * Chunk size of the copy loops in writeToGallery; each chunk read posts one progress event, so
     * a smaller buffer means more main-thread posts.
     */
    public static final int BUFFER_SIZE = 1024;
    /**
     * Matches any run of non-whitespace that contains a "?"; getFileExtension uses find() on it to
     * decide whether to cut a query string off the last path segment.
     */
    public static final Pattern URL_QUERY_PATTERN = Pattern.compile("\\S*[?]\\S*");

    public static void downloadAudio(Context context, String url, DownloadListener2 listener) {
        startAudioDownload(context, url, listener);
    }

    public static void saveToGallery(Context context, String path, DownloadListener2 listener, boolean needDelSourceFile) {
        saveToGalleryAsync(context, path, listener, needDelSourceFile);
    }

    /**
     * Synchronous and runs on the caller's thread; saveToGalleryAsync calls it from the IO
     * scheduler.
     */
    public static boolean copyToGallery(Context context, String path, final DownloadListener2 listener, final boolean deleteSource) {
        return writeToGallery(context, path, listener, deleteSource);
    }

    /**
     * The zero guard keeps an unknown total from dividing by zero. Example: 512 of 2048 bytes
     * gives 25.
     */
    public static int calculatePercent(long finished, long totalSize) {
        if (totalSize == 0) {
            return 0;
        }
        return (int) ((double) finished * 100 / (double) totalSize);
    }


    /**
     * Returns true only when every byte of the source was copied; an empty path, a missing source,
     * an unopened descriptor or a stream exception gives false. The target location depends on the
     * SDK level.
     */
    @SuppressLint("CheckResult")
    public static boolean writeToGallery(Context context, final String path, final DownloadListener2 listener, final boolean deleteSource) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // From Android 10 on, the copy goes into a new MediaStore video row under the Movies
        // directory with MIME type video/mp4, whatever the source type; no display name is put
        // into contentValues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
            contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
            Uri fileUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
            MediaScanHelper.scanUri(context, fileUri);
            ParcelFileDescriptor pfd = null;
            try {
                // A FileNotFoundException leaves pfd null, which the check below turns into a
                // false result.
                pfd = context.getContentResolver().openFileDescriptor(fileUri, "rw");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (pfd == null) {
                return false;
            }
            File sourceFile = new File(path);
            InputStream is = null;
            FileOutputStream fos = null;
            boolean result = false;
            try {
                // Returning here still runs the finally block, so the descriptor opened above is
                // closed.
                if (!sourceFile.exists()) {
                    return false;
                }
                // Taken once before copying and used as the denominator of every progress event.
                final long total = sourceFile.length();
                is = new FileInputStream(new File(path));
                fos = new FileOutputStream(pfd.getFileDescriptor());

                int len;
                int copyResult = 0;
                final byte[] buffer = new byte[BUFFER_SIZE];

                while ((len = is.read(buffer)) != -1) {
                    copyResult += len;
                    if (listener != null) {
                        // Copied into a final local so each posted event carries the count at the
                        // moment of its own read, not a later total.
                        final long writtenSoFar = copyResult;
                        // Each event is posted to the main thread through a one-item Observable
                        // and the loop does not wait for it, so events arrive after the copy has
                        // moved on; the empty error consumer swallows exceptions thrown by the
                        // listener.
                        Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // Example: 3072 of 4096 bytes gives p = 75; with deleteSource the
                                // reported value is 75 / 2 + 50 = 87, since the long division
                                // drops the half.
                                long p = (long) ((double) writtenSoFar * 100 / (double) total);
                                // 先下载再保存时，复制进度映射到 50~100
                                listener.onProgress(path, writtenSoFar, total, (int) (deleteSource ? (p / 2 + 50) : p));
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
                    }
                    // The event for a chunk is posted before that chunk is written, so a reported
                    // count can run slightly ahead of the bytes on disk.
                    fos.write(buffer, 0, len);
                }
                // Set only after the loop reaches end of stream without throwing.
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (pfd != null) {
                    try {
                        pfd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        } else {
            // Below Android 10, the file goes into a folder named after the package inside the
            // public Pictures directory, and the media scanner is asked to index it afterwards.
            File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (picturesDir == null) {
                return false;
            }

            File mediaStorageDir = new File(picturesDir, context.getPackageName());
            // An existing folder is reused; if it is missing and cannot be created, nothing is
            // copied.
            if (!mediaStorageDir.exists() && !mediaStorageDir.mkdirs()) {
                return false;
            }

            // The file is named with the current time in milliseconds plus the source extension. A
            // path whose last segment has no dot gives a name with no extension.
            String extension = getFileExtension(path);
            // Example: source "/x/clip.mp4" copied at time t gives "t.mp4".
            String targetFilename = System.currentTimeMillis() + (extension.isEmpty() ? "" : "." + extension);
            File targetFile = new File(mediaStorageDir, targetFilename);
            if (targetFile.exists()) {
                // deleteOnExit only schedules removal at VM exit; the FileOutputStream below
                // truncates and overwrites an existing file.
                targetFile.deleteOnExit();
            }

            InputStream is = null;
            FileOutputStream fos = null;
            boolean result = false;
            File sourceFile = new File(path);
            try {
                // A missing source skips the copy and leaves result false without throwing.
                if (sourceFile.exists()) {
                    final long total = sourceFile.length();
                    is = new FileInputStream(sourceFile);
                    fos = new FileOutputStream(targetFile);

                    int len;
                    int copyResult = 0;
                    final byte[] buffer = new byte[BUFFER_SIZE];

                    while ((len = is.read(buffer)) != -1) {
                        copyResult += len;
                        if (listener != null) {
                            final long writtenSoFar = copyResult;
                            Observable.just(true).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    long p = (long) ((double) writtenSoFar * 100 / (double) total);
                                    listener.onProgress(path, writtenSoFar, total, (int) (deleteSource ? (p / 2 + 50) : p));
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                        }
                        fos.write(buffer, 0, len);
                    }

                    // The source is removed only after the whole copy succeeded; the return value
                    // of delete is ignored, so result stays true even if the file remains.
                    if (deleteSource) {
                        sourceFile.delete();
                    }
                    result = true;
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // The scan is requested whether or not the copy succeeded, and the completion callback
            // does nothing, so this method does not wait for indexing.
            MediaScannerConnection.scanFile(context,
                    new String[]{targetFile.getAbsolutePath()},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            return result;
        }
    }


    /**
     * Picks a cache subfolder by file type, with a null or other type falling to the generic
     * folder, and names the file by the MD5 of the URL, so the same URL always maps to the same
     * path. The returned name has no extension.
     */
    public static String getDownloadPath(Context context, String url, FileType fileType) {
        String dir;
        if (fileType == FileType.PHOTO) {
            dir = AppPathManager.getCacheDir(context, "picture", "download").getAbsolutePath();
        } else if (fileType == FileType.VIDEO) {
            dir = AppPathManager.getCacheDir(context, "video", "download").getAbsolutePath();
        } else if (fileType == FileType.AUDIO) {
            dir = AppPathManager.getCacheDir(context, "music", "download").getAbsolutePath();
        } else {
            dir = AppPathManager.getCacheDir(context, "", "download").getAbsolutePath();
        }
        // A ".nomedia" file tells the Android media scanner to skip this folder, keeping cached
        // downloads out of the gallery; a failure to create it is printed and ignored.
        File hideFile = new File(dir + "/.nomedia");
        if (!hideFile.exists()) {
            try {
                hideFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return dir + File.separator + ImageFileUtils.getMd5(url);
    }

    /**
     * Returns a Handler bound to the calling thread, preparing a Looper first when the thread has
     * none.
     */
    public static Handler getLooperHandler() {
        Looper looper = Looper.myLooper();
        Handler result = null;
        if (looper != null) {
            result = new Handler(looper);
        } else {
            try {
                Looper.prepare();
                result = new Handler(Looper.myLooper());
                // Messages posted to this handler run once this thread calls Looper.loop().
            } catch (Exception e) {
                e.printStackTrace();
                result = new Handler(Looper.myLooper());
            }
        }
        return result;
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Depth first: children are deleted before their parent because File.delete fails on a
     * non-empty directory. A null listFiles result skips the children, and the final delete then
     * fails without an error.
     */
    public static void deleteRecursively(File dir) {
        if (dir == null) {
            return;
        }

        if (dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null) {
                int length = files.length;
                for (int i = 0; i < length; i++) {
                    deleteRecursively(files[i]);
                }
            }
        }
        try {
            dir.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deletePath(String path) {
        File dir = new File(path);
        // A path that does not exist is ignored.
        if (dir.exists()) {
            MediaUtils.deleteRecursively(dir);
        }
    }

    /**
     * 把字节数格式化为 B/K/M/G 字符串
     */
    public static String formatFileSize(long len) {
        String result;
        DecimalFormat df = new DecimalFormat(".##");
        // Zero and negative sizes both give "0M".
        if (len <= 0) {
            result = "0M";
        } else if (len < 1024) {
            result = df.format((double) len) + "B";
        } else if (len / 1024 < 1024) {
            result = df.format((double) len / 1024) + "K";
        } else if (len / (1024 * 1024) < 1024) {
            result = df.format((double) len / (1024 * 1024)) + "M";
        } else {
            // 1024 * 1024 * 1024 is 2^30 and still fits in an int, so the divisor does not
            // overflow.
            result = df.format((double) len / (1024 * 1024 * 1024)) + "G";
        }
        // The ".##" pattern has no minimum integer digit, so a value below one would print as
        // ".5"; a leading zero is added in that case.
        if (result.startsWith(".")) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Tries the content resolver first, then decodes the Uri's path as a plain file, which covers
     * file Uris; null if both fail.
     */
    public static Bitmap loadBitmap(Uri imgUri, Context context) {
        if (imgUri == null) {
            return null;
        }
        Bitmap bmp = null;
        try {
            bmp = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imgUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (bmp == null) {
            try {
                bmp = BitmapFactory.decodeFile(imgUri.getPath());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }

    public static String getFileName(String url) {
        String[] parts = url.split("[/]");
        return "/" + (parts != null && parts.length > 0 ? parts[parts.length - 1] : "");
    }


    /**
     * Saves one frame of the video as a JPEG and returns its path, or "" when no frame is returned
     * or the source is rejected. Exceptions other than IllegalArgumentException still propagate
     * after the retriever is released.
     */
    public static String getVideoThumbnail(Context context, String videoPath) {
        String imagePath = "";
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null) {
                imagePath = AppPathManager.getAppFilePath(context, "picture", "upload", ".jpg");
                MediaUtils.saveBitmapToFile(imagePath, bitmap);
                // Frees the frame's pixel memory once it is written; the bitmap must not be used
                // after this.
                bitmap.recycle();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            imagePath = "";
        } finally {
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (java.io.IOException ignored) {
                    // release() declares IOException on newer SDKs; there is nothing left to free.
                }
            }
        }
        return imagePath;
    }

    public static void downloadWithPermission(final Activity activity, final String url, final DownloadListener2 listener) {
        // A null activity or empty URL returns without any listener callback.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        PermissionRequest.withActivity(activity).setPermissions(PermissionConstants.PERMISSIONS[1]).setCallback(new PermissionCallback() {
            @Override
            public void onPermissionsGranted(String[] permissionNames, int[] results) {
                if (listener != null) {
                    listener.onStarted(url);
                }
                // The "http" prefix also matches "https"; anything else is treated as a local
                // path.
                boolean isRemoteUrl = url.startsWith("http");
                if (isRemoteUrl) {
                    MediaUtils.downloadAudio(activity, url, listener);
                } else {
                    MediaUtils.saveToGallery(activity, url, listener, false);
                }
            }

            @Override
            public void onPermissionsDenied(String[] permissionNames, int[] results) {
                // On denial only a toast is shown; the listener gets no callback.
                SdkRegistry.getInstance().getToast().showResource(activity, com.quarinex.fileupdownload.R.string.base_permissions_content);
            }
        }).request();
    }

    /**
     * The copy runs in map on the IO scheduler, so exceptions thrown there reach the error
     * consumer; a false result and an error both end in onError with null item and message. The
     * Disposable is not kept, so the work cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    public static void saveToGalleryAsync(final Context context, final String path, final DownloadListener2 listener, final boolean needDelSourceFile) {
        Observable.just(true).map(new Function<Boolean, Boolean>() {
            @Override
            public Boolean apply(Boolean aBoolean) throws Exception {
                return copyToGallery(context, path, listener, needDelSourceFile);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (listener != null) {
                        listener.onCompleted(path, null);
                    }
                } else {
                    if (listener != null) {
                        listener.onError(path, null, null);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (listener != null) {
                    listener.onError(path, null, null);
                }
            }
        });
    }

    /**
     * Halves the manager's percentages to 0 to 50 so the gallery copy can fill 50 to 100. The
     * manager's onStarted is dropped, since downloadWithPermission already reported the start.
     */
    public static void startAudioDownload(final Context context, final String url, final DownloadListener2 listener) {
        FileUpDownloadApi.getInstance().getDownloadManager().enqueueToDefaultPath(FileType.AUDIO, url, new DownloadListener2() {
            @Override
            public void onStarted(String url) {
            }

            @Override
            public void onProgress(String url, long finished, long length, int progress) {
                if (listener != null) {
                    listener.onProgress(url, finished, length, progress / 2);
                }
            }

            @Override
            public void onCanceled(String url) {
                if (listener != null) {
                    listener.onCanceled(url);
                }
            }

            @Override
            public void onError(String url, UploadItem item, String errMsg) {
                if (listener != null) {
                    listener.onError(url, item, errMsg);
                }
            }

            @Override
            public void onCompleted(String url, UploadItem item) {
                if (item != null) {
                    // deleteSource is true here, which selects the 50 to 100 progress mapping and,
                    // before Android 10, removes the downloaded file after copying.
                    saveToGallery(context, item.localPath, listener, true);
                } else if (listener != null) {
                    // A completion without an item is reported as an error.
                    listener.onError(url, null, null);
                }
            }
        });

    }

    public static String getFileExtension(String url) {
        Matcher matcher = URL_QUERY_PATTERN.matcher(url);
        String[] parts = url.split("/");
        String fileName = parts[parts.length - 1];
        if (matcher.find()) {
            fileName = fileName.split("\\?")[0];
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }


    /**
     * The report is sent only when a logger is registered; otherwise it is dropped silently.
     */
    public static void reportError(int statusCode, String errMsg) {
        KWKibanaTXYException e = new KWKibanaTXYException();
        e.setStatusCode(statusCode);
        e.setErrorMsg(errMsg);
        if (SdkRegistry.getInstance().getKibanaer() != null) {
            SdkRegistry.getInstance().getKibanaer().logKibanaException(e);
        }
    }

    /**
     * Writes JPEG at quality 100 whatever the file name says, and returns compress's result; a
     * null bitmap or a file that cannot be opened gives false.
     */
    public static boolean saveBitmapToFile(String newPngFile, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        boolean result = false;
        try {
            fileOutputStream = new FileOutputStream(newPngFile);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
