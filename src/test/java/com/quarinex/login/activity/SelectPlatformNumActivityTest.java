package com.quarinex.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.login.R;
import com.quarinex.router.Router;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Checks that the platform picker hands back the tapped platform's number as its activity result.
 * Two platforms are built in memory and passed through route "selectplatform" as a parcelable
 * list; the screen is built from the routed intent, its list is laid out by hand so that rows
 * exist, the second row is tapped and the confirm button is pressed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class SelectPlatformNumActivityTest {

    /** Route "selectplatform" lists the account's platforms and hands back the one tapped. */
    @Test
    public void theTappedPlatformIsHandedBack() {
        ArrayList<LSLoginInfoModel.Platform> platforms = new ArrayList<>();
        // Each pair is a company name followed by its platform number.
        for (String[] p : new String[][]{{"North Retail", "100519"}, {"South Retail", "100733"}}) {
            LSLoginInfoModel.Platform platform = new LSLoginInfoModel.Platform();
            platform.setCompanyName(p[0]);
            platform.setPlatformNum(p[1]);
            platforms.add(platform);
        }
        // The router is set up here because this class has no setUp.
        Router.init(RuntimeEnvironment.getApplication());
        Router.getInstance().build("selectplatform").withParcelableArrayList("platformList", platforms)
                .navigation(RuntimeEnvironment.getApplication());
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelectPlatformNumActivity screen = Robolectric.buildActivity(SelectPlatformNumActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = screen.recyclerView;
        // An explicit measure and a layout at 480 by 800 make the RecyclerView create its rows so
        // that they can be counted and tapped.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        // Index 1 is the second platform, whose number is checked below.
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.tv_confirm_login).performClick();
        // ButterKnife's click debounce is static: let it re-enable for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the platform number of the tapped row under "platformNum".
        assertEquals("100733", shadow.getResultIntent().getStringExtra("platformNum"));
    }
}
