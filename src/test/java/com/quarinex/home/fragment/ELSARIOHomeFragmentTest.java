/*
 * Tests ELSARIOHomeFragment, the page returned by route "bimall", against the "home.json" fixture.
 * setUp starts the server, initialises KWTemplate and swaps in a signed-in login; tearDown
 * restores the earlier login, destroys the host and stops the server. open() builds an
 * AppCompatActivity host with the shell theme, adds the routed fragment to its content view, and
 * polls until both the CMS data and the title search text have arrived. One test checks what the
 * page shows. The other turns off the page's privilege on the server before opening, and checks
 * that only the marketing-talk link gets past the gate.
 */
package com.quarinex.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.template.KWTemplate;

import account.SessionManager;
import app.homeurls.HomeUrls;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class ELSARIOHomeFragmentTest {

    /**
     * Created in setUp and stopped in tearDown, so each test gets a fresh fixture copy.
     */
    private MerchantServer server;
    /**
     * The login in place before the test; tearDown puts it back.
     */
    private LSLoginInfoModel signedIn;
    /**
     * Assigned only in open(); tearDown destroys it, so every test must call open().
     */
    private ActivityController<AppCompatActivity> host;

    @Before
    public void setUp() throws Exception {
        server = ShellTestHost.serve("home.json");
        KWTemplate.init(RuntimeEnvironment.getApplication());
        // Saved before replacing it with the test login "U1"/"T1", because SessionManager is a
        // process-wide singleton.
        signedIn = SessionManager.getInstance().loginInfo;
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("U1");
        login.setToken("T1");
        SessionManager.getInstance().loginInfo = login;
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().loginInfo = signedIn;
        // Destroying the page drops its event-bus registration, so later logins do not reload it.
        host.destroy();
        server.stop();
    }

    private ELSARIOHomeFragment open() throws Exception {
        host = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup(), because views inflated during creation need the shell
        // theme's attributes.
        host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
        host.setup();
        // The route returns the fragment instance rather than starting an activity; it is added by
        // hand to the host's content view.
        Fragment page = (Fragment) Router.getInstance().build("bimall").navigation(host.get());
        // commitNow attaches the fragment at once, so its loading starts before polling begins.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ELSARIOHomeFragment home = (ELSARIOHomeFragment) page;
        // Polls at most 250 times, 20 ms apart (about 5 s), running main-looper tasks each time
        // until the page data and search text are both set.
        for (int i = 0; i < 250 && (home.cmsAdapter.getCmsData() == null || home.titleSearchDesc.length() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /**
     * The mall home shows the CMS page "998/b2bHome" with the chat button added, keeps the page's
     * addresses on the login, and fills the title bar from its own call: search text and one icon
     * for each of the two menus.
     */
    @Test
    public void theMallHomeShowsItsPageAndTitleBar() throws Exception {
        ELSARIOHomeFragment home = open();

        assertEquals(1, home.cmsAdapter.getCmsData().getList().size());
        assertEquals(1, home.cmsAdapter.getCmsData().getFloatButton().size());
        assertEquals("entry_udesk_chat", home.floatModel.getData().getElement().getLink());
        assertEquals("A1,A2", SessionManager.getInstance().getLsLoginInfoModel().getPrid());
        assertEquals("Find goods", home.titleSearchDesc.getText().toString());
        assertEquals(View.VISIBLE, home.titleRightAction2.getVisibility());
        assertEquals(View.GONE, home.titleRightAction3.getVisibility());
    }

    /**
     * Without the privilege a title link only tells the user the mall is not opened; the marketing
     * talk passes the gate.
     */
    @Test
    public void withoutPrivilegeOnlyTheMarketingTalkOpens() throws Exception {
        // The fixture is changed before open() so that the very first page load already sees the
        // privilege as false.
        server.data.getJSONObject("cmsPages").getJSONObject("998/b2bHome").put("privilege", false);
        ELSARIOHomeFragment home = open();

        home.titleSearch.performClick();
        // Runs the pending transaction, so that a dialog shown by the click appears in the child
        // fragment manager.
        home.getChildFragmentManager().executePendingTransactions();
        assertTrue(home.getChildFragmentManager().getFragments().get(0) instanceof BaseConfirmDialog);
        // The gate only shows the dialog; no activity is started.
        assertEquals(null, shadowOf(home.getActivity()).getNextStartedActivity());

        // The click handler is called directly with the marketing-talk address, as a CMS module
        // click would call it.
        home.onCmsViewClickListener(null, HomeUrls.b2bMktTalkUrl, true);
        home.getChildFragmentManager().executePendingTransactions();
        // Still one fragment: the earlier dialog, with no second one added by this link.
        assertEquals(1, home.getChildFragmentManager().getFragments().size());
    }
}
