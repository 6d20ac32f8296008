package app.spantext;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;

import android.text.TextUtils;

public final class SpanColorUtils {
    public static final HashMap<String, Integer> colors = new HashMap<>();

    /**
     * colorList is a ';'-separated list of hex colours without '#'. The last one that parses
     * wins, and values that fail to parse keep the colour found so far. A null list keeps the
     * default colour.
     */
    public static SpannableString createColoredText(String text, String colorList) {
        SpannableString spannable = new SpannableString(text);
        int color = -10066330;
        spannable.setSpan(new ForegroundColorSpan(-10066330), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (colorList == null) {
            return spannable;
        }
        String[] colorValues = colorList.split(";");
        for (String value : colorValues) {
            // Scanning stops at the first named colour. Entries after it are ignored, and the
            // named colour itself is never applied.
            if (isNamedColor(value))
                break;
            try {
                color = Color.parseColor("#" + value);
            } catch (Exception e) {
                // values that cannot be parsed are skipped
            }
        }
        spannable.setSpan(new ForegroundColorSpan(color), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Case-insensitive match against a fixed list of names. Empty or null input gives false.
     */
    public static final boolean isNamedColor(String value) {
        if (TextUtils.isEmpty(value))
            return false;
        for (String name : new String[] { "black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue", "yellow", "cyan", "magenta" })
            if (name.equalsIgnoreCase(value))
                return true;
        return false;
    }
}
