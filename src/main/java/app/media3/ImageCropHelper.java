package app.media3;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.media.AppPathManager;
import app.media.MediaSaver;

/**
 * Camera, crop and save steps of the album and poster screens. Files are handed to other apps
 * through the app's FileProvider (authority package + ".android7.fileprovider"); the files behind
 * the uris made here are remembered, so getPath can map them back.
 */
public class ImageCropHelper {

    public static final String AUTHORITY_SUFFIX = ".android7.fileprovider";

    public static final Map<Uri, File> files = new ConcurrentHashMap<>();

    public static Uri getUriForFile(Context context, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
        } else {
            uri = Uri.fromFile(file);
        }
        files.put(uri, file);
        return uri;
    }

    /**
     * The file path of a uri made by getUriForFile or of a file uri; null for others.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = files.get(uri);
        if (file != null) {
            return file.getAbsolutePath();
        }
        return "file".equals(uri.getScheme()) ? uri.getPath() : null;
    }

    /**
     * Starts the camera; the photo is written to a new file in the app's picture folder, whose uri
     * is returned.
     */
    public static Uri openCamera(Activity activity, int requestCode) {
        File file = new File(AppPathManager.newImagePath(activity, "camera", ".jpg"));
        Uri uri = getUriForFile(activity, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
        return uri;
    }

    /**
     * Starts the system crop on the image at sourcePath. The result is written to a new cache
     * file, whose file uri is returned; null when there is no source. The crop app gets a uri
     * from getUriForFile with write permission.
     */
    public static Uri crop(Activity activity, String sourcePath, int aspectX, int aspectY,
                           int outputWidth, int outputHeight, int requestCode) {
        if (TextUtils.isEmpty(sourcePath)) {
            return null;
        }
        File outputFile = new File(AppPathManager.getCacheFilePath(activity, AppPathManager.PICTURE_DIR, "crop", ".jpg"));
        Uri output = getUriForFile(activity, outputFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(getUriForFile(activity, new File(sourcePath)), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outputWidth > 0 && outputHeight > 0) {
            intent.putExtra("outputX", outputWidth);
            intent.putExtra("outputY", outputHeight);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return Uri.fromFile(outputFile);
    }

    public static Uri startCrop(Activity activity, String sourcePath, int aspectX, int aspectY,
                                int outputWidth, int outputHeight, int requestCode) {
        return crop(activity, sourcePath, aspectX, aspectY, outputWidth, outputHeight, requestCode);
    }

    /**
     * Copies the image into the gallery; returns its path.
     */
    public static String saveImage(Context context, File file) {
        return MediaSaver.saveFileAsJpeg(context, file);
    }

    public static String saveVideo(Context context, File file) {
        return MediaSaver.saveVideoFile(context, file);
    }

    /**
     * Writes the bitmap into the gallery; returns its path, or null when it fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return bitmap == null ? null : MediaSaver.saveJpeg(context, bitmap);
    }

    public static String saveToAlbum(Context context, Bitmap bitmap) {
        return saveBitmap(context, bitmap);
    }

    /**
     * Writes the bitmap to a new file in the app's picture folder; returns its path.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        return MediaSaver.saveBitmapAsJpeg(context, bitmap);
    }
}
