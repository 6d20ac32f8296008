/*
 * Restricts money input on top of DigitsKeyListener, which first strips everything except digits
 * and a decimal point. After that, a leading dot becomes "0.", nothing but a dot may follow a lone
 * "0", and the digits after the point are capped at decimalDigits. The cap applies whether the dot
 * is already in the field or arrives in the typed text.
 */
package app.settings;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyInputFilter extends DigitsKeyListener {

    public static final String TAG = "MoneyValueFilter";
    public int decimalDigits = 2;

    public MoneyInputFilter() {
        // Allows no sign and permits a decimal point.
        super(false, true);
    }

    /**
     * 设置小数位数，默认保留两位小数
     *
     * @param decimalDigits 保留小数位数
     * @return 当前过滤器
     */
    public MoneyInputFilter setDecimalDigits(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A non-null result from the parent is the cleaned input, so the remaining checks run over
        // its whole length.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start; // 输入的字符个数
        if (len == 0) {//删除字符
            return source;
        }
        if (source.toString().equals(".") && dstart == 0) {
            return ("0.");
        }

        // When the field holds exactly "0", only a dot can follow, so values like "05" never form.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return ("");
        }

        int dlen = dest.length();
        for (int i = 0; i < dstart; i++) { // 查找小数点
            if (dest.charAt(i) == '.') { // 已经存在小数点
                // Existing decimals plus the typed count must fit. For dest "12.3" the dot is at 2
                // and dlen is 4: one decimal plus one typed makes 2, which is accepted; a further
                // digit would make 3 and is refused.
                return dlen - (i + 1) + len <= decimalDigits ? new SpannableStringBuilder(source, start, end) : "";
            }
        }
        // 输入内容含小数点时，限制小数位数
        for (int i = start; i < end; i++) { // 查找小数点
            if (source.charAt(i) == '.') { // 输入内容中有小数点
                i++;
                // Counts the typed characters after the dot plus the part of dest after dend.
                if (dlen - dend + (end - i) > decimalDigits) {
                    return "";
                } else {
                    break;
                }
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
