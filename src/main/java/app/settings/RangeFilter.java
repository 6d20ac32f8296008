/*
 * Accepts an edit only when the resulting text parses to an integer between the two bounds, which
 * may be given in either order.
 */
package app.settings;

import android.text.InputFilter;
import android.text.Spanned;

public class RangeFilter implements InputFilter {
    public int min, max;

    public RangeFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public RangeFilter(String min, String max) {
        // Non-numeric bounds throw NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        try
        {
            // Add the new string in
            int input = new SafeBigDecimal(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length())).intValue();
            if (isInRange(min, max, input))
                return null;
        } catch (Exception nfe)
        {}

        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
