package wechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the WeChat app's side of the WeChat open SDK: the content provider
 * (authority com.tencent.mm.sdk.comm.provider) the SDK asks to launch a mini program and the like.
 * It keeps every request, in order, as the request's last path segment followed by its arguments
 * (for launchWXMiniprogram: app id, mini program user name, page path, type, ext data), and
 * answers with an empty cursor.
 */
public class WeChatAppProvider extends ContentProvider {

    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";

    private static final List<List<String>> requests = Collections.synchronizedList(new ArrayList<>());

    /** The requests received so far, each as [name, argument...]. */
    public static List<List<String>> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    @Override
    public boolean onCreate() {
        requests.clear();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> request = new ArrayList<>();
        request.add(uri.getLastPathSegment());
        if (selectionArgs != null) {
            request.addAll(Arrays.asList(selectionArgs));
        }
        requests.add(request);
        return new MatrixCursor(new String[]{"_id"});
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
