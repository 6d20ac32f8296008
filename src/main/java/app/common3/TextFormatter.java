/*
 * Holds text and input helpers: spacing a card or phone number into groups, formatting a cent
 * amount as yuan with thousands commas, turning a distance in meters into "m" or "km" text, and
 * hiding or showing the soft keyboard. formatThousands depends on centsToYuan, which always yields
 * two decimals for it to split. The other methods work on their own.
 */
package app.common3;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;

public class TextFormatter {
    /**
     * get number in format of XXX XXXX XXXX
     */
    public static String formatCardNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char[] chars = str.toCharArray();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            // A space goes before index 3 and before index 7, so "13812345678" becomes "138 1234
            // 5678". Characters past that get no more spaces.
            if (i == 3 || i == 7) {
                sb.append(" ");
            }
            sb.append(chars[i]);
        }
        return sb.toString();
    }

    /**
     * @param inString 1237123
     * @return 12,371.23
     */
    public static String formatThousands(String inString) {
        // For example "1237123" gives "12371.23". The integer part is grouped from the right into
        // "12,371", then ".23" is added back.
        String money = centsToYuan(inString);
        String[] monStr = money.split("\\.");
        int length = monStr[0].length();

        char[] mon1 = monStr[0].toCharArray();

        StringBuffer sb = new StringBuffer();
        for (int i = mon1.length - 1, n = 0; i >= 0; i--) {
            // n counts digits placed since the last comma while walking right to left. A comma is
            // added before each fourth digit.
            if (n > 2) {
                sb.append(",");
                n = 0;
            }
            sb.append(mon1[i]);
            n++;
        }
        // The buffer was built backwards, so it is reversed before the fraction is added.
        // centsToYuan always produces a fraction, so the "00" fallback is only for input without
        // one.
        sb = sb.reverse().append(".").append(monStr.length > 1 ? monStr[1] : "00");

        return sb.toString();
    }

    public static String centsToYuan(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        // Dividing by 100 always terminates, so divide without a scale is exact. Non-numeric input
        // throws NumberFormatException to the caller.
        return new BigDecimal(money).divide(new BigDecimal("100")).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String formatDistance(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "0m";
        }
        int dis = 0;
        try {
            // Unparsable input leaves dis at 0, giving "0m". Fractions are truncated, so "999.9"
            // gives "999m".
            dis = Double.valueOf(distance).intValue();
        } catch (NumberFormatException e) {
        }

        if(dis<1000){
            return (dis) + "m";
        }
        // Only the tenths digit of the kilometres is kept, truncated. For example 2350 gives
        // "2.3km", and 2050 gives "2km" because that digit is 0.
        int km = dis/1000;
        int m1 = dis%1000;
        int m= m1/100;
        return (km) + ((m==0)?"":("."+m))+"km";
    }


    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(Context context, View view) {
        // Returns false when the service is not an InputMethodManager. Otherwise it returns
        // whatever hideSoftInputFromWindow reports.
        Object managerObj = context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (managerObj != null && managerObj instanceof InputMethodManager) {
            InputMethodManager imm = (InputMethodManager) managerObj;
            if (imm != null) {
                return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        return false;
    }

    /**
     * 显示软键盘
     */
    public static void requestInputFocus(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The soft input mode is set on the activity's window, so it stays in effect for the
        // window after this call.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

}
