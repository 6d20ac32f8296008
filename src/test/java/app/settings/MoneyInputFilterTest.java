/*
 * Checks MoneyInputFilter on input typed at the end of a field; type returns what the field would
 * receive, and a null from the filter means the input is kept. For example, "3" after "3.12" is
 * dropped as a third decimal, and "." into an empty field becomes "0.".
 */
package app.settings;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoneyInputFilterTest {

    private static String type(String field, String typed) {
        CharSequence out = new MoneyInputFilter().filter(typed, 0, typed.length(),
                new SpannedString(field), field.length(), field.length());
        return out == null ? typed : out.toString();
    }

    @Test
    public void priceKeepsAtMostTwoDecimals() {
        assertEquals("1", type("3.1", "1"));
        assertEquals("", type("3.12", "3"));
        assertEquals("", type("12", ".678"));
        assertEquals("0.", type("", "."));
        // A digit after a lone "0" is refused.
        assertEquals("", type("0", "1"));
    }
}
