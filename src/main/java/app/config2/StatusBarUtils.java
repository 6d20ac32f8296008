/*
 * Colors the status bar, or a view passed in for it, through StatusBarHelper and switches the
 * bar's light or dark mode through NotchUtils, and also sets an activity to fullscreen or
 * portrait. The order of the two calls depends on API level: from 23 on the color is always
 * applied first and the mode afterwards whatever it returns, while below 23 the mode call runs
 * first and the color is applied only when it returns true.
 */
package app.config2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import id.NotchUtils;
import statusbar.StatusBarHelper;

/**
 * 状态栏工具类
 */

public class StatusBarUtils {


    /**
     * The color is skipped entirely when setLightMode returns false.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        if (!NotchUtils.setLightMode(activity)) {
            return;
        }
        StatusBarHelper.setColor(activity, color, 0);
    }

    public static void setDarkStatusBar(Activity activity, int color, int statusBarAlpha, View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarHelper.setColorForView(activity, color, statusBarAlpha, view);
            NotchUtils.setDarkMode(activity);
        } else {
            if (!NotchUtils.setDarkMode(activity)) {
                return;
            }
            StatusBarHelper.setColorForView(activity, color, statusBarAlpha, view);
        }
    }

    public static void setLightStatusBar(Activity activity, int color, int statusBarAlpha, View view) {
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarHelper.setColorForView(activity, color, statusBarAlpha, view);
            NotchUtils.setLightMode(activity);
        } else {
            if (!NotchUtils.setLightMode(activity)) {
                return;
            }
            StatusBarHelper.setColorForView(activity, color, statusBarAlpha, view);
         }
    }

    /**
     * Unlike the color methods, both view-mode methods apply the view first and then the mode on
     * every API level, ignoring the mode call's result.
     */
    public static void setDarkViewMode(Activity activity, View statusBarView, int alpha, boolean isImmersionBar) {
        if (activity == null) {
            return;
        }
        StatusBarHelper.setStatusBarView(activity, statusBarView, alpha, 255, isImmersionBar);
        NotchUtils.setDarkMode(activity);
    }

    public static void setLightViewMode(Activity activity, View statusBarView, int alpha, boolean isImmersionBar) {
        if (activity == null) {
            return;
        }
        StatusBarHelper.setStatusBarView(activity, statusBarView, alpha, 255, isImmersionBar);
        NotchUtils.setLightMode(activity);

    }

    //设置Activity全屏
    public static void setFullSreen(Activity activity) {
        // requestWindowFeature must run before the activity's content view is set, or Android
        // throws an AndroidRuntimeException.
        activity.requestWindowFeature(1);// 去title
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去状态栏
    }

    /**
     * 设置界面竖向
     */
    public static void setScreenPortrait(Activity activity) {
        int sysVersion = Build.VERSION.SDK_INT;
        // Portrait is requested only when the current orientation is not already portrait, and
        // never on API level 26 (Build.VERSION_CODES.O).
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && sysVersion != Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
