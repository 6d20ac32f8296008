package com.quarinex.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.mine.adapter.LTMineAdapter;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.router.Router;

import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.cms.CmsConfig;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
        MerchantServer server = new MerchantServer(Paths.get("src/test/resources/localserver/merchant.json")).start();
        LSLoginInfoModel before = SessionManager.getInstance().getLsLoginInfoModel();
        android.content.Context cmsContext = CmsConfig.getInstance().context;
        try {
            NetworkConfig config = new NetworkConfig();
            config.baseUrl = "https://www.merchant.example/";
            config.interceptors = new ArrayList<>();
            config.interceptors.add(chain -> {
                HttpUrl url = chain.request().url().newBuilder().scheme("http").host("127.0.0.1").port(server.port()).build();
                return chain.proceed(chain.request().newBuilder().url(url).build());
            });
            RetrofitClient.init(config);
            CmsConfig.getInstance().setContext(RuntimeEnvironment.getApplication());
            Router.init(RuntimeEnvironment.getApplication());
            LSLoginInfoModel login = new LSLoginInfoModel();
            login.setUserId("10086");
            login.setMobile("13800000001");
            login.setToken("tk10086a7");
            login.setPlatformNum("100519");
            login.setCode("E0001");
            SessionManager.getInstance().setLsLoginInfoModel(login);

            ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
            host.get().setTheme(com.quarinex.shell.R.style.ShellTheme);
            host.setup();
            CMSMineFragmentNew mine = (CMSMineFragmentNew) Router.getInstance().findDestination("newminehomepage").newInstance();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
            LTMineAdapter adapter = (LTMineAdapter) mine.mRecyclerView.getRecyclerView().getAdapter();
            for (int i = 0; i < 500 && adapter.getDataSize() == 0; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            assertEquals("一号店", mine.mShopNameTextView.getText().toString());
            assertEquals(View.VISIBLE, mine.mIdentityTextView.getVisibility());
            assertEquals("林店长", mine.mNameTextView.getText().toString());
            SdeerMineModel header = (SdeerMineModel) adapter.getData().get(0);
            assertEquals("128.50", header.account_amt);
            assertEquals(2, header.vipCount);
            assertEquals("设置中心", ((LTMineTaskList) adapter.getData().get(1)).getItems().get(1).getTitle());
        } finally {
            CmsConfig.getInstance().setContext(cmsContext);
            SessionManager.getInstance().setLsLoginInfoModel(before);
            server.stop();
        }
    }
}
