/*
 * Window setup helpers for activities: full screen without a title bar, a portrait lock, and
 * status bar insets that depend on NotchUtils making the status bar translucent.
 */
package util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import id.NotchUtils;
import statusbar.StatusBarHelper;

public class FullScreenUtils {


    /**
     * 默认全屏
     *
     * @param mActivity activity
     *
     */
    public static void setFullSreen(Activity mActivity) {
        // requestWindowFeature only works before content is added; Android throws if it is called
        // later. So call this before setContentView.
        mActivity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置竖屏
     * @param mActivity activity
     */
    public static void setScreenPortrait(Activity mActivity) {
        // Skipped when the current configuration is already portrait and on Android 8.0 (API 26),
        // so no orientation request is made in those cases.
        if (mActivity.getResources().getConfiguration().orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                && Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        }
    }


    /**
     * 系统状态栏笼罩状态下进行适配
     *
     * @param activity activity
     */
    public static void applyTopInset(Activity activity, int statusBarStyle) {
        // The inset is applied only when applyTranslucentStatus reports true; otherwise no inset
        // is added.
        if (NotchUtils.applyTranslucentStatus(activity)) {
            StatusBarHelper.applyStatusBarInset(activity,statusBarStyle, 0);
        }
    }

    /**
     * 系统状态栏笼罩状态下进行适配,将状态栏高度应用到指定view上
     *
     * @param activity  activity
     * @param type  应用方式
     * @param view 需要设置的view
     */
    public static void applyTopInsetToView(Activity activity, int statusBarStyle,int type, View view) {

        // From API 23 the view always gets the inset, and the translucent call follows with its
        // result ignored. Below API 23 the inset depends on that call returning true, so the order
        // of the two calls differs by version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.applyStatusBarInsetToView(activity, statusBarStyle,type, view);
            NotchUtils.applyTranslucentStatus(activity);
        } else {
            if (NotchUtils.applyTranslucentStatus(activity)) {
                StatusBarHelper.applyStatusBarInsetToView(activity,statusBarStyle, type, view);
            }
        }
    }

}
