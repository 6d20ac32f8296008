/*
 * Runs the membership tab fragment against a local MerchantServer serving the "shell.json"
 * fixture, with the app's network stack pointed at that server. The test writes the environment
 * preferences, routes the default ProxySelector to the server, builds the Retrofit client, signs
 * in an employee code and then resolves the fragment through the Router by route name. The finally
 * block puts the previous proxy selector back and stops the server whether or not the assertions
 * pass.
 */
package com.quarinex.workbench.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.workbench.adapter.MemberFragmentAdapter;
import com.quarinex.workbench.model.OpportunityInfoListResponse;

import java.net.ProxySelector;
import java.nio.file.Paths;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import workbench.ShortcutSection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class MemberShipFragmentTest {

    /**
     * The "membership" tab loads the member tool menu of its tab code, the ops page and the
     * employee's opportunities together and lists the tools first, then the opportunities.
     */
    @Test
    public void memberTabListsTheToolMenuAndTheEmployeesOpportunities() throws Exception {
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/shell.json")).start();
        // Pointed at this machine as InitLaunchConfigTaskTest does, so the server addresses that
        // app.config.Environment keeps for the process are the same whichever test loads it first.
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        ProxySelector previous = ProxySelector.getDefault();
        // The previous default is saved first so the finally block can restore it; without that,
        // later tests in the same JVM would keep routing through the selector of a stopped server.
        ProxySelector.setDefault(server.proxySelector());
        try {
            // Retrofit is set up before the fragment is created, so the fragment's requests use
            // this base URL.
            RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setCode("E100");
            SessionManager.getInstance().setLsLoginInfoModel(login);
            Router.init(RuntimeEnvironment.getApplication());

            Fragment fragment = (Fragment) Router.getInstance().findDestination("membership").newInstance();
            Bundle args = new Bundle();
            // "M01" is the tab code that the tool menu is loaded for.
            args.putString("key_appTabCodes", "M01");
            fragment.setArguments(args);
            MemberFragmentAdapter adapter = ((MemberShipFragment) ShellTestHost.show(fragment)).adapter;
            // The adapter fills asynchronously. At least two entries means both the tools section
            // and the opportunities response asserted below have been applied.
            ShellTestHost.await(() -> adapter.getData().size() >= 2);

            // The casts at index 0 and index 1 also check the order: tools first, then
            // opportunities.
            ShortcutSection tools = (ShortcutSection) adapter.getData().get(0);
            assertEquals(2, tools.getItems().size());
            assertEquals("Members", tools.getItems().get(0).getTitle());
            assertEquals("cmd=coupon", tools.getItems().get(1).getLink());
            OpportunityInfoListResponse opportunities = (OpportunityInfoListResponse) adapter.getData().get(1);
            assertEquals("Birthdays this week", opportunities.opportunityInfoList.get(0).opportunityName);
        } finally {
            // This runs even when an assertion fails, so the process-wide proxy never outlives
            // this test.
            ProxySelector.setDefault(previous);
            server.stop();
        }
    }
}
