/*
 * Small view helpers: checking whether an EditText has room to scroll, hiding the keyboard on a
 * touch outside an EditText, and entering fullscreen using the flag style that fits the platform
 * level.
 */
package app.util;

import android.app.Activity;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.common2.NetworkUtils;

public class UiUtil {
    /**
     * 判断EditText 是否需要滚动
     *
     * @param editText
     * @return true 需要滚动， false 不需要滚动
     */
    public static boolean canScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // The range is the text layout's height minus the visible content height, which is the
        // view height less compound top and bottom padding. Example: layout 500, view 220 and
        // paddings 10 and 10 give a range of 300; scrollY 0 then yields 0 < 299, so true.
        int scrollRangeY = editText.getLayout().getHeight() - (editText.getHeight() -
                editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRangeY == 0) {
            return false;
        }
        return scrollY > 0 || scrollY < scrollRangeY - 1;
    }

    public static void hideKeyboardOnTouchOutside(MotionEvent ev, View view, Activity mContext) {
        try {
            // Compares the touch against the view's bounds in its window; a touch outside hides
            // the soft input through NetworkUtils, and any exception is printed and swallowed.
            if (view != null && view instanceof EditText) {
                int[] l = {0, 0};
                view.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        right = left + view.getWidth(),
                        bottom = top + view.getHeight();
                if (ev.getRawX() < left || ev.getRawX() > right
                        || ev.getY() < top || ev.getRawY() > bottom) {
                    // 点击在EditText区域之外时隐藏键盘
                    NetworkUtils.hideSoftInput(mContext.getWindow().getDecorView());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static void setFullscreen(Window window){
        // Below API 16 the window fullscreen flag is set; from 16 on, the decor view's system UI
        // visibility hides the status bar instead.
        if (Build.VERSION.SDK_INT < 16) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
}
