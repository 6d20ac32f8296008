/*
 * Works like MaxDecimalFilter: only digits and one dot pass, a leading dot becomes "0.", digits
 * after the dot are capped, and results above maxValue are refused. It differs in three ways. A
 * decimalPlaces of 0 is kept. A String source of "0" at the start is rejected. Text that does not
 * parse as a double leaves the field unchanged.
 */
package app.settings;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框数值大小限制，小数点位数
 */
public class StrictMaxDecimalFilter implements InputFilter {

    public float maxValue = 1000000f;

    public Pattern pattern;
    public static final String DOT = ".";
    public int decimalPlaces = 2;

    public StrictMaxDecimalFilter(float maxValue, int decimalPlaces) {
        //小数输入规则限定
        pattern = Pattern.compile("([0-9]|\\.)*");
        // Both branches store the given value, so 0 is kept. Since len below is at least 1
        // whenever a dot exists, a dot can then be typed but no digit after it.
        if (decimalPlaces == 0) {
            this.decimalPlaces = decimalPlaces;
        } else {
            this.decimalPlaces = decimalPlaces;
        }
        this.maxValue = maxValue;
    }

    public StrictMaxDecimalFilter() {
        pattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String edit = source.toString();//获取输入的数
        String text = dest.toString();
        if (TextUtils.isEmpty(edit)) {
            if (dstart == 0 && text.indexOf(DOT) == 1) {
                return "0";
            }
            return "";
        }
        Matcher matcher = pattern.matcher(source);
        //已经输入小数点的情况下，只能输入数字
        if (text.contains(DOT)) {
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(edit)) { //只能输入一个小数点
                    return "";
                } else {
                    int dotPos = text.indexOf(DOT);
                    // For "3.5" with decimalPlaces 1, len is 2, so a further digit after the dot
                    // is refused.
                    int len = text.trim().length() - dotPos;
                    //小数点后的输入限制
                    if (len > decimalPlaces && dstart > dotPos) {
                        return "";
                    }
                }
            }
        } else {
            //没有输入小数点，第一个字符不能为小数点
            if (!matcher.matches()) {
                return "";
            } else {
                if (DOT.equals(edit) && dstart == 0) {
                    return "0.";
                }
                // String.equals matches only when source is itself a String holding "0".
                if ("0".equals(source) && dstart == 0) {
                    return "";
                }
            }
        }
        String sourceText = text.substring(0, dstart) + edit + text.substring(dstart, text.length());
        double num;
        try {
            num = Double.parseDouble(sourceText);
        } catch (NumberFormatException e) {
            // A candidate that is not a valid double keeps the field's current text, just as the
            // maxValue check below does for values that are too large.
            return dest.subSequence(dstart, dend);
        }
        //整数的输入限制
        if (num > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return edit;
    }
}
