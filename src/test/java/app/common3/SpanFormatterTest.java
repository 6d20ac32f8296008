/*
 * Checks that amount strings in thousandths are turned into two-decimal strings, with a dropped
 * trailing digit of 5 rounding up.
 */
package app.common3;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Sorts before app.config.EnvironmentTest, so it runs on the bare ExApplication. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class SpanFormatterTest {

    @Test
    public void aThousandthAmountNotAMultipleOfTenIsRoundedAtScaleTwo() {
        // 1234 thousandths is 1.234, which becomes 1.23 at two decimals; 1235 is 1.235 and becomes
        // 1.24.
        assertEquals("1.23", SpanFormatter.formatThousandthTwoDigits("1234"));
        assertEquals("1.24", SpanFormatter.formatThousandth("1235", 2));
    }
}
