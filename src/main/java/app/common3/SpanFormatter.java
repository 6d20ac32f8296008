/*
 * Mixes several small helpers: appending share query parameters to a link, building colored and
 * sized text spans for a TextView, showing or hiding the soft keyboard, and converting money
 * strings. The span builders return per-string SpannableStrings, which the setColored methods
 * append in order after clearing the view. The money methods use BigDecimal to move between cents
 * (fen), yuan and thousandths of a yuan. Most of them return a zero string rather than throwing
 * when input is empty or cannot be parsed. formatAmountFull is the shared path for every
 * cent-based formatter and calls formatMoneyWith when grouping separators are requested.
 */
package app.common3;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.quarinex.basic.app.ExApplication;
import ui.scroll.DensityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class SpanFormatter {
    public static String addShareCommand(String link) {
        // Empty links and links already carrying "cmd=share" come back unchanged. For example
        // "a.com/p" becomes "a.com/p?cmd=share&sharetype=0".
        if (TextUtils.isEmpty(link) || link.contains("cmd=share")) {
            return link;
        }
        link = appendQueryParam(link, "cmd", "share");
        link = appendQueryParam(link, "sharetype", "0");
        return link;
    }

    public static String appendQueryParam(String link, String key, String value) {
        // Uses '?' only when the link has none yet, so "x?a=1" plus k=v gives "x?a=1&k=v". Keys
        // and values are appended without URL encoding.
        String joiner = "&";
        if (!link.contains("?")) {
            joiner = "?";
        }
        link = link + joiner + key + "=" + value;
        return link;
    }

    public static float getDensity() {
        return ExApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    public static SpannableString[] colorSpans(String[] str, int[] colors) {
        // Returns null when there are no strings or the arrays differ in length, so callers must
        // check for null before using the result.
        if (str.length == 0 || colors.length != str.length) {
            return null;
        }
        SpannableString[] ss = new SpannableString[str.length];
        for (int i = 0; i < str.length; i++) {
            ss[i] = new SpannableString(str[i]);
            ForegroundColorSpan cs = new ForegroundColorSpan(colors[i]);
            // The color covers the whole string. EXCLUSIVE_EXCLUSIVE means text inserted later at
            // either edge is not colored.
            ss[i].setSpan(cs, 0, ss[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableString[] colorAndSizeSpans(String[] str, int[] colors, int[] sizes) {
        if (str.length == 0 || sizes.length != str.length || colors.length != str.length) {
            return null;
        }
        SpannableString[] ss = new SpannableString[str.length];
        for (int i = 0; i < str.length; i++) {
            ss[i] = new SpannableString(str[i]);
            ForegroundColorSpan cs = new ForegroundColorSpan(colors[i]);
            // Sizes are in dp, scaled by density and truncated to whole pixels. For example 14 at
            // density 2.75 gives 38.5, which becomes 38.
            AbsoluteSizeSpan as = new AbsoluteSizeSpan((int) (getDensity() * sizes[i]));
            ss[i].setSpan(cs, 0, ss[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss[i].setSpan(as, 0, ss[i].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static void showKeyboard(final View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because showSoftInput acts on the focused view.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) ExApplication.getInstance().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) ExApplication.getInstance().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        // Hides whichever input method is attached to the view's window. The view only provides
        // the token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setColoredText(TextView view, String[] texts, int[] colors) {
        // The view is cleared before the arrays are checked, so mismatched arrays leave it empty.
        view.setText("");
        SpannableString[] spans = colorSpans(texts, colors);
        if (spans == null) return;
        for (SpannableString span : spans) {
            view.append(span);
        }
    }

    public static void setColoredSizedText(TextView view, String[] texts, int[] colors, int[] sizes) {
        view.setText("");
        SpannableString[] spans = colorAndSizeSpans(texts, colors, sizes);
        if (spans == null) return;
        for (SpannableString span : spans) {
            view.append(span);
        }
    }

    public static SpannableStringBuilder firstCharSized(String str, int size) {
        // Returns null for empty input. A one-character string comes back with no span, so only
        // strings of two or more characters get the larger first character.
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder b = new SpannableStringBuilder(str);
        if (str.length() <= 1) {
            return b;
        }
        // The size is in dp and is converted to pixels by DensityUtils before the absolute size
        // span is built.
        AbsoluteSizeSpan as = new AbsoluteSizeSpan(DensityUtils.dpToPxGlobal(size));
        b.setSpan(as, 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return b;
    }

    public static SpannableStringBuilder lastCharSized(String str, float size) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder b = new SpannableStringBuilder(str);
        if (str.length() <= 1) {
            return b;
        }
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DensityUtils.dpToPxGlobal(size));
        b.setSpan(span, str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return b;
    }

    /**
     * The size here is a multiplier of the surrounding text size, so 0.5 draws the last character
     * at half size.
     */
    public static SpannableStringBuilder lastCharRelativeSize(String str, float size) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        SpannableStringBuilder b = new SpannableStringBuilder(str);
        if (str.length() <= 1) {
            return b;
        }
        RelativeSizeSpan span = new RelativeSizeSpan(size);
        b.setSpan(span, str.length() - 1, str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return b;
    }

    /**
     * amount in cent to formatted money, without stripping extra zeros
     */
    public static String formatFen(long amount) {
        return formatFenWith(amount, false);
    }

    /**
     * amount in cent to formatted money
     */
    public static String formatFenWith(long amount, boolean stripZeros) {
        // ROUND_UNNECESSARY is safe here because a whole number of cents divided by 100 always
        // fits in two decimals. For example 12345 gives "123.45", and 1200 with stripZeros gives
        // "12".
        return formatAmountFull(String.valueOf(amount), stripZeros, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    public static String formatFenFull(long amount, boolean stripZeros, boolean withThousandSeparator) {
        return formatAmountFull(String.valueOf(amount), stripZeros, 2, BigDecimal.ROUND_UNNECESSARY,
            withThousandSeparator);
    }

    /**
     * amount string in cent to formatted money, without stripping extra zeros
     *
     * @param fen cent
     * @return formatted
     */
    public static String formatFenString(String fen) {
        return formatAmount(fen, false);
    }

    /**
     * amount string in cent to formatted money, without thousand separator
     *
     * @param amount cent
     * @param stripZeros true to remove tailing zeroes
     * @return formatted
     */
    public static String formatAmount(String amount, boolean stripZeros) {
        // For a string input, a fractional cent value such as "1.5" gives 0.015, which does not
        // fit two decimals. That raises an ArithmeticException, which is caught, and the default
        // is returned.
        return formatAmountFull(amount, stripZeros, 2, BigDecimal.ROUND_UNNECESSARY, false);
    }

    public static String formatAmountWith(String amount, boolean stripZeros, boolean withThousandSeparator) {
        // String.valueOf turns a null argument into "null", which fails to parse and so also ends
        // with the default.
        return formatAmountFull(String.valueOf(amount), stripZeros, 2, BigDecimal.ROUND_UNNECESSARY,
            withThousandSeparator);
    }

    /**
     * amount string in cent to formatted money
     */
    public static String formatAmountFull(String amount, boolean stripZeros, int scale, int roundMode,
        boolean withThousandSeparator) {
        // The default is returned both for empty input and for any parse or rounding failure
        // caught below.
        String defaultAmount = stripZeros ? "0" : "0.00";

        if (TextUtils.isEmpty(amount)) {
            return defaultAmount;
        }

        try {
            BigDecimal b = new BigDecimal(amount).divide(new BigDecimal(100), scale, roundMode);
            // toPlainString avoids exponent notation after stripping. For example 100000 cents
            // gives 1000.00, stripped to "1000" instead of "1E+3".
            amount = stripZeros ? b.stripTrailingZeros().toPlainString() : b.toPlainString();
            if (withThousandSeparator) {
                // Grouping is applied after scaling, so "1234567" becomes "12345.67" and then
                // "12,345.67".
                amount = formatMoneyWith(amount, stripZeros);
            }
            return amount;
        } catch (Exception e) {
        }

        return defaultAmount;
    }

    /**
     * amount string to money with thousand separator, without stripping extra zeros
     */
    public static String formatMoney(String amount) {
        return formatMoneyWith(amount, false);
    }

    /**
     * amount string to money with thousand separator
     */
    public static String formatMoneyWith(String amount, boolean stripZeros) {
        String defaultAmount = stripZeros ? "0" : "0.00";
        if (TextUtils.isEmpty(amount)) {
            return defaultAmount;
        }
        DecimalFormat df = null;
        if (stripZeros) {
            // The grouping size is three. DecimalFormat built this way uses the default locale's
            // separator symbols and rounds half-even to two decimals. For example "1234.5" gives
            // "1,234.5" here and "1,234.50" with the other pattern.
            df = new DecimalFormat(",###,##0.##");
        } else {
            df = new DecimalFormat(",###,##0.00");
        }

        try {
            amount = df.format(new BigDecimal(amount));
        } catch (Exception e) {
            amount = defaultAmount;
        }
        return amount;
    }

    public static String yuanToFen(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0";
        }
        try {
            // Multiplies by 100 with no rounding, so "12.34" gives "1234" but "12.345" gives
            // "1234.5". Any parse failure gives "0".
            money = new BigDecimal(money).multiply(new BigDecimal(100)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            money = "0";
        }
        return money;
    }

    /**
     * convert YUAN to Thousandth
     */
    public static String yuanToThousandth(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return "0";
        }
        try {
            // Same as yuanToFen but scaled by 1000. For example "1.2" gives "1200".
            yuan = new BigDecimal(yuan).multiply(new BigDecimal(1000)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            yuan = "0";
        }
        return yuan;
    }

    /**
     * convert Thousandth to YUAN
     *
     * @param scale scale of the amount in YUAN
     * @param stripZeros true for stripping extra zeros
     */
    public static String formatThousandthScaled(String thousandth, int scale, boolean stripZeros) {
        if (TextUtils.isEmpty(thousandth)) {
            // Empty input gives "0" even when stripZeros is false.
            return "0";
        }
        try {
            // Rounded half up to scale digits: "1234" at scale 2 gives "1.23", "1235" gives "1.24".
            BigDecimal b = new BigDecimal(thousandth).divide(new BigDecimal(1000), scale, BigDecimal.ROUND_HALF_UP);
            return stripZeros ? b.stripTrailingZeros().toPlainString() : b.toPlainString();
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * convert Thousandth to YUAN
     *
     * @param scale scale of the amount in YUAN
     */
    public static String formatThousandth(String thousandth, int scale) {
        // Trailing zeros are always stripped on this path.
        return formatThousandthScaled(thousandth, scale, true);
    }

    /**
     * convert Thousandth to YUAN, with two digit decimal part
     */
    public static String formatThousandthTwoDigits(String thousandth) {
        // For example "1500" rounds to 1.50 and is returned as "1.5".
        return formatThousandthScaled(thousandth, 2, true);
    }
}
