package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayStoreActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayCheckActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayDetailActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity;
import com.telvivio.model_offline_check.adapter.OffLineReplayDetailsAdapter;
import com.telvivio.model_offline_check.activity.replaycheck.RePlayDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.fileUtils.DownloadZipService;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ProxySelector;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.BooleanSupplier;

import account.SessionManager;
import app.common3.PreferenceHelper;
import app.config.Urls;
import app.core.AppContext;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import database.DaoManager;
import localserver.MerchantServer;
import xp.AppSettings;

/** The offline recount: its department choice, its home ("replayofflinescheck") for the plan kept as the document's recount plan, its task list, the location picker and a task's entry. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OfflineRecountTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;

    @Before
    public void keepRecountOfP1() throws Exception {
        PreferenceHelper.putString("environment_protocol", "http");
        PreferenceHelper.putString("environment_host", "localhost:8080");
        server = new MerchantServer(Paths.get("src/test/resources/localserver/offlinecount.json")).start();
        previous = ProxySelector.getDefault();
        client = RetrofitClient.retrofit;
        ProxySelector.setDefault(server.proxySelector());
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        RetrofitClient.init(new NetworkConfig.Builder().baseUrl(Urls.environment.bUrl).build());
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setPlatformNum("100001");
        SessionManager.getInstance().setLsLoginInfoModel(login);

        AppSettings.getInstance().deleteDataFiles();
        AppSettings.currentPath = AppSettings.rootPath + "/repalycheck";
        DataModel plan = new DataModel();
        plan.setPlanBillNum("P-1");
        plan.setDeptCode("D02");
        plan.setCountLimit(0);
        StoreInfo dept = new StoreInfo();
        dept.setDeptCode("D02");
        UserInfoModel counter = new UserInfoModel();
        counter.setCode("E07");
        DocumentDataModel document = new DocumentDataModel();
        document.setReplayPlanDetail(plan);
        document.setReplayDeptDetail(dept);
        document.setUserInfo(counter);
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getTaskModelDao().deleteAll();
    }

    @After
    public void stopServer() {
        AppSettings.getInstance().deleteDataFiles();
        ProxySelector.setDefault(previous);
        RetrofitClient.retrofit = client;
        RetrofitClient.services.clear();
        SessionManager.getInstance().setLsLoginInfoModel(null);
        server.stop();
    }

    /**
     * "下载" fetches the counter's open recount tasks of the plan and keeps them, showing the number
     * of goods to recount, then binds the download service for the plan's data (the package
     * download itself is DownloadZipService's, tested on its own; here the bound service is one
     * that downloads nothing).
     */
    @Test
    public void theDownloadKeepsTheCountersOpenTasks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadZipService idle = Robolectric.buildService(DownloadZipService.class).create().get();
        android.content.Intent bind = new android.content.Intent(RuntimeEnvironment.getApplication(), DownloadZipService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), idle.new LocalBinder());
        OffLineOfReplayCheckActivity home = open();
        home.findViewById(R.id.tv_offline_clear_date).performClick();
        until(() -> DaoManager.getInstance().getTaskModelDao().loadAll().size() == 3
                && !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

        assertEquals(3, DaoManager.getInstance().getTaskModelDao().loadAll().size());
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_down_num_detail)).getText().toString());
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /** Upload, once confirmed, sends the recounted tasks to the server, notes the goods uploaded and closes. */
    @Test
    public void theUploadSendsTheRecountedTasks() throws Exception {
        task("G1", "5");
        task("G1", "2");
        task("G2", "");
        OffLineOfReplayCheckActivity home = open();
        home.findViewById(R.id.tv_offline_upload_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialog) {
                ((BaseConfirmDialog) f).btnConfirm.performClick();
            }
        }
        until(home::isFinishing);

        JSONObject sent = server.data.getJSONObject("offlineCount").getJSONObject("replaySaved").getJSONObject("P-1");
        assertEquals(2, sent.getJSONArray("detailList").size());
        assertEquals("E07", sent.getString("countManCode"));
        assertEquals("1", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getReUpLoadNum());
        assertTrue(DaoManager.getInstance().getTaskModelDao().loadAll().isEmpty());
    }

    /**
     * "replaychoosedept" lists the counter's departments; a tap keeps the department as the
     * recount's and opens the plan choice for recounting (selectType 1).
     */
    @Test
    public void theRecountDepartmentChoiceOpensThePlanChoiceForRecounting() throws Exception {
        SessionManager.getInstance().getLsLoginInfoModel().setMobile("13800000001");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("replaychoosedept").navigation(from);
        RePlayDeptListActivity screen = Robolectric.buildActivity(RePlayDeptListActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.content.Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineOfStartCheckPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("1", plan.getStringExtra("selectType"));
        assertEquals("D02", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getReplayDeptDetail().getDeptCode());
    }

    /**
     * The recount list ("offlinereplaydetail") finds the tasks of a searched goods; giving up the
     * selected ones marks them given up and counts the goods given up.
     */
    @Test
    public void aSearchedGoodsCanBeGivenUp() throws Exception {
        task("G1", "");
        task("G2", "");
        task("G1", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinereplaydetail").navigation(from);
        OffLineOfReplayDetailActivity detail = Robolectric.buildActivity(OffLineOfReplayDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(3, rows.getModelList().size());

        ((android.widget.EditText) detail.findViewById(R.id.search_edit)).setText("饼干");
        detail.findViewById(R.id.tv_search).performClick();
        assertEquals(1, rows.getModelList().size());
        detail.findViewById(R.id.replay_check_all).performClick();
        detail.findViewById(R.id.tv_offline_upload_date).performClick();

        assertEquals("4", rows.getModelList().get(0).getTaskState());
        assertEquals("已放弃:  1", ((TextView) detail.findViewById(R.id.replay_give_up_number)).getText().toString());
    }

    /** A task tapped in the recount list opens its entry; the quantity typed there is kept, the task recounted. */
    @Test
    public void aRecountedQuantityIsKeptForTheTask() throws Exception {
        task("G1", "");
        task("G2", "");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinereplaydetail").navigation(from);
        OffLineOfReplayDetailActivity detail = Robolectric.buildActivity(OffLineOfReplayDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView list = detail.findViewById(R.id.start_check_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(1).performClick();
        OffLineOfReplayEditGoodsActivity edit = Robolectric.buildActivity(OffLineOfReplayEditGoodsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) edit.findViewById(R.id.replay_edit_inventory_spaces)).setText("6");
        // Leaving by the title bar's back arrow, which finishes the screen.
        edit.finish();

        RePlayTaskModel g2 = DaoManager.getInstance().getTaskModelDao().loadAll().get(1);
        assertEquals("6", g2.getAmount());
        assertEquals("3", g2.getTaskState());
        assertTrue(edit.isFinishing());
    }

    /**
     * In a delivery store, the recount list's location picker ("choosereplaystore") offers the
     * tasks' locations; the one chosen narrows the list to its tasks.
     */
    @Test
    public void aChosenLocationNarrowsTheRecountList() throws Exception {
        DocumentDataModel document = DaoManager.getInstance().getDocumentDao().loadAll().get(0);
        document.getReplayDeptDetail().setTypeFlag("配送");
        DaoManager.getInstance().getDocumentDao().insertOrReplace(document);
        located("G1", "L1");
        located("G2", "L2");
        located("G1", "L2");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinereplaydetail").navigation(from);
        OffLineOfReplayDetailActivity detail = Robolectric.buildActivity(OffLineOfReplayDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        detail.findViewById(R.id.tv_select_storage_spaces).performClick();
        android.content.Intent choose = shadowOf(detail).getNextStartedActivity();
        ChooseRePlayStoreActivity picker = Robolectric.buildActivity(ChooseRePlayStoreActivity.class, choose).setup().get();
        RecyclerView places = picker.findViewById(R.id.select_inventory_recycler);
        assertEquals(2, places.getAdapter().getItemCount());
        places.measure(0, 0);
        places.layout(0, 0, 480, 800);
        places.getChildAt(1).performClick();
        shadowOf(detail).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(2, rows.getModelList().size());
        assertEquals("L2", rows.getModelList().get(0).getLocationCode());
        assertEquals("L2", rows.getModelList().get(1).getLocationCode());
    }

    private static void located(String goods, String location) {
        task(goods, "");
        List<RePlayTaskModel> all = DaoManager.getInstance().getTaskModelDao().loadAll();
        RePlayTaskModel task = all.get(all.size() - 1);
        task.setLocationCode(location);
        DaoManager.getInstance().getTaskModelDao().update(task);
    }

    private static void task(String goods, String amount) {
        RePlayTaskModel task = new RePlayTaskModel();
        task.setGoodsCode(goods);
        task.setGoodsName("G1".equals(goods) ? "矿泉水" : "苏打饼干");
        task.setBarCode("69" + goods);
        task.setAmount(amount);
        task.setTaskState("1");
        DaoManager.getInstance().getTaskModelDao().insert(task);
    }

    private static OffLineOfReplayCheckActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("replayofflinescheck").navigation(from);
        OffLineOfReplayCheckActivity home = Robolectric.buildActivity(OffLineOfReplayCheckActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
