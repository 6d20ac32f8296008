/*
 * Configures a TitleBarLayout for an activity: the title, title color, optional back icon,
 * optional right-side action, and for some variants the background and the status bar. The
 * AppConfig-driven variants check only whether its values are empty. A non-empty title text color
 * setting gives black text and a black back icon, and otherwise white text and the ls_icon_back
 * icon. A non-empty dark setting switches the status bar to dark mode. Most overloads funnel into
 * setTitleBarFull, which also sets a background from a color resource, or into setTitleBarCustom,
 * which leaves the background alone and uses the caller's back listener. The Light and Dark
 * variants ignore AppConfig. Every back button set up here except setTitleBarCustom's finishes the
 * activity.
 */
package app.common3;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.util.TextUtils;
import com.daldenia.component.R;

import action.ActionItem;
import app.common2.DisplayUtil;
import app.config7.AppConfig;
import statusbar.StatusBarHelper;

public class TitleBarHelper {

    public static void setTitleBar(TitleBarLayout titleBarLayout, Activity activity, String title) {
        // The defaults are the ls_main_darkblack background, no action and a visible back button.
        setTitleBarFull(titleBarLayout, activity, title, R.color.ls_main_darkblack, null, true);
    }

    /**
     * 设置自定义颜色,虽然公共方法：下列判断有公共色则改变
     *
     * @param color          标题栏背景颜色资源
     */
    public static void setTitleBarWithColor(TitleBarLayout titleBarLayout, Activity activity, String title, final int color) {
        // color must be a color resource id, because setTitleBarFull resolves it with
        // ContextCompat.getColor. A raw ARGB value would be looked up as a resource.
        setTitleBarFull(titleBarLayout, activity, title, color, null, true);
    }

    public static void setTitleBarWithColorFlag(TitleBarLayout titleBarLayout, Activity activity, String title, final int color, boolean isShowBack) {
        setTitleBarFull(titleBarLayout, activity, title, color, null, isShowBack);
    }

    public static void setTitleBarWithAction(TitleBarLayout titleBarLayout, Activity activity, String title, ActionItem action) {
        setTitleBarFull(titleBarLayout, activity, title, R.color.ls_main_darkblack, action, true);
    }

    public static void setTitleBarWithActionFlag(TitleBarLayout titleBarLayout, Activity activity, String title, ActionItem action, boolean isShowBack) {
        setTitleBarFull(titleBarLayout, activity, title, R.color.ls_main_darkblack, action, isShowBack);
    }

    public static void setTitleBarWithFlag(TitleBarLayout titleBarLayout, Activity activity, String title, boolean isShowBack) {
        setTitleBarFull(titleBarLayout, activity, title, R.color.ls_main_darkblack, null, isShowBack);
    }

    public static void setTitleBarWithBack(TitleBarLayout titleBarLayout, Activity activity, String title) {
        // This goes through setTitleBarCustom, so unlike setTitleBar no background color is set.
        setTitleBarWithBackAction(titleBarLayout, activity, title, null, true);
    }

    /**
     * @param titleBarLayout 标题栏Layout
     * @param title          标题
     * @param listener       返回按钮点击事件
     * @param action         返回栏右侧按钮
     * @param isShowBack     是否显示返回按钮
     */
    public static void setTitleBarCustom(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                          View.OnClickListener listener,
                                          ActionItem action, boolean isShowBack) {
        // Sets no background, so the layout keeps whatever background it already has.
        titleBarLayout.setTitle(title);
        // Only whether the configured value is empty matters here. Its contents are never used as
        // a color.
        if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
            titleBarLayout.setTitleTextColor(Color.BLACK);
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(activity);
        }

        if (isShowBack) {
            // The back button area is 48dp wide, converted to pixels for this activity.
            titleBarLayout.setNavigationWidth(DisplayUtil.dpToPx(activity, 48.0F));
            if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            // The back click runs the caller's listener rather than finishing the activity.
            titleBarLayout.setNavigationOnClickListener(listener);
        }
        if (action != null) {
            // A null action leaves the right side untouched.
            titleBarLayout.addAction(action);
        }
    }

    /**
     * 返回按钮关闭当前页面，并且包含右侧action按钮
     */
    public static void setTitleBarWithBackAction(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                                  ActionItem action, boolean isShowBack) {
        // The listener captures the activity, so tapping back finishes it.
        setTitleBarCustom(titleBarLayout, activity, title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        }, action, isShowBack);
    }

    /**
     * 白色标题栏
     */
    public static void setTitleBarLight(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                        ActionItem action, boolean isShowBack) {
        // Always uses black text and the black back icon. It sets no background and leaves the
        // status bar as it is.
        titleBarLayout.setTitle(title);
        titleBarLayout.setTitleTextColor(Color.BLACK);
        if (isShowBack) {
            titleBarLayout.setNavigationWidth(DisplayUtil.dpToPx(activity, 48.0F));
            titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    /**
     * 不设置背景色的标题栏
     */
    public static void setTitleBarNoColor(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                          ActionItem action, boolean isShowBack) {
        // Applies the same AppConfig rules as setTitleBarFull, minus the background.
        titleBarLayout.setTitle(title);
        if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
            titleBarLayout.setTitleTextColor(Color.BLACK);
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }

        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(activity);
        }

        if (isShowBack) {
            titleBarLayout.setNavigationWidth(DisplayUtil.dpToPx(activity, 48.0F));
            if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    /**
     * 黑色电池栏
     */
    public static void setTitleBarDark(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                       ActionItem action, boolean isShowBack) {
        titleBarLayout.setTitle(title);
        // The title color comes from a fixed color resource, and the status bar is always switched
        // to dark mode.
        titleBarLayout.setTitleTextColor(activity.getResources().getColor(R.color.COLOR_FF121212));
        StatusBarHelper.setDarkMode(activity);
        if (isShowBack) {
            titleBarLayout.setNavigationWidth(DisplayUtil.dpToPx(activity, 48.0F));
            titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            // The divider color is set only when the back button is shown. With isShowBack false
            // the divider keeps its existing color.
            titleBarLayout.setDividerColor(activity.getResources().getColor(R.color.COLOR_FFE7E7E7));
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }

    public static void setTitleBarFull(TitleBarLayout titleBarLayout, final Activity activity, String title,
                                        final int color, ActionItem action, boolean isShowBack) {

        titleBarLayout.setTitle(title);
        if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
            titleBarLayout.setTitleTextColor(Color.BLACK);
        } else {
            titleBarLayout.setTitleTextColor(Color.WHITE);
        }

        // The resource is resolved against the activity's theme and configuration.
        titleBarLayout.setBackgroundColor(ContextCompat.getColor(activity, color));

        // This runs after the title and background are set. The status bar changes only when the
        // dark setting is non-empty, so nothing is reset when it is empty.
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(activity);
        }

        if (isShowBack) {
            titleBarLayout.setNavigationWidth(DisplayUtil.dpToPx(activity, 48.0F));
            if (!TextUtils.isEmpty(AppConfig.getTitleBarTextColor())) {
                titleBarLayout.setNavigationIcon(R.drawable.title_back_black);
            } else {
                titleBarLayout.setNavigationIcon(R.drawable.ls_icon_back);
            }
            // Tapping back finishes the activity this bar was set up for.
            titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
        if (action != null) {
            titleBarLayout.addAction(action);
        }
    }
}
