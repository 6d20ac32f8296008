package wechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stands in for the WeChat app's side of the WeChat open SDK: the content provider
 * (authority com.tencent.mm.sdk.comm.provider, and com.tencent.mm.sdk.plugin.provider for the
 * app's shared preferences) the SDK asks to launch a mini program and the like.
 * It keeps every request, in order, as the request's last path segment followed by its arguments
 * (for launchWXMiniprogram: app id, mini program user name, page path, type, ext data), and
 * answers with an empty cursor, except for the SDK's question for the app's supported API level
 * (shared preference "_build_info_sdk_int_"), answered with the level the installed WeChat app
 * declares (its meta-data "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION").
 */
public class WeChatAppProvider extends ContentProvider {

    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";

    /** The authority under which the SDK reads the app's shared preferences. */
    public static final String PLUGIN_AUTHORITY = "com.tencent.mm.sdk.plugin.provider";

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
        if ("sharedpref".equals(uri.getLastPathSegment()) && selectionArgs != null && "_build_info_sdk_int_".equals(selectionArgs[0])) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "key", "type", "value"});
            cursor.addRow(new Object[]{0, selectionArgs[0], 1, String.valueOf(declaredApiLevel())});
            return cursor;
        }
        return new MatrixCursor(new String[]{"_id"});
    }

    /** The open SDK API level the installed WeChat app declares in its meta-data, 0 without one. */
    private int declaredApiLevel() {
        try {
            Bundle metaData = getContext().getPackageManager().getApplicationInfo("com.tencent.mm", PackageManager.GET_META_DATA).metaData;
            return metaData == null ? 0 : metaData.getInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION");
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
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
