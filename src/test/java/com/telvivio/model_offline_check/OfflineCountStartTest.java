package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.fileUtils.DownloadZipService;
import com.telvivio.model_offline_check.model.StoreInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.net.ProxySelector;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import database.DaoManager;
import localserver.MerchantServer;
import xp.AppSettings;

/** The offline stock count's start: the counter's departments, and the department's data package. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OfflineCountStartTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;

    @Before
    public void startServer() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/offlinecount.json")).start();
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
    }

    @After
    public void stopServer() {
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /**
     * "choosedept" asks the server for the counter's departments, lists them, and a tap keeps the
     * department in the count's document and opens the plan choice for counting (selectType 0).
     */
    @Test
    public void theDepartmentListOpensThePlanChoiceForTheTappedDepartment() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setMobile("13800000001");
        login.setPlatformNum("100001");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_offline_check");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("choosedept").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(OffLineDeptListActivity.class.getName(), started.getComponent().getClassName());

        OffLineDeptListActivity screen = Robolectric.buildActivity(OffLineDeptListActivity.class, started).setup().get();
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineOfStartCheckPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("0", plan.getStringExtra("selectType"));
        assertEquals("D02", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getDeptDetail().getDeptCode());
    }

    /**
     * "offlinestartcheck" (counting) lists the plans of the department kept in the count's
     * document; its number opens the plan's details, a tap on the row keeps the plan there and
     * opens the count home ("offlinescheck").
     */
    @Test
    public void thePlanChoiceKeepsTheTappedPlanAndOpensTheCountHome() throws Exception {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("100001");
        SessionManager.getInstance().setLsLoginInfoModel(login);
        StoreInfo dept = new StoreInfo();
        dept.setDeptCode("D02");
        DocumentDataModel document = new DocumentDataModel();
        document.setDeptDetail(dept);
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinestartcheck").withString("selectType", "0").navigation(from);
        OffLineOfStartCheckPlanActivity screen = Robolectric.buildActivity(OffLineOfStartCheckPlanActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView list = screen.findViewById(R.id.offline_plan);
        long end = System.currentTimeMillis() + 15000;
        while (list.getAdapter().getItemCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.offline_item_plan_num).performClick();
        OffLineOfStartCheckDetailActivity detail = Robolectric.buildActivity(OffLineOfStartCheckDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("D02 二号店", ((TextView) detail.findViewById(R.id.tv_dep_detail)).getText().toString());
        list.getChildAt(1).performClick();

        assertEquals(OffLineOfStartCheckActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P-2", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getPlanDetail().getPlanBillNum());
    }

    /** The bound download service fetches the package at "zipurl" and unpacks it into the count's folder. */
    @Test
    public void theDownloadServiceUnpacksTheDataPackage() throws Exception {
        Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), DownloadZipService.class))
                .putExtra("zipurl", "http://localhost/offlineCount/zip/D02/Count.zip");
        DownloadZipService service = Robolectric.buildService(DownloadZipService.class, intent).create().get();
        CountDownLatch done = new CountDownLatch(1);
        service.setUpdateProgressListner((what, obj) -> done.countDown());
        service.onBind(intent);

        assertTrue(done.await(15, TimeUnit.SECONDS));
        assertEquals("P-1", new String(Files.readAllBytes(new File(AppSettings.rootPath, "plan/list.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(!new File(AppSettings.rootPath, "Count.zip").exists());
    }
}
