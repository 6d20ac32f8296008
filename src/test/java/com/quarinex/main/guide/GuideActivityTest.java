package com.quarinex.main.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.main.R;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Opens the guide through route "guide" and checks its pager: three pages, the start button
 * visible on the last one, and a tap on it starting MainActivity and finishing the guide.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class GuideActivityTest {

    /** Route "guide": only the last page offers the start button, which opens "main" and closes the guide. */
    @Test
    public void theLastPageStartsMain() {
        Router.init(RuntimeEnvironment.getApplication());
        Router.getInstance().build("guide").navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, open).setup().get();
        // Three pages, so index 2 is the last.
        assertEquals(3, guide.vpImage.getAdapter().getCount());

        // Passing false switches page at once, without a scroll animation to wait for.
        guide.vpImage.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The adapter hands out the page fragment for position 2, whose view holds the start
        // button.
        View page = ((Fragment) guide.vpImage.getAdapter().instantiateItem(guide.vpImage, 2)).getView();
        View start = page.findViewById(R.id.tv_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // Runs the work the click posted before the started activity and the finishing state are
        // read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }
}
