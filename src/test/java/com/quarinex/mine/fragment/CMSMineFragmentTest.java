/*
 * Checks the CMS mine tab in three situations. With nothing cached and no server, the built-in
 * two-module page shows with a user header first. Tapping an item that has no link leaves that
 * page unchanged. With the local merchant server, the test waits for the page's second module to
 * fill in. Each path initializes the template engine and registers the mine CMS loader before
 * showing the fragment through the shell host.
 */
package com.quarinex.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.cms4.model.Cms4Model36011;
import com.quarinex.cms4.model.Cms4Model36012;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.template.CmsData;
import com.quarinex.template.KWTemplate;

import java.util.ArrayList;

import app.common3.PreferenceHelper;
import app.mine.MineCmsLoader;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CMSMineFragmentTest {

    @Test
    public void withNothingCachedTheMineTabShowsTheBuiltInPageWithItsUserHeader() {
        // showOffline configures only a base URL with no server, so the page shown is the built-in
        // one.
        CMSMineFragment fragment = showOffline();

        CmsData shown = fragment.getCmsData();
        // Two modules: the user header of type 36011 at index 0, followed by a second module.
        assertEquals(2, shown.getList().size());
        assertTrue(shown.getList().get(0) instanceof Cms4Model36011);
    }

    /** Tapping a page item that has no link leaves the mine tab as it is. */
    @Test
    public void anItemWithoutALinkCanBeTapped() {
        CMSMineFragment fragment = showOffline();
        // A null model and link with isInModule false stand for tapping an item with no link;
        // afterwards the page must still have two modules.
        fragment.onCmsViewClickListener(null, null, false);
        assertEquals(2, fragment.getCmsData().getList().size());
    }

    /** The mine tab loads the CMS page the app's settings name and appends the published functions to it. */
    @Test
    public void theMineTabShowsThePublishedPageWithItsFunctions() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        try {
            // This test does not go through showOffline, so it initializes the template engine and
            // registers the loader itself.
            KWTemplate.init(RuntimeEnvironment.getApplication());
            ((ExApplication) RuntimeEnvironment.getApplication()).addModule(new MineCmsLoader());

            CMSMineFragment fragment = ShellTestHost.show(new CMSMineFragment());
            // the built-in page shows first; its title card holds three entries
            ShellTestHost.await(() -> ((Cms4Model36012) fragment.getCmsData().getList().get(1)).getData().size() == 2);

            assertEquals(2, fragment.getCmsData().getList().size());
            assertTrue(fragment.getCmsData().getList().get(0) instanceof Cms4Model36011);
            // Compares the title of the second module's first entry with the one the fixture
            // publishes.
            assertEquals("意见反馈", ((Cms4Model36012) fragment.getCmsData().getList().get(1)).getData().get(0).getTitle());
        } finally {
            // PreferenceHelper.prefs is static, and setting it to null keeps this test's
            // preferences from reaching later tests.
            PreferenceHelper.prefs = null;
            server.stop();
        }
    }

    /** Shows the mine tab with nothing cached and no server. */
    private static CMSMineFragment showOffline() {
        KWTemplate.init(RuntimeEnvironment.getApplication());
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        RetrofitClient.initOnce(config);
        ((ExApplication) RuntimeEnvironment.getApplication()).addModule(new MineCmsLoader());
        return ShellTestHost.show(new CMSMineFragment());
    }
}
