/*
 * Key listener filter for unsigned decimal input that caps the digits after the dot at
 * decimalDigits, two by default. DigitsKeyListener first strips unwanted characters, and the rest
 * is checked by where the dot sits: in the existing text before the cursor, or in the inserted
 * text.
 */
package decoration.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {

    public static final String TAG = "MoneyValueFilter";

    // 用户控制 保留的小数点后位数
    public int decimalDigits = 2;

    /**
     * 控制小数点后保留的位数
     */
    public MoneyValueFilter setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    public MoneyValueFilter() {
        // Unsigned, with a decimal point allowed.
        super(false, true);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {
        // 先按数字规则过滤，输入为空（如删除）时直接返回
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }

        int len = end - start;
        if (len == 0) {
            return source;
        }

        // 判断第一位如果是 "."
        if (source.toString().equals(".") && dstart == 0) {
            source = "0.";
            return source;
        }

        // 第一位是0时，不能输入除 "." 以外的其他字符
        if (!source.toString().equals(".") && (dest.toString().equals("0"))) {
            return "";
        }

        int dlen = dest.length();

        // 需要小数部分进行控制
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // The dot lies before the cursor, so the decimals after the edit are the existing
                // ones plus the inserted ones: "1.2" with one digit typed at the end gives 3 - 2 +
                // 1 = 2, which is accepted at the default limit.
                return (dlen - (i + 1) + len) <= decimalDigits ?
                        new SpannableStringBuilder(source, start, end) : "";
            }
        }

        int dotPosition = -1;
        for (int i = start; i < end; ++i) {
            char c = source.charAt(i);
            if (c == '.') {
                dotPosition = i;
                break;
            }
        }
        if (dotPosition < 0) {
            return new SpannableStringBuilder(source, start, end);
        } else {
            // The inserted text carries the dot, so the decimals are the characters after the dot
            // in the insert plus the existing text after dend.
            if ((dlen - dend) + (end - (dotPosition + 1)) > decimalDigits) {
                return "";
            }
        }

        return new SpannableStringBuilder(source, start, end);
    }
}
