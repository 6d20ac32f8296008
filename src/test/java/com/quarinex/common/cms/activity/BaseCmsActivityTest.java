/*
 * Robolectric test of a CMS page reached through the router. setUp serves cms.json and initialises
 * KWTemplate with the application. The test routes an https page address carrying cmd=sqmodule,
 * builds BaseCmsActivity from the started intent, and polls until the page's info has loaded. It
 * then checks the rewritten request URL, the module count and the title, and that clicking a
 * module link opens its screen.
 */
package com.quarinex.common.cms.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.quarinex.material.activity.MaterialMainActivity;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.template.KWTemplate;

import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseCmsActivityTest {

    private MerchantServer server;

    @Before
    public void setUp() throws Exception {
        server = ShellTestHost.serve("cms.json");
        KWTemplate.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A CMS page's address routed to "sqmodule" is fetched as its .json, shown as the page's
     * modules under the page's title, and a module's link opens its screen.
     */
    @Test
    public void aCmsPageAddressShowsThePageAndItsLinksOpen() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("https://cms.merchant.example/publish/998/promo.html?cmd=sqmodule&title=Promo").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        BaseCmsActivity host = Robolectric.buildActivity(BaseCmsActivity.class, started).setup().get();
        // One idle pass lets the activity attach its fragment before it is read from the fragment
        // manager.
        shadowOf(Looper.getMainLooper()).idle();
        BaseCmsFragment page = (BaseCmsFragment) host.getSupportFragmentManager().getFragments().get(0);
        // Waits at most 250 times 20 ms, about 5 seconds, for pageInfo to be filled.
        for (int i = 0; i < 250 && page.pageInfo == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The request swaps "promo.html" for "promo.json" and keeps the query string unchanged.
        assertEquals("https://cms.merchant.example/publish/998/promo.json?cmd=sqmodule&title=Promo", page.requestUrl);
        assertEquals(1, page.getAdapter().getCmsData().getList().size());
        assertEquals("Promo week", page.pageInfo.getTitle());

        // A module click is simulated with no view and the link "cmd=material_main", which must
        // start MaterialMainActivity.
        page.onCmsViewClickListener(null, "cmd=material_main", true);
        assertEquals(MaterialMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
