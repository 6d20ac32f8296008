/*
 * Checks two URL helpers: swapping one query parameter's value while keeping the others and the
 * fragment, and taking a URL's path, which is empty for the bare root.
 */
package app.config2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlUtilsTest {

    @Test
    public void replaceQueryParamChangesTheNamedParameterOnlyAndKeepsTheValueAsGiven() {
        // The new value holds "$1" and a backslash, which have special meaning in regex
        // replacement strings. The expected URL keeps them literally.
        assertEquals("https://m.example/p?uid=3&id=$1\\a#top",
                UrlUtils.replaceQueryParam("https://m.example/p?uid=3&id=5#top", "id", "$1\\a"));
    }

    @Test
    public void getPathAndQueryOfAUrlWithoutAQueryIsItsPathAndOfTheRootIsEmpty() {
        assertEquals("/p/list", UrlUtils.getPathAndQuery("https://m.example/p/list"));
        assertEquals("", UrlUtils.getPathAndQuery("https://m.example/"));
    }
}
