/*
 * Resolves a full https link whose cmd parameter is "empty" through the Router and builds the
 * activity it started. It checks that the URL-decoded title parameter reaches both the page's
 * title field and its title bar.
 */
package com.quarinex.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class LSNullActivityTest {

    /** A link to route "empty" opens the placeholder page titled by the link's "title". */
    @Test
    public void thePlaceholderPageIsTitledByItsLink() {
        Router.init(RuntimeEnvironment.getApplication());
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The title is percent-encoded, so "Coming%20soon" must be decoded to "Coming soon".
        Router.getInstance().build("https://shop.example/m?cmd=empty&title=Coming%20soon").navigation(from);
        Intent open = shadowOf(from).getNextStartedActivity();

        LSNullActivity page = Robolectric.buildActivity(LSNullActivity.class, open).setup().get();

        assertEquals("Coming soon", page.title);
        assertEquals("Coming soon", page.titleBar.titleView.getText().toString());
    }
}
