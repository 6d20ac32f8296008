package inputfilter;

import static org.junit.Assert.assertEquals;

import android.text.SpannedString;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A coupon's name takes letters, digits, Chinese and spaces; symbols typed or pasted are dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class SpecialCharInputFilterTest {

    private static String type(String typed) {
        CharSequence out = new SpecialCharInputFilter().filter(typed, 0, typed.length(),
                new SpannedString("满减"), 2, 2);
        return out == null ? typed : out.toString();
    }

    @Test
    public void couponNameDropsSymbols() {
        assertEquals("新春 8折券", type("新春 8折券"));
        assertEquals("50元券", type("¥50元券!"));
        assertEquals("", type("#@"));
    }
}
