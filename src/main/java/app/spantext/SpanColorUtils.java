package app.spantext;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;

import android.text.TextUtils;

public final class SpanColorUtils {
    public static final HashMap<String, Integer> colors = new HashMap<>();

    /**
     * paramString2 is a ';'-separated list of hex colours without '#'. The last one that parses
     * wins, and values that fail to parse keep the colour found so far. A null list keeps the
     * default colour.
     */
    public static SpannableString createColoredText(String paramString1, String paramString2) {
        SpannableString localSpannableString = new SpannableString(paramString1);
        int i = -10066330;
        localSpannableString.setSpan(new ForegroundColorSpan(-10066330), 0, paramString1.length(), 33);
        if (paramString2 == null) {
            return localSpannableString;
        }
        String[] arrayOfString = paramString2.split(";");
        for (String localObject : arrayOfString) {
            // Scanning stops at the first named colour. Entries after it are ignored, and the
            // named colour itself is never applied.
            if (isNamedColor(localObject))
                break;
            try {
                i = Color.parseColor("#" + localObject);
            } catch (Exception localException) {
                // values that cannot be parsed are skipped
            }
        }
        localSpannableString.setSpan(new ForegroundColorSpan(i), 0, paramString1.length(), 33);
        return localSpannableString;
    }

    /**
     * Case-insensitive match against a fixed list of names. Empty or null input gives false.
     */
    public static final boolean isNamedColor(String paramString) {
        if (TextUtils.isEmpty(paramString))
            return false;
        for (String localObject : new String[] { "black", "darkgray", "gray", "lightgray", "white", "red", "green", "blue", "yellow", "cyan", "magenta" })
            if (localObject.equalsIgnoreCase(paramString))
                return true;
        return false;
    }
}
