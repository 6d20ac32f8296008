/*
 * Limits a money edit field to digits and one dot, with at most two decimals and a value of at
 * most 1,000,000. A dot typed at the start becomes "0." and a 0 typed there is refused. Other
 * accepted input is spliced into the current text at dstart, and the result is parsed to check the
 * maximum.
 */
package decoration.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyInputFilter implements InputFilter {
    public static final int MAX_VALUE = 1000000;
    public static final int MAX_DECIMALS = 2;
    public static final String DOT = ".";
    public Pattern pattern = Pattern.compile("([0-9]|\\.)*");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //验证删除等按键
        if (TextUtils.isEmpty(sourceText)) {
            // A dot at index 1 means the integer part has one digit; deleting that digit from
            // "5.2" returns "0" in its place, so the text becomes "0.2" rather than ".2".
            if (dstart == 0 && destText.indexOf(DOT) == 1) {
                return "0";
            }
            return "";
        }

        //验证非数字或者小数点的情况
        Matcher matcher = pattern.matcher(source);

        //已经存在小数点的情况下，只能输入小数点后两位数字
        if (destText.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                // True when the typed text is ".", whatever CharSequence type carries it, which then
                // refuses a second dot.
                if ((DOT).equals(sourceText)) {
                    return "";
                }
                //验证小数点精度 如果输入的位置在小数点前则不验证长度
                int index = destText.indexOf(DOT);
                // Counts from the dot to the end of the trimmed text: "12.34" gives index 2 and
                // length 3, so a digit typed after the dot is refused, while one typed before the
                // dot still passes.
                int length = destText.trim().length() - index;
                if (length > (MAX_DECIMALS) && dstart > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            } else {
                //在开头输入.时补0
                if ((DOT).equals(sourceText) && dstart == 0) {
                    return "0.";
                } else if (("0").equals(source) && dstart == 0) {
                    return "";
                }
            }
        }

        //拼接出插入后的完整文本
        sourceText = destText.substring(0, dstart) + sourceText + destText.substring(dstart, destText.length());

        //验证输入金额的大小
        double sumText = Double.parseDouble(sourceText);
        if (sumText > MAX_VALUE) {
            // Returning the replaced span keeps the old text, so an edit over the limit changes
            // nothing.
            return dest.subSequence(dstart, dend);
        }
        // Accepts the new text as typed, so it replaces any selected span.
        return null;
    }
}
