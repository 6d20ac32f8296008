package decoration.util;

import android.text.InputFilter;
import android.text.Spanned;

public class IntRangeInputFilter implements InputFilter {
    /**
     * Bounds are inclusive and may be given in either order.
     */
    public int min, max;


    public IntRangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;

    }

    public IntRangeInputFilter(String min, String max) {
        // Non-integer strings throw NumberFormatException here.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Checked as if appended at the end: with 1 to 100, "10" plus "0" passes but "100"
            // plus "0" is refused. A positive partial value passes while more digits can still
            // bring it into range, so with min 10 a first "5" passes (as "5x"), but with 50 to 60 a
            // "4" is refused.
            int input = Integer.parseInt(dest.toString() + source.toString());
            if (isInRange(min, max, input))
                return null;
            for (long low = input, high = input; input > 0 && low <= Math.max(min, max); low *= 10, high = high * 10 + 9) {
                if (high >= Math.min(min, max))
                    return null;
            }
        } catch (Exception nfe) {
        }
        // An empty result drops the input; parse failures such as a lone "-" or int overflow end
        // here as well.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
