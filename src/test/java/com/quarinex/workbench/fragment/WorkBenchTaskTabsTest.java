/*
 * Opens the workbench's task tab fragments by route name against the "covshell.json" local server.
 * signIn sets a signed-in user before each test and signOut undoes everything afterwards. The list
 * tests create their fragment through open, which passes the route itself as the
 * "wb_recycler_view_tag" argument, and read the rows through loaded once the adapter has data. The
 * last test instead hosts the whole workbench under AppContext and inspects its first task tab.
 */
package com.quarinex.workbench.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.component.base.adapter.KWRecyclerLoadMoreAdapter;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.router.Router;
import com.quarinex.shell.AppContext;
import com.quarinex.shell.ShellTestHost;
import com.quarinex.workbench.R;
import com.quarinex.workbench.model.ToManageList;
import com.quarinex.workbench.model.WriteOffInfo;

import java.util.ArrayList;
import java.util.List;

import account.SessionManager;
import app.network2.RetrofitClient;
import localserver.MerchantServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The workbench's task tabs, each opened by its route with the store and user of the session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class WorkBenchTaskTabsTest {

    /**
     * RetrofitClient keeps its instance in a static field that all tests share, so this holds the
     * one from before the test for signOut to put back.
     */
    private retrofit2.Retrofit previousClient;
    private MerchantServer server;
    private LSLoginInfoModel before;

    @Before
    public void signIn() throws Exception {
        // Read before serve is called, so signOut restores the client that existed before this
        // test's server.
        previousClient = RetrofitClient.retrofit;
        server = ShellTestHost.serve("covshell.json");
        before = SessionManager.getInstance().getLsLoginInfoModel();
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setUserId("10086");
        login.setToken("tk10086a7");
        login.setDeptCode("D001");
        SessionManager.getInstance().setLsLoginInfoModel(login);
    }

    @After
    public void signOut() {
        RetrofitClient.retrofit = previousClient;
        // The cached services are cleared as well, so none built against this test's client reach
        // the next test.
        RetrofitClient.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(before);
        server.stop();
    }

    /** "managelistfragment" lists the members this employee looks after in this store. */
    @Test
    public void toManageListsTheEmployeesMembers() throws Exception {
        Fragment fragment = open("managelistfragment");
        // The cast reads the fragment's adapter field directly; this route must resolve to a
        // ToManageListFragment.
        List<ToManageList.MemberListBean> members = loaded(((ToManageListFragment) fragment).adapter);
        List<String> names = new ArrayList<>();
        for (ToManageList.MemberListBean member : members) {
            names.add(member.trueName);
        }
        // The check is against the exact list, so any extra or reordered member fails it.
        assertEquals("[Chen Jing, Wu Lei]", names.toString());
    }

    /** "writeofforderfragment" lists the store's orders waiting to be written off. */
    @Test
    public void writeOffListsTheStoresOrders() throws Exception {
        Fragment fragment = open("writeofforderfragment");
        BBSRecyclerView list = fragment.requireView().findViewById(R.id.write_off_recyclerView);
        List<String> ids = new ArrayList<>();
        // The rows sit in the adapter of the RecyclerView inside the BBSRecyclerView. The wildcard
        // adapter makes loaded return plain Objects, which are cast to WriteOffInfo.
        for (Object order : loaded((KWRecyclerLoadMoreAdapter<?>) list.getRecyclerView().getAdapter())) {
            ids.add(((WriteOffInfo) order).getOrderId());
        }
        assertEquals("[W1, W3]", ids.toString());
    }

    /**
     * The workbench's first task tab is of a category that has no page here (71): the tab shows
     * no page, and no H5 page opens in its place.
     */
    @Test
    @Config(application = AppContext.class)
    public void aTaskTabWithoutAPageOpensNothing() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        // The same route and tab code W01 as in WorkBenchFragmentTest, but under the AppContext
        // application set on this method.
        Fragment workbench = (Fragment) Router.getInstance().findDestination("workbench").newInstance();
        Bundle args = new Bundle();
        args.putString("key_appTabCodes", "W01");
        workbench.setArguments(args);
        ShellTestHost.show(workbench, host);
        // tabs returns null until the TabLayout exists and holds a tab, which makes it usable as
        // the wait condition.
        ShellTestHost.await(() -> tabs(workbench) != null);

        // The count in brackets is 1, the same as category 71's count in WorkBenchFragmentTest,
        // which serves the same fixture.
        assertEquals("Surveys(1)", ((TextView) tabs(workbench).getTabAt(0).getCustomView().findViewById(R.id.tv_tab_title)).getText().toString());
        // Nothing was started on the host, so no page opened for a tab whose category has none.
        assertNull(shadowOf(host.get()).getNextStartedActivity());
    }

    /**
     * Returns the tab layout only once it has at least one tab; before that it returns null.
     */
    private static TabLayout tabs(Fragment workbench) {
        TabLayout tabs = workbench.requireView().findViewById(R.id.tab_layout);
        return tabs != null && tabs.getTabCount() > 0 ? tabs : null;
    }

    /**
     * Resolves the routed fragment, passes the route itself as its tag argument and returns
     * whatever show returns.
     */
    private Fragment open(String route) throws Exception {
        Fragment fragment = (Fragment) Router.getInstance().findDestination(route).newInstance();
        Bundle args = new Bundle();
        args.putString("wb_recycler_view_tag", route);
        fragment.setArguments(args);
        return ShellTestHost.show(fragment);
    }

    /**
     * After the first rows appear, the 100 ms sleep and the looper idle let results posted shortly
     * afterwards land before getData is read.
     */
    private static <T> List<T> loaded(KWRecyclerLoadMoreAdapter<T> adapter) throws InterruptedException {
        ShellTestHost.await(() -> adapter.getDataSize() > 0);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return adapter.getData();
    }
}
