/*
 * Connects a PayPasswordView to a NumberKeyboardView, presses keys by their position in the
 * keyboard's rows and collects each password the view reports.
 */
package com.quarinex.pos.view;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

import com.quarinex.pos.view.keyboard.NumberKeyboardView;
import com.quarinex.pos.view.keyboard.PayPasswordView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordViewTest {

    /** Keys in rows of three: 1-9, then blank, 0, delete. */
    private static void press(NumberKeyboardView keyboard, int index) {
        ((ViewGroup) keyboard.getChildAt(index / 3)).getChildAt(index % 3).performClick();
    }

    @Test
    public void theCardPasswordIsReportedOnceSixDigitsAreIn() {
        NumberKeyboardView keyboard = new NumberKeyboardView(RuntimeEnvironment.getApplication());
        PayPasswordView password = new PayPasswordView(RuntimeEnvironment.getApplication());
        password.setKeyboardView(keyboard);
        List<String> reported = new ArrayList<>();
        password.setOnPasswordChangedListener(reported::add);

        // Indices 0 to 4 type 1 to 5, then 11 deletes the 5, 10 types 0 and 5 types 6, giving
        // 123406 at the sixth digit. Index 7, the 8, comes after that and must not add a second
        // report.
        for (int key : new int[]{0, 1, 2, 3, 4, 11, 10, 5, 7}) {
            press(keyboard, key);
        }

        assertEquals(1, reported.size());
        assertEquals("123406", reported.get(0));
    }
}
