/*
 * A BigDecimal that takes a null or empty string as 0.00 instead of failing; any other string
 * parses as BigDecimal normally.
 */
package app.settings;

import android.text.TextUtils;

import java.math.BigDecimal;

public class SafeBigDecimal extends BigDecimal
{
    public SafeBigDecimal(String in)
    {
        super(TextUtils.isEmpty(in) ? "0.00" : in);
    }

    public SafeBigDecimal(int i) {
        super(i);
    }

}
