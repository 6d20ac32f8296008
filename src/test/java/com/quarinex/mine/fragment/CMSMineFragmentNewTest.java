/*
 * Checks the newer mine home page, which joins several server answers into one screen. The test
 * sets a CMS context and a signed-in session, then creates the page fragment from its router
 * destination and shows it through the shell host. It waits until the page's adapter holds data,
 * then checks the header texts, the summary model and the task list. Both the CMS context and the
 * session are restored afterwards.
 */
package com.quarinex.mine.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.adapter.LTMineAdapter;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.router.Router;
import com.quarinex.shell.ShellTestHost;

import account.SessionManager;
import app.cms.CmsConfig;
import localserver.MerchantServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class CMSMineFragmentNewTest {

    /**
     * Route "newminehomepage" joins four answers: the user's store and role (a shop manager of
     * "一号店"), the commission account of the data service's summary, the count of members the
     * user manages, and the CMS task list.
     */
    @Test
    public void theNewMinePageShowsTheUsersStoreCommissionMembersAndTasks() throws Exception {
        MerchantServer server = ShellTestHost.serve("merchant.json");
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        // CmsConfig keeps its context across tests, so it is saved here and put back in the
        // finally block.
        android.content.Context cmsContext = CmsConfig.getInstance().context;
        try {
            CmsConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10086");
            login.setMobile("13800000001");
            login.setToken("tk10086a7");
            login.setPlatformNum("100519");
            login.setCode("E0001");
            SessionManager.getInstance().setLsLoginInfoModel(login);

            // The route's destination creates the fragment directly, without starting an activity,
            // and ShellTestHost.show attaches it.
            CMSMineFragmentNew mine = ShellTestHost.show((CMSMineFragmentNew) Router.getInstance().findDestination("newminehomepage").newInstance());
            LTMineAdapter adapter = (LTMineAdapter) mine.mRecyclerView.getRecyclerView().getAdapter();
            // Waits until the adapter holds any item; the assertions then read the header at index
            // 0 and the task list at index 1.
            ShellTestHost.await(() -> adapter.getDataSize() > 0);

            assertEquals("一号店", mine.mShopNameTextView.getText().toString());
            assertEquals(View.VISIBLE, mine.mIdentityTextView.getVisibility());
            assertEquals("林店长", mine.mNameTextView.getText().toString());
            // Item 0 is the header model, which holds the commission amount as a string and the
            // member count as an int.
            SdeerMineModel header = (SdeerMineModel) adapter.getData().get(0);
            assertEquals("128.50", header.account_amt);
            assertEquals(2, header.vipCount);
            // Checks the second entry of the task list's items, index 1, not the first.
            assertEquals("设置中心", ((LTMineTaskList) adapter.getData().get(1)).getItems().get(1).getTitle());
        } finally {
            CmsConfig.getInstance().setContext(cmsContext);
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
