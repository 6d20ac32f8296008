/*
 * Limits a price edit field to digits and one dot, with at most two decimals and a value no higher
 * than Integer.MAX_VALUE. Each edit is judged against the current text: a second dot, a dot in an
 * empty field or a digit after a lone 0 is refused. Text that fails to parse or exceeds the
 * maximum leaves the field unchanged.
 */
package decoration.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PriceInputFilter implements InputFilter {
    public static final int MAX_VALUE = Integer.MAX_VALUE;
    public static final int MAX_DECIMALS = 2;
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
            // Deletions arrive with an empty source; returning "" inserts nothing, so the deletion
            // itself goes ahead.
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = pattern.matcher(source);

        //已经存在小数点的情况下，只能输入小数点后两位数字
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(source.toString())) {
                    return "";
                }
                //验证小数点精度
                int index = destText.indexOf(DOT);
                // Counts from the dot to the edit end, plus any extra pasted characters: "12.34"
                // with the cursor at the end gives index 2, dend 5 and length 3, so the keystroke
                // is dropped.
                int length = dend > index ? dend - index + sourceText.length() - 1 : dend - index;
                if (length > MAX_DECIMALS) {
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

        //验证输入金额的大小
        double sumText;
        try {
            // Parses the current text with the new text appended, so the check reads as if the
            // input were typed at the end: "99" plus "9" gives 999.
            sumText = Double.parseDouble(destText + sourceText);
        } catch (NumberFormatException e) {
            // Text that is not a number, such as a pasted "1.2.3", returns the replaced span, so
            // the field stays as it was.
            return dest.subSequence(dstart, dend);
        }
        if (sumText > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }
        // The new text replaces the span from dstart to dend.
        return sourceText;
    }
}
