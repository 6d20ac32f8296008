/*
 * Helpers for material files and screen setup. Image and video URLs map to stable local paths
 * named by the URL's MD5 hash, inside a material directory that FileUtils.createAppDir makes for
 * Pictures or Movies. The status bar height is read from the platform dimen. The logged-in
 * member's id, platform and name are packed into a JSON string.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import account.SessionManager;
import app.common3.FileUtils;
import app.common3.JsonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import crypto.Md5Utils;

/**
 * 素材工具类
 */
public class MaterialUtils {

    //文件默认目录名字
    public static final String MATERIAL_DIR_NAME = "material";


    /**
     * 根据url获得Img本地路径
     *
     * @param context     上下文
     * @param url         Img-url
     * @param addPrefixed 是否加上前缀material-
     * @return 文件路径
     */
    public static String getImageFilePath(Context context, String url, boolean addPrefixed) {
        // Naming by the URL's MD5 sends the same URL to the same file every time, so a saved file
        // can be found again. The suffix is always .jpg whatever the URL ends in, so a PNG URL
        // also yields hash.jpg.
        String fileName = Md5Utils.getMd5(url);
        fileName = fileName + ".jpg";

        File rootDir = FileUtils.createAppDir(context, Environment.DIRECTORY_PICTURES, MATERIAL_DIR_NAME);
        // When createAppDir gives null, an empty path comes back, and callers must check for it
        // before opening a file.
        if (rootDir == null) {
            return "";
        }
        // The prefix gives a second, distinct name for the same URL, such as material-hash.jpg
        // beside hash.jpg in the same directory.
        if (addPrefixed) {
            return rootDir.getAbsolutePath() + File.separator + "material-" + fileName;
        } else {
            return rootDir.getAbsolutePath() + File.separator + fileName;
        }
    }

    /**
     * 根据url获得视频的本地路径
     *
     * @param context     上下文
     * @param url         视频的http路径
     * @param addPrefixed 是否加上前缀material-
     * @return 文件路径
     */
    public static String getVideoFilePath(Context context, String url, boolean addPrefixed) {
        String fileName = Md5Utils.getMd5(url);
        fileName = fileName + ".mp4";

        // Same scheme as getImageFilePath, with Movies and a fixed .mp4 suffix. The directories
        // differ, so an image and a video from one URL never collide.
        File rootDir = FileUtils.createAppDir(context, Environment.DIRECTORY_MOVIES, MATERIAL_DIR_NAME);
        if (rootDir == null) {
            return "";
        }
        if (addPrefixed) {
            return rootDir.getAbsolutePath() + File.separator + "material-" + fileName;
        } else {
            return rootDir.getAbsolutePath() + File.separator + fileName;
        }
    }


    /**
     * 获取状态栏高度。
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {

        int result = 0;
        // 获取状态栏高度的资源id
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and the height
        // then stays 0.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取用户信息JSON
     * @return
     */
    public static String getMemberInfoJsonStr() {
        Map<String, String> extra = new HashMap<String, String>(16);
        // SessionManager must hold login info, since getLsLoginInfoModel() is dereferenced twice
        // without a null check. The initial capacity of 16 covers the three keys.
        extra.put("member_id", SessionManager.getInstance().getLsLoginInfoModel().getcUid());
        extra.put("platformId", SessionManager.getInstance().getPlatformNum());
        extra.put("memberName", SessionManager.getInstance().getLsLoginInfoModel().getName());
        return JsonUtils.toJson2(extra);
    }

    /**
     * 设置全透明状态栏
     *
     * @param activity
     */
    public static void setStatusBarTran(Activity activity) {
        //Android 5.0 及以上
        if (Build.VERSION.SDK_INT >= 21) {
            //设置沉浸式状态栏
            Window window = activity.getWindow();
            //清除半透明状态栏标志
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //让内容布局延伸到状态栏下方
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            // Android 4.4 使用半透明状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

}
