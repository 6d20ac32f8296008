/*
 * Limits a numeric edit field to digits and one dot, with one decimal place and a value of at most
 * 10. Each edit is judged against the current text: characters other than digits and dots are
 * dropped, and a second dot, a leading dot or a digit after a lone 0 is refused. The text as it
 * would read after the edit is then parsed and compared with MAX_VALUE.
 */
package decoration.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalLimitFilter implements InputFilter {
    public static final int MAX_VALUE = 10;
    public static final int MAX_DECIMALS = 1;
    public static final String DOT = ".";
    public static final String ZERO = "0";
    public Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = pattern.matcher(source);

        //已经存在小数点的情况下，只能输入小数点后一位数字
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(source.toString())) {
                    return "";
                }
                //验证小数点精度
                int index = destText.indexOf(DOT);
                // Counts the characters from the dot to the end of the replaced span: "3.5" with
                // the cursor at its end gives index 1, dend 3 and length 2, so the new digit is
                // dropped.
                int length = dend - index;
                if (length > MAX_DECIMALS) {
                    // Returning the replaced span puts the old text back, so the keystroke changes
                    // nothing.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                if ((DOT.equals(source.toString())) && TextUtils.isEmpty(destText)) {
                    return "";
                } else if (!DOT.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }

        //验证输入数值的大小
        double sumText = Double.parseDouble(destText.substring(0, dstart) + sourceText
                + destText.substring(dend));
        // Checked on the text as it reads after the edit: "1" then "1" gives 11 and is refused, and "10." then
        // "5" gives 10.5, also refused.
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        return sourceText;
    }
}
