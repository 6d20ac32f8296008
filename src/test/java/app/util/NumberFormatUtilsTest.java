/*
 * Checks NumberFormatUtils on amounts held as strings: yuan to fen, with "0" for text that is no
 * number, and division by a thousand to two decimals.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatUtilsTest {

    @Test
    public void yuanToFenScalesYuanAndAnswersZeroForTextThatIsNoAmount() {
        assertEquals("150", NumberFormatUtils.yuanToFen("1.5"));
        assertEquals("0", NumberFormatUtils.yuanToFen("0.00"));
        // A lone point and a unit suffix both give the same "0" as a real zero.
        assertEquals("0", NumberFormatUtils.yuanToFen("."));
        assertEquals("0", NumberFormatUtils.yuanToFen("12元"));
    }

    @Test
    public void divideByThousandRoundsAQuotientOfMoreThanTwoDecimals() {
        assertEquals("1.23", NumberFormatUtils.divideByThousand("1234"));
        // 1.234 becomes 1.23 and 1.235 becomes 1.24, so the third decimal is rounded, not cut off.
        assertEquals("1.24", NumberFormatUtils.divideByThousand("1235"));
    }
}
