/*
 * Opens the material zone's home screen against a local MerchantServer loaded from material.json.
 * The default ProxySelector sends every connection to that server, and the network client is set
 * up with an empty interceptor list. setUp swaps in a signed-in user with id "101" and token "T1",
 * keeping the previous login so tearDown can restore it before stopping the server. The test polls
 * until both the home rows and the user's privilege list have loaded. It then lays out the list,
 * so the channel row's views exist, and clicks one permitted channel and one refused channel.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.home.MaterialHomeBannerNode;
import com.quarinex.material.model.home.MaterialHomeChannelNode;
import com.quarinex.material.model.home.MaterialHomeNoticeNode;
import com.quarinex.material.model.home.MaterialHomeRecommendTempTitleNode;
import com.quarinex.router.Router;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import account.SessionManager;
import app.cms.CmsConfig;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialMainActivityTest {

    /**
     * Started in setUp and stopped in tearDown, once for each test.
     */
    private MerchantServer server;
    /**
     * The login that was in the session before the test, put back in tearDown.
     */
    private LSLoginInfoModel signedIn;

    @Before
    public void setUp() throws Exception {
        server = new MerchantServer(Paths.get("src/test/resources/localserver/material.json")).start();
        NetworkConfig config = new NetworkConfig();
        config.baseUrl = "https://www.merchant.example/";
        config.interceptors = new ArrayList<>();
        ProxySelector.setDefault(server.proxySelector());
        RetrofitClient.init(config);
        // Gives CmsConfig the test application as its context.
        CmsConfig.getInstance().context = RuntimeEnvironment.getApplication();
        signedIn = SessionManager.getInstance().loginInfo;
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("101");
        login.setToken("T1");
        SessionManager.getInstance().loginInfo = login;
    }

    @After
    public void tearDown() {
        SessionManager.getInstance().loginInfo = signedIn;
        server.stop();
    }

    /**
     * The material zone's route shows the home page's rows (banner, channels, the notices that
     * have a text, then the recommended materials under their title) and the user's resources;
     * a channel the user may open opens its route, one it may not shows the no-permission dialog.
     */
    @Test
    public void theHomeShowsItsRowsAndGatesChannelsByTheUsersResources() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_main").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        MaterialMainActivity home = Robolectric.buildActivity(MaterialMainActivity.class, started).setup().get();
        // Rows and privileges arrive separately, so the loop waits for both, polling at most 250 ×
        // 20 ms, about 5 s.
        for (int i = 0; i < 250 && (home.adapter.getDatas().isEmpty() || home.privilegeList == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        List<?> rows = home.adapter.getDatas();
        // Six rows come back. The checks cover rows 0 to 4 in order: banner, channels, a notice
        // row holding only the one notice with a text, the recommend title, and the material
        // "Spring tea".
        assertEquals(6, rows.size());
        assertTrue(rows.get(0) instanceof MaterialHomeBannerNode);
        assertTrue(rows.get(1) instanceof MaterialHomeChannelNode);
        assertEquals(1, ((MaterialHomeNoticeNode) rows.get(2)).getList().size());
        assertTrue(rows.get(3) instanceof MaterialHomeRecommendTempTitleNode);
        assertEquals("Spring tea", ((Material) rows.get(4)).name);
        assertEquals(1, home.privilegeList.size());

        // Robolectric does not lay out the list by itself. Measuring and laying it out at 480 ×
        // 4000 px binds the rows, so findViewHolderForAdapterPosition(1) returns the channel row
        // instead of null.
        home.rvContent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        home.rvContent.layout(0, 0, 480, 4000);
        View channels = home.rvContent.findViewHolderForAdapterPosition(1).itemView;
        // The user's one resource permits the first channel, so its route starts
        // MaterialProductListActivity1.
        channels.findViewById(R.id.item_sub0).performClick();
        assertEquals(MaterialProductListActivity1.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        channels.findViewById(R.id.item_sub1).performClick();
        // Runs the pending fragment transactions so the refusal dialog is in the fragment list
        // before the scan below.
        home.getSupportFragmentManager().executePendingTransactions();
        assertNull(shadowOf(home).getNextStartedActivity());
        // The dialog may sit anywhere in the fragment list, so the loop ORs a flag over every
        // fragment.
        boolean refused = false;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            refused |= f instanceof BaseConfirmDialog;
        }
        assertTrue(refused);
    }
}
