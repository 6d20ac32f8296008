/*
 * Connects saved files with the Android media store. Scan requests hand a path with a fixed MIME
 * type to MediaScannerConnection, or a uri to the scan broadcast; getPath and getImageContentUri
 * translate between content uris and file paths through the DATA column. No state is kept between
 * calls.
 */
package app.media;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Media store look-ups and media scanner requests for saved pictures and videos.
 */
public class MediaScanHelper {

    public static void scanImage(Context context, String path) {
        // The scanner is told image/jpeg for any path passed here, as scanVideo uses video/mp4.
        scan(context, path, "image/jpeg");
    }

    public static void scanVideo(Context context, String path) {
        scan(context, path, "video/mp4");
    }

    private static void scan(Context context, String path, String mimeType) {
        // A null context or empty path returns without scanning; no completion listener is passed,
        // so callers are not told when the scan ends.
        if (context == null || TextUtils.isEmpty(path)) {
            return;
        }
        MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{path},
                new String[]{mimeType}, null);
    }

    @SuppressWarnings("deprecation")
    public static void scanUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    /**
     * The MIME type by the file's extension; "image/jpeg" when it is unknown.
     */
    public static String getMimeType(File file) {
        // E.g. "/x/Shot.PNG" gives "PNG", lowercased to "png", giving "image/png"; "a.xyz" or no
        // extension ends in the jpeg default.
        String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String type = TextUtils.isEmpty(extension) ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "image/jpeg" : type;
    }

    /**
     * The file path behind a file or media store uri; null when there is none.
     */
    @SuppressWarnings("deprecation")
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris carry the path themselves; any other scheme is looked up in its content
        // provider.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            // A provider that fails the query, e.g. one without the DATA column, ends in null
            // rather than an exception.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Same result as getPath.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }

    public static String scanFile(Context context, Uri uri) {
        return getPath(context, uri);
    }

    /**
     * The media store uri of the image at path, added to the store when it is not there yet.
     */
    @SuppressWarnings("deprecation")
    public static Uri getImageContentUri(Context context, String path) {
        Cursor cursor = null;
        try {
            // Matches the exact path in DATA and builds the uri from the first row's _ID.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID},
                    MediaStore.Images.Media.DATA + "=?", new String[]{path}, null);
            if (cursor != null && cursor.moveToFirst()) {
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        cursor.getLong(0));
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No row matched: a new row holding only the path is inserted, and the uri the resolver
        // returns is passed back. Query or insert failures are not caught here.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}
