/*
 * Extends the web page activity with one file path, handed in by startActivity, that the page
 * reaches under the key "cut_screen_feedback". Querying that key decodes the image at the path and
 * returns it as Base64 JPEG text. Setting a value for that key asks for two permissions and, once
 * they are granted, deletes the file or directory at the path. Other keys go to the parent.
 */
package com.quarinex.component.h5.mvp;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.quarinex.component.h5.KidH5Activity;

import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;
import app.account.SdkRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CutScreenH5Activity extends KidH5Activity {

    /**
     * Read from the "photo_path_url" extra in onCreate; it stays null if the activity was started
     * without that extra.
     */
    public String filePath;

    public static void startActivity(Context context, String url, String filePath) {
        Intent intent = new Intent(context, CutScreenH5Activity.class);
        intent.putExtra("photo_path_url", filePath);
        intent.putExtra("key_web_url", url);
        // NEW_TASK lets the activity start from a non-Activity context, such as an application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // filePath is still null while the parent's onCreate runs.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            this.filePath = intent.getStringExtra("photo_path_url");
        }
    }

    @Override
    public String kwQueryValueByKey(String key) {
        if (TextUtils.equals("cut_screen_feedback", key)) {
            try {
                if (!TextUtils.isEmpty(filePath)) {
                    // decodeFile returns null for a file it cannot decode. bitmapToBase64 then
                    // returns null, and that null is returned instead of the parent's answer.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    return bitmapToBase64(bitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached for any other key, for an empty path, or after an exception while reading.
        return super.kwQueryValueByKey(key);
    }

    @Override
    public void kwSetKeyAndValue(String key, String value) {
        // The parent handles the value first. For the feedback key, the file is removed only after
        // both permissions are granted; a denial leaves it in place.
        super.kwSetKeyAndValue(key, value);
        if (TextUtils.equals("cut_screen_feedback", key) && !TextUtils.isEmpty(filePath)) {
            final File file = new File(filePath);
            PermissionRequest.withActivity(this)
                    .setPermissions(PermissionConstants.PERMISSIONS[0], PermissionConstants.PERMISSIONS[1])
                    .setCallback(new PermissionCallback() {
                        @Override
                        public void onPermissionsDenied(String[] permissions, int[] grantResults) {

                        }

                        @Override
                        public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                            deleteFile(file);
                        }
                    })
                    .request();
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                // Quality 100 is the highest JPEG setting, and Base64.DEFAULT breaks the encoded
                // output into lines.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Deletes recursively, removing a directory's entries before the directory itself, because a
     * non-empty directory cannot be deleted. A missing path shows a toast instead.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        } else {
            SdkRegistry.getInstance().getToast().showText(this, "\u6587\u4ef6\u4e0d\u5b58\u5728\uff01");
        }
    }
}
