/*
 * Calls ResizeLayout's onSizeChanged directly with new and old width and height, as a window
 * resize would, and checks that isKeyboardShowing follows the height.
 */
package com.quarinex.component.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResizeLayoutTest {

    @Test
    public void theKeyboardShowsWhenTheLayoutShrinksAndHidesWhenItGrowsBack() {
        ResizeLayout layout = new ResizeLayout(RuntimeEnvironment.getApplication(), null);
        layout.onSizeChanged(1080, 1800, 1080, 0);
        // After the first call sets the height to 1800, a shrink of 800 px counts as the keyboard
        // showing; growing back to 1800 counts as hidden.
        layout.onSizeChanged(1080, 1000, 1080, 1800);
        assertTrue(layout.isKeyboardShowing());
        layout.onSizeChanged(1080, 1800, 1080, 1000);
        assertFalse(layout.isKeyboardShowing());
    }
}
