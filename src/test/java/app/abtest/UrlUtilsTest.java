/*
 * Checks under Robolectric how merging the query of one URL into another handles percent-encoded
 * values.
 */
package app.abtest;

import static org.junit.Assert.assertEquals;

import com.quarinex.basic.app.ExApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class UrlUtilsTest {

    /** Values holding &, = or % come through the merge as the same values. */
    @Test
    public void mergedQueryKeepsValuesThatHoldQuerySigns() {
        // The expected result puts q from the first URL before c, keeps both values encoded, and
        // ends with a trailing "&".
        assertEquals("https://m.example/d?q=a%26b%3D1&c=50%25&",
                UrlUtils.mergeQueryParams("https://m.example/p?q=a%26b%3D1", "https://m.example/d?c=50%25"));
    }
}
