package inputfilter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Lets letters, digits, Chinese characters and spaces of typed or pasted text through and drops
 * the rest (punctuation and symbols).
 */
public class SpecialCharInputFilter implements InputFilter {

    public static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5 ]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String kept = SPECIAL.matcher(typed).replaceAll("");
        return kept.equals(typed) ? null : kept;
    }
}
