/*
 * Converts between dp, sp and pixels using the resources' display metrics and sizes views from the
 * screen width and a ratio. It also reads screen size from the WindowManager's default display and
 * moves an EditText caret to the end.
 */
package app.common2;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

public class DisplayUtil {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive input to nearest: 10 dp at density 2.75
        // is 27.5 + 0.5, which gives 28. Negative input is truncated toward zero, so -10 dp gives
        // -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int pxToSp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static void setViewAspectRatio(Context context, int ratioWidth, int ratioHeight,
            View view) {
        if (ratioWidth == 0) {
            return;
        }
        if (ratioHeight == 0) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        // This is integer math, so a 1080 px screen at 16:9 gives 1080 * 9 / 16 = 607 with the
        // fraction dropped. The zero checks above prevent division by zero, and the view must
        // already have layout params.
        layoutParams.height = layoutParams.width * ratioHeight / ratioWidth;
        view.setLayoutParams(layoutParams);
    }

    public static void setViewSizeDp(Context context, int width, int height, View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width and height are halved with integer division before conversion, so 300 becomes 150
        // dp and an odd 301 also becomes 150.
        layoutParams.width = dpToPx(context, width / 2);
        layoutParams.height = dpToPx(context, height / 2);
        view.setLayoutParams(layoutParams);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = getDisplayMetrics2(context);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = getDisplayMetrics2(context);
        return dm.heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        // These metrics come from the WindowManager's default display, while the conversion and
        // sizing methods read the resources' metrics, so the two use different sources.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static void setViewGridSize(Context context, int ratioWidth, int ratioHeight, int margin,
            int number, View view) {
        if (ratioWidth == 0) {
            return;
        }
        if (ratioHeight == 0) {
            return;
        }
        if (number < 1) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (margin == 0) {
            Log.e("DisplayUtil",
                    "width==" + context.getResources().getDisplayMetrics().widthPixels);
            Log.e("DisplayUtil", "number==" + number);
            // With no margin, the full width is split evenly among number cells; the logging
            // happens only in this branch.
            layoutParams.width = (context.getResources().getDisplayMetrics().widthPixels) / number;
            Log.e("DisplayUtil", " Params.width==" + layoutParams.width);
            layoutParams.height = layoutParams.width * ratioHeight / ratioWidth;
        } else {
            // The margin is halved, converted from dp and subtracted once from the total width:
            // with width 1080, density 3, margin 20 and number 3, the result is (1080 - 30) / 3 =
            // 350.
            layoutParams.width =
                    ((context.getResources().getDisplayMetrics().widthPixels) - dpToPx(context,
                            margin / 2)) / number;
            layoutParams.height = layoutParams.width * ratioHeight / ratioWidth;
        }

        view.setLayoutParams(layoutParams);
    }

    public static void setEditTextCursorLocation(EditText editText) {
        Editable editable = editText.getText();
        if (editable instanceof Spannable) {
            // Selecting the empty range at length places the caret after the last character.
            Selection.setSelection((Spannable) editable, editable.length());
        }
    }
}
