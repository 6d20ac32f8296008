/*
 * Static helpers centred on saving a remote image to the device gallery, plus unrelated URL,
 * string, view, reflection and cookie utilities. The save path runs
 * requestStoragePermissionAndSave, then downloadImage and downloadAndSaveImage. That fetches the
 * bitmap on an RxJava io thread, and saveBitmapToGallery and saveBitmapToPicturesDir pick a path
 * under public Pictures/haiziwang, or a private fallback through getOrCreateDirectory.
 * compressBitmapToFile writes the JPEG, scanMediaFile registers it, and a toast reports the result
 * on the main thread. The class holds no mutable state, only constants. Toasts, WebView domains
 * and cookie domains all come from the SdkRegistry singleton.
 */
package app.common2;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import app.route2.PathTriple;
import app.permission.PermissionCallback;
import app.permission.PermissionConstants;
import app.permission.PermissionRequest;
import com.trello.rxlifecycle2.LifecycleProvider;
import app.image3.ImageLoaderUtils;
import com.bumptech.glide.Glide;
import app.account.SdkRegistry;

import com.quarinex.component.R;
import com.quarinex.component.base.KidBaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 图片文件工具类
 */
public class ImageFileUtils {

    /**
     * Folder name used under the public Pictures directory, and as the fallback directory name,
     * when gallery images are saved.
     */
    public static final String APP_DIR_NAME = "haiziwang";
    /**
     * Folder appended to the external storage root only when getOrCreateDirectory is asked to
     * force the SD card.
     */
    public static final String QUARINEX_DIR_NAME = "quarinex";
    public static final String QUERY_SEPARATOR = "?";
    public static final String DRAWABLE_SCHEME = "drawable://";
    public static final String FILE_SCHEME = "file://";
    public static final String WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 获取目标目录
     *
     * @param ctx
     *            上下文
     * @param dirName
     *            路径
     * @param forceSDCard
     *            是否强制使用SD卡
     * @return 目标目录文件
     */
    public static File getOrCreateDirectory(Context ctx, String dirName, boolean forceSDCard) {
        String path = "";
        if (isExternalStorageMounted()) {
            if (forceSDCard) {
                // Forcing the SD card roots the path at external storage plus "quarinex".
                // Otherwise the app-specific external files dir is used, and internal files when
                // nothing is mounted.
                path = getSDCardPath() + File.separator + QUARINEX_DIR_NAME;
            } else {
                path = getExternalFilesDirPath(ctx);
            }
        } else {
            path = getFilesDirPath(ctx);
        }
        if (!TextUtils.isEmpty(dirName)) {
            path += File.separator + dirName;
        }
        File dir = new File(path);
        // A plain file at the target path would stop mkdirs from creating the directory, so it is
        // deleted first.
        if (dir.exists() && !dir.isDirectory()) {
            dir.delete();
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the same File is returned whether or not the
            // directory now exists.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 自动生成文件名称
     *
     * @param suffix
     *            文件后缀
     * @param prefix
     *            文件名称前缀
     */
    public static String generateFileName(String suffix, String prefix) {
        // The suffix must carry its own dot. Prefix "kw", time 123456 and random 42 give
        // "kw_12345642.jpg". The random part is 0 to 999 and is not zero-padded, so name lengths
        // vary.
        return new StringBuilder().append(TextUtils.isEmpty(prefix) ? "" : prefix + "_").append(System.currentTimeMillis())
                .append(new Random().nextInt(1000)).append(suffix).toString();
    }

    /**
     * 从URL中取出对应的key的value, 正则匹配
     * @param url
     * @param key
     * @return
     */
    public static String getQueryParameter(String url, String key){
        // Returns the empty string when the URL is empty, has no "?" after its first character, or
        // lacks the key.
        String result = "";
        if(!TextUtils.isEmpty(url)){
            int index = url.indexOf(QUERY_SEPARATOR);
            if(index > 0){
                // The key goes into the regex unescaped and case-insensitive, with no boundary
                // before it, so it also matches the end of a longer name. For key "id" on
                // "x?uid=7&id=3" the first match wins and "7" is returned. Group 2 is the value up
                // to the next "&" or "#".
                Pattern pattern = Pattern.compile("(" + key + "=([^&#]*))", Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(url);
                if(matcher.find()){
                    result = matcher.group(2);
                    try {
                        // If decoding fails, result keeps the raw matched text, since the catch
                        // leaves it unchanged.
                        result = URLDecoder.decode(result, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
        }
        return result;
    }

    /**
     * 查看存储权限
     *
     * @param context
     * @return
     */
    public static boolean hasStoragePermission(Context context) {
        // Checks only WRITE_EXTERNAL_STORAGE, for either the calling process or this one.
        return PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION);
    }

    /**
     * 字符是否中文
     *
     * @param c
     * @return
     */
    public static boolean isCjkChar(char c) {
        Character.UnicodeBlock unicodeBlock = Character.UnicodeBlock.of(c);
        // The check is by Unicode block, so besides ideographs it also accepts general punctuation
        // such as the em dash, CJK symbols, and every halfwidth or fullwidth form, including
        // fullwidth Latin letters.
        return unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || unicodeBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

    public static boolean isZeroId(String id) {
        // Treats null, empty, and any id starting with six zeros as a zero id, for example
        // "000000123".
        return TextUtils.isEmpty(id) || id.startsWith("000000");
    }

    /**
     * Despite the name, returns the literal text "null" for null or whitespace-only input, so
     * buildTrackKey never gets an empty segment. Other strings are returned untrimmed.
     */
    public static String nullIfBlank(String str) {
        if (str == null) {
            return "null";
        }

        if (TextUtils.equals("", str.trim())) {
            return "null";
        }
        return str;
    }

    public static void requestStoragePermissionAndSave(final Activity activity, final LifecycleProvider provider, final String url) {
        // A null activity or provider ends the call with no feedback. An empty url shows the
        // invalid-input toast.
        if (null == activity || null == provider) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            showToastRes(activity, R.string.base_invalid);
            return;
        }
        PermissionRequest.withActivity(activity)
                .setPermissions(new String[]{PermissionConstants.STORAGE[0], PermissionConstants.STORAGE[1]})
                .setCallback(new PermissionCallback() {
                    @Override
                    public void onPermissionsGranted(String[] permissions, int[] grantResults) {
                        // Runs only after the user grants the permissions. The actual download and
                        // save happen asynchronously in downloadAndSaveImage.
                        downloadImage(activity, url, provider);
                    }

                    @Override
                    public void onPermissionsDenied(String[] permissions, int[] grantResults) {
                        SdkRegistry.getInstance().getToast().showResource(activity, R.string.base_permissions_content);
                    }
                }).request();
    }

    /**
     * Rebuilds the query from the remaining names, keeping path and fragment. Names come from a
     * set and each takes its first value, so "a?x=1&y=2&x=3" without y becomes "a?x=1". Every kept
     * value is re-encoded with Uri.encode.
     */
    public static String removeQueryParameter(String url, String withoutThisParam) {
        Uri uri = Uri.parse(url);
        if (uri == null) {
            return url;
        }

        Set<String> queryNames = uri.getQueryParameterNames();
        StringBuilder newQuery = new StringBuilder();

        for (String param : queryNames) {
            if (TextUtils.equals(param, withoutThisParam)) {
                continue;
            }

            if (newQuery.length() > 0) {
                newQuery.append("&");
            }

            newQuery.append(param).append("=").append(Uri.encode(uri.getQueryParameter(param)));
        }

        return uri.buildUpon().clearQuery().encodedQuery(newQuery.toString()).build().toString();
    }

    /**
     * Maps null, and only null, to the empty string. Non-empty input is returned as is.
     */
    public static String emptyIfNull(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return str;
    }

    public static void showToastRes(Context context, int resId) {
        // The toast is skipped silently when the registry or its toast handler is missing.
        // showToast below behaves the same way.
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getToast() != null) {
            SdkRegistry.getInstance().getToast().showResource(context, resId);
        }
    }

    public static void showToast(Context context, String str) {
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getToast() != null) {
            SdkRegistry.getInstance().getToast().showText(context, str);
        }
    }

    public static void displayImage(Context context, String path, ImageView view) {

        if (view == null || context == null) {
            return;
        }

        if (TextUtils.isEmpty(path)) {
            return;
        }

        // Whether or not the view has been measured yet, Glide loads path straight into it with no
        // size override.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Glide.with(context).load(path).into(view);
        } else {
            Glide.with(context).load(path).into(view);
        }
    }

    /**
     * Drops every char that isCjkChar accepts, so "ab中c" becomes "abc". Null or empty input gives
     * "".
     */
    public static String removeCjkChars(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }

        StringBuilder result = new StringBuilder();

        for (char ch : str.toCharArray()) {
            if (!isCjkChar(ch)) {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Returns false when there is no webview provider, no configured domains, a scheme other than
     * http or https, or an empty host.
     */
    public static boolean isWebviewDomain(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        boolean isValid = false;

        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getWebviewProvider() != null) {
            List<String> domains = SdkRegistry.getInstance().getWebviewProvider().getDomains();

            if (domains == null || domains.isEmpty()) {
                return isValid;
            }

            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if (!("http".equals(scheme) || "https".equals(scheme)) || TextUtils.isEmpty(host)) {
                return false;
            }

            for (String each : domains) {
                if (TextUtils.isEmpty(each)) {
                    continue;
                }
                // Each configured domain is used as a regex. The host must equal it or end with
                // "." plus it, so "example.com" accepts "m.example.com" but not "badexample.com".
                isValid = host.matches("(.*\\.)?" + "(" + each + ")");
                if (isValid) {
                    return true;
                }
            }
        }

        return isValid;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Guarding on isRecycled lets this be called more than once on the same bitmap.
        if (null != bitmap && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Both overloads fix isSdCard to false. That flag only matters when no public Pictures
     * directory is available and the private fallback path is used.
     */
    public static Boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        return saveBitmapToPicturesDir(context, bitmap, false, true);
    }

    public static Boolean saveBitmapToGallery(Context context, Bitmap bitmap, boolean forceSd) {
        return saveBitmapToPicturesDir(context, bitmap, false, forceSd);
    }

    /**
     * 使用直接访问Public Directory的方式保存图片
     *
     * @param context
     * @param bitmap
     * @param isSdCard
     * @param forceSd
     * @return
     */
    public static Boolean saveBitmapToPicturesDir(Context context, Bitmap bitmap, boolean isSdCard, boolean forceSd) {
        File quarinexDir = new File(APP_DIR_NAME);
        if (!quarinexDir.exists()) {
            quarinexDir.mkdirs();
        }
        // File names take the form "kw_" plus millis plus random plus ".jpg", so two saves in the
        // same millisecond differ only by the random suffix.
        String fileNameWithSuffix = generateFileName(".jpg", "kw");
        // Prefers Pictures/haiziwang in public storage. The private directory is used only when
        // the public Pictures directory cannot be resolved.
        String filePath = getFilePathPreferPublic(context, APP_DIR_NAME, fileNameWithSuffix, isSdCard);

        // 保存Bitmap为文件
        boolean saveBmpSuccess = compressBitmapToFile(filePath, bitmap);

        // Only a written file is handed to the media scanner, so failed saves never show up in the
        // gallery.
        if (saveBmpSuccess) {
            // 通知系统扫描这个文件
            scanMediaFile(context, filePath, fileNameWithSuffix);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false for a null bitmap or a path that cannot be opened, otherwise whatever compress
     * reports. Quality 100 is JPEG's highest setting.
     */
    public static boolean compressBitmapToFile(String filePath, Bitmap bitmap) {
        if (null == bitmap) {
            return false;
        }
        boolean result;
        FileOutputStream stream = null;

        try {
            stream = new FileOutputStream(filePath);
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Flush and close run even after a failed compress. Their IOException is printed and
            // does not change result.
            if (null != stream) {
                try {
                    stream.flush();
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 设置url参数
     */
    public static String setQueryParameter(String url, String name, String value) {

        try {

            Uri uri = Uri.parse(url);
            if (uri == null) {
                return url;
            }

            Set<String> queryNames = uri.getQueryParameterNames();
            StringBuilder newQuery = new StringBuilder();

            // The new pair goes first and its value is appended without encoding, so the caller
            // must pass an already-encoded value. Any earlier entry with the same name is dropped
            // below. For example, "a?x=1&n=2" with n set to 5 becomes "a?n=5&x=1".
            newQuery.append(name).append("=").append(value);
            for (String param : queryNames) {

                if (TextUtils.equals(param, name)) {
                    continue;
                }

                newQuery.append("&").append(param).append("=").append(Uri.encode(uri.getQueryParameter(param)));
            }

            url = uri.buildUpon().clearQuery().encodedQuery(newQuery.toString()).build().toString();

        } catch (Exception ignored) {

        }
        return url;
    }

    /**
     * Encodes to JPEG at quality 85. Recycling is safe here because the bytes are already in the
     * stream, but the caller's bitmap is then unusable. A null bitmap throws.
     */
    public static byte[] compressBitmapToBytes(Bitmap bm, boolean needRecycle) {
        ByteArrayOutputStream i = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 85, i);
        if (needRecycle) {
            bm.recycle();
        }
        byte[] result = i.toByteArray();
        try {
            i.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static void writeBytesToFile(byte[] bytes, String filePath, String fileName) {
        // Creates the target directory first. An existing file with the same name is left
        // untouched, so a second call with the same name keeps the first contents.
        new File(filePath).mkdirs();
        File imgFile = new File(filePath, fileName);
        ByteArrayInputStream imageStream = new ByteArrayInputStream(bytes);
        if (!imgFile.exists()) {
            FileOutputStream out = null;
            try {
                imgFile.createNewFile();
                out = new FileOutputStream(imgFile);
                byte[] buffer = new byte[1024];
                int read;
                while ((read = imageStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                out.flush();
            } catch (Exception e) {

            } finally {
                // Closing a ByteArrayInputStream cannot fail, so only the file stream's close can
                // reach closeAll's RuntimeException.
                closeAll(imageStream, out);
            }
        }
    }

    public static void downloadImage(Context context, String path, LifecycleProvider provider) {
        downloadAndSaveImage(context, path, provider);
    }

    /**
     * With isSdCard false the directory is the app's external files dir when storage is mounted,
     * otherwise internal files.
     */
    public static String getImageDirPath(Context context, String dirName, String fileName) {
        return getFilePath(context, dirName, fileName,false);
    }

    public static String getFilePath(Context context, String dirName, String fileName, boolean isSdCard) {
        // Creates the directory as a side effect, even when fileName is empty and only the
        // directory path is wanted.
        String imgDir = getOrCreateDirectory(context, dirName, isSdCard).getAbsolutePath();
        if (!TextUtils.isEmpty(fileName)) {
            imgDir = imgDir + File.separator + fileName;
        }
        return imgDir;
    }

    /**
     * 优先使用Public Directory下的路径保存图片文件。
     *
     * @param context
     * @param dirName
     * @param fileName
     * @param isSdCard
     * @return
     */
    public static String getFilePathPreferPublic(Context context, String dirName, String fileName, boolean isSdCard) {

        // Falls back to getFilePath only when the public path is null. A path returned from a
        // failed mkdir is still used.
        String imgDirPublic = getPublicPicturesDirPath(dirName);
        if (!TextUtils.isEmpty(imgDirPublic)) {
            if (!TextUtils.isEmpty(fileName)) {
                return imgDirPublic + File.separator + fileName;
            } else {
                return imgDirPublic;
            }
        }

        return getFilePath(context, dirName, fileName, isSdCard);
    }

    /**
     * Each signed byte is shifted into 0 to 255 and left-padded to two hex digits. Byte -1 becomes
     * 255, giving "ff", and byte 10 gives "0a". The output is always twice the input length.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString();
    }

    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * 存储卡是否挂载
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static void closeAll(Closeable... closeables) {
        // Null or empty input is a no-op, and null entries are skipped.
        if (closeables == null || closeables.length <= 0) {
            return;
        }

        for (Closeable closeable : closeables) {
            if (null != closeable) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    // The first IOException stops the loop and is rethrown unchecked, so the
                    // remaining closeables are not reached.
                    throw new RuntimeException(ImageFileUtils.class.getClass().getName(), e);
                }
            }
        }
    }

    public static boolean isSdk25() {
        // True on API level 25 and below, not only on 25.
        return Build.VERSION.SDK_INT <= 25;
    }

    public static void setActivityTranslucent(Activity activity) {
        // API 21 and above also pass the current ActivityOptions to convertToTranslucent. Older
        // levels call the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setActivityTranslucentApi21(activity);
        } else {
            setActivityTranslucentLegacy(activity);
        }
    }

    public static void setActivityTranslucentLegacy(Activity activity) {
        // 通过反射调用 Activity#convertToTranslucent(TranslucentConversionListener)
        try {
            Class[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                // The listener type is located by its simple name, because it is a nested type of
                // Activity and cannot be referenced directly.
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method method = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz);
            method.setAccessible(true);
            // The null is wrapped in an array so it becomes the one argument, rather than being
            // read as a null varargs array. Any reflection failure is swallowed and the activity
            // stays opaque.
            method.invoke(activity, new Object[]{null});
        } catch (Throwable t) {
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setActivityTranslucentApi21(Activity activity) {
        // 通过反射调用 Activity#convertToTranslucent(TranslucentConversionListener, ActivityOptions)
        try {
            // The activity's current options are read through reflection and passed back, so
            // convertToTranslucent receives the same options the activity already holds.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);
            Class[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz, ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            // Passes a null listener, so no callback reports when the conversion finishes.
            // Failures are swallowed as in the legacy path.
            convertToTranslucent.invoke(activity, null, options);
        } catch (Throwable t) {
        }
    }

    /**
     * 字节码保存为文件并返回文件路径
     */
    public static String saveBytesToCache(Context context, byte[] bytes, String fileName) {
        File cacheDir = null;
        try {
            //判断是否有读写存储卡的权限
            if (ImageFileUtils.hasStoragePermission(context) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                // External cache is used only when both the storage permission and a mounted card
                // are present. Otherwise the internal cache is used.
                cacheDir = context.getExternalCacheDir();
            } else {
                cacheDir = context.getCacheDir();
            }
            if (cacheDir != null && cacheDir.exists()) {
                File file = new File(cacheDir, fileName);
                // An existing file of the same name is overwritten. Returns the path on success,
                // or null when the cache dir is missing or writing throws IOException.
                OutputStream outputStream = new FileOutputStream(file);
                ImageFileUtils.copyStream(new ByteArrayInputStream(bytes), outputStream);
                return file.getPath();
            } else {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is flushed or closed here, so
     * that stays the caller's job.
     */
    public static void copyStream(InputStream inputStream, OutputStream outputStream)
            throws IOException {
        byte[] buffer = new byte[1024];
        int size;
        while ((size = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, size);
        }
    }

    public static String getMd5(String str) {
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on it for
            // non-ASCII input. A null str throws.
            mDigest.update(str.getBytes());
            cacheKey = bytesToHex(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            // Without MD5 the key becomes the decimal hashCode, a different format from the 32 hex
            // characters produced otherwise.
            cacheKey = String.valueOf(str.hashCode());
        }
        return cacheKey;
    }

    public static int[] getImageSize(String urlPath) {
        // Returns width then height. Only the header is decoded. If decoding fails BitmapFactory
        // reports -1 sizes, and an OutOfMemoryError leaves both as 0.
        int []result = new int[2];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inInputShareable = true;
        opts.inPurgeable = true;
        try {
            //设为 true表示解析Bitmap对象，该对象不占内存
            opts.inJustDecodeBounds = true;
            //只解析图片边沿。
            BitmapFactory.decodeFile(urlPath, opts);
            result[0] = opts.outWidth;
            result[1] = opts.outHeight;
        } catch (OutOfMemoryError e) {
        }
        return  result;
    }

    @SuppressLint("CheckResult")
    public static void downloadAndSaveImage(final Context context, final String path, final LifecycleProvider provider) {
        try {
            // The loading indicator is shown only for KidBaseActivity contexts. Every finishing
            // path below hides it again for the same type.
            if (context instanceof KidBaseActivity) {
                ((KidBaseActivity) context).showLoadingProgress();
            }

            Observable.just(path).map(new Function<String, Boolean>() {
                @Override
                public Boolean apply(String s) throws Exception {

                    // Disk and memory caching are on, with no scaling and RGB_565, which uses two
                    // bytes per pixel. If the load fails and returns null, compressBitmapToFile
                    // returns false and the failure toast follows.
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
                            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).build();
                    Bitmap bmp = ImageLoader.getInstance().loadImageSync(path, options);
                    return ImageFileUtils.saveBitmapToGallery(context, bmp);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(provider.<Boolean>bindToLifecycle())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean result) throws Exception {
                            String ret;
                            if (result) {
                                ret = context.getString(R.string.base_download_success);
                            } else {
                                ret = context.getString(R.string.base_download_fail);
                            }
                            ImageFileUtils.showToast(context, ret);
                            if (context instanceof KidBaseActivity) {
                                ((KidBaseActivity) context).hideLoadingProgress();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // Exceptions thrown inside apply arrive here rather than in the outer
                            // catch.
                            ImageFileUtils.showToastRes(context, R.string.base_download_fail);
                            if (context instanceof KidBaseActivity) {
                                ((KidBaseActivity) context).hideLoadingProgress();
                            }
                        }
                    });
        } catch (Exception e) {
            // Catches only synchronous setup failures, such as a null provider when compose is
            // called.
            if (context instanceof KidBaseActivity) {
                ((KidBaseActivity) context).hideLoadingProgress();
            }
            e.printStackTrace();
        }
    }

    /**
     * 通知系统扫描此文件
     *
     * @param context
     * @param filePath
     */
    public static void scanMediaFile(Context context, String filePath, String filename) {
        // Passing null MIME types lets the scanner infer the type from the file's extension. The
        // completion callback does nothing.
        MediaScannerConnection.scanFile(context,
                new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * 获取Public Pictures Directory对应路径，可能返回空。
     *
     * @param dirName
     * @return
     */
    public static String getPublicPicturesDirPath(String dirName) {

        // Only one level is created, with mkdir, so the Pictures directory itself must already
        // exist. The path is returned even if mkdir fails. Null comes back only when Environment
        // gives no directory.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir != null) {
            File subDir = new File(dir, dirName);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            return subDir.getAbsolutePath();
        }

        return null;
    }

    /**
     * getExternalFilesDir without type，期望保存到Android/data/package_name/files
     *
     * @param context
     * @return
     */
    public static String getExternalFilesDirPath(Context context){

        // Returns null when shared storage is unavailable, and callers must handle that.
        File docDir = context.getExternalFilesDir(null);
        if(docDir != null){
            return docDir.getAbsolutePath();
        }

        return null;
    }

    /**
     * 隐藏或显示 View
     *
     * @param view 目标 View
     * @param hide true 设为 GONE，否则设为 VISIBLE
     * @return 传入的 View
     */
    public static <V extends View> V toggleViewVisibility(V view, boolean hide) {

        // Visibility is set only when it would change. The same view is returned for chaining, and
        // null passes through unchanged.
        if (view != null) {
            if (hide) {
                if (View.GONE != view.getVisibility()) {
                    view.setVisibility(View.GONE);
                }
            } else {
                if (view.getVisibility() != View.VISIBLE) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }

        return view;
    }

    /**
     * fix InputMethodMager leak
     *
     * @param context
     */
    public static void fixInputMethodLeak(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // These input-method fields may keep a reference to a View from a destroyed context. They
        // are checked in this order.
        String[] arrayOfString = new String[]{"mCurRootView", "mServedView", "mNextServedView"};

        Field filed;

        // Missing or inaccessible fields throw and are skipped by the catch. Null or non-View
        // values move on to the next name.
        for (String each : arrayOfString) {
            try {
                filed = imm.getClass().getDeclaredField(each);
                if (!filed.isAccessible()) {
                    filed.setAccessible(true);
                }
                Object obj = filed.get(imm);
                if (obj != null && (obj instanceof View)) {
                    View view = (View) obj;
                    if (view.getContext() == context) {
                        filed.set(imm, null);
                    } else {
                        // A View from a different context ends the whole scan, so later fields are
                        // not cleared.
                        break;
                    }
                }
            } catch (Throwable ignore) {
            }
        }
    }

    public static String encode(String input){
        return ImageLoaderUtils.webpUrl(input);
    }

    public static String buildUrlWithParam(String url,String key,int value){
        PathTriple triple = new PathTriple(url);
        triple.setPathAt(key, value);
        return triple.toString();
    }

    public static Uri getFileUri(Context ctx, Intent intent, File file){

        // Returned unchanged when ctx or file is null.
        Uri uri = Uri.parse("");

        if (ctx == null || file == null){
            return uri;
        }

        // 通过FileProvider创建一个content类型的Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".android7.fileprovider", and it must match a
            // FileProvider declared in the manifest. The read grant is added only when an intent
            // is given.
            uri = FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".android7.fileprovider", file);
            // 给目标应用一个临时授权
            if (intent != null){
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            // Below API 24 a file URI is returned and no flag is added to the intent.
            uri = Uri.fromFile(file);
        }

        return uri;
    }

    public static String buildTrackKey(String prefix,String dismissType,String trackSource,String showTag,String showType){
        // With prefix "p", type "close", null source and no tag, the result is "p.close.null".
        // With tag "t" and type "x" it becomes "p.close.null.t.x". A null prefix throws, because
        // the StringBuilder constructor rejects null.
        if(TextUtils.isEmpty(showTag)){
            return new StringBuilder(prefix)
                    .append(".").append(dismissType)
                    .append(".").append(nullIfBlank(trackSource))
                    .toString();
        }else {
            return new StringBuilder(prefix)
                    .append(".").append(dismissType)
                    .append(".").append(nullIfBlank(trackSource))
                    .append(".").append(showTag)
                    .append(".").append(showType)
                    .toString();
        }
    }

    /**
     * 获取进程名称
     * @param context
     * @return
     */
    public static String getProcessName(Context context) {

        // Matches this process's pid against the running processes. Returns null when the list is
        // null or has no entry for the pid.
        int pid = android.os.Process.myPid();

        ActivityManager activityManager = (ActivityManager)context.getSystemService
                (Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> list = activityManager
                .getRunningAppProcesses();

        String processName = null;

        if (list != null) {

            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    processName = info.processName;
                    break;
                }
            }
        }

        return processName;
    }

    /**
     * @param context
     * @return Context.getFilesDir
     */
    public static String getFilesDirPath(Context context){
        // Always internal storage, and this path needs no storage permission.
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getFrontTrackCookie(){

        CookieManager cm = CookieManager.getInstance();
        // Enables cookie acceptance on the shared CookieManager for the whole process, not just
        // for this lookup.
        cm.setAcceptCookie(true);
        List<String> domains = new ArrayList<>();

        // Page domains are searched before cookie domains. Unlike other callers here, this reads
        // SdkRegistry and its webview provider without null checks.
        List<String> pageDomain = SdkRegistry.getInstance().getWebviewProvider().getDomains();
        if(pageDomain != null && !pageDomain.isEmpty()){
            domains.addAll(pageDomain);
        }

        List<String> cookieDomain = SdkRegistry.getInstance().getWebviewProvider().getCookieDomains();
        if(cookieDomain != null && !cookieDomain.isEmpty()){
            domains.addAll(cookieDomain);
        }

        if(domains.isEmpty()){
            return "";
        }

        try{
            for(String domain : domains){
                String cookie = cm.getCookie(domain);
                // Splits the cookie header on ";" and each pair on "=". For "a=1;
                // front-track=x%20y" the result is "x y", the first front-track found.
                for (String e : Arrays.asList(cookie.split(";"))) {

                    List<String> oneCookie = Arrays.asList(e.split("="));
                    if(oneCookie.size() < 1){
                        continue;
                    }

                    if(oneCookie.get(0) == null){
                        return "";
                    }

                    if(TextUtils.equals(oneCookie.get(0).trim(), "front-track")){
                        return URLDecoder.decode(oneCookie.size() > 1 && oneCookie.get(1) != null ? oneCookie.get(1).trim():"", "UTF-8");
                    }
                }
            }
        }catch (Exception e){
            // Any exception during the scan ends it, and the method returns the empty string.
            e.printStackTrace();
        }
        return "";
    }

}
