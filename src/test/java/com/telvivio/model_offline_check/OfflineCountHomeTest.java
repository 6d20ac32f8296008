package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckActivity;
import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.model.DataModel;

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

/** The offline count's home ("offlinescheck") for the plan kept in the count's document: uploading the count sheets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class OfflineCountHomeTest {

    private MerchantServer server;
    private ProxySelector previous;
    private retrofit2.Retrofit client;

    @Before
    public void keepPlanP1() throws Exception {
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
        AppSettings.currentPath = AppSettings.rootPath + "/startcheck";
        DataModel plan = new DataModel();
        plan.setPlanBillNum("P-1");
        plan.setDeptCode("D02");
        plan.setCountLimit(0);
        DocumentDataModel document = new DocumentDataModel();
        document.setPlanDetail(plan);
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getCheckSaveModelDao().deleteAll();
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
     * Upload, once confirmed, posts the sheets not yet sent one by one; a sheet the server already
     * holds (code -10) counts as sent too. The home keeps the quantity uploaded.
     */
    @Test
    public void theUploadSendsEachUnsentSheet() throws Exception {
        sheet("S-1", "3");
        sheet("S-2", "2.5");
        server.data.getJSONObject("offlineCount").put("uploaded", new JSONObject().fluentPut("S-2", new JSONObject()));
        OffLineOfStartCheckActivity home = open();
        home.findViewById(R.id.tv_offline_upload_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialog) {
                ((BaseConfirmDialog) f).btnConfirm.performClick();
            }
        }
        until(() -> DaoManager.getInstance().getCheckSaveModelDao().loadAll().stream().allMatch(CheckSaveModel::getIsSubmit));

        assertTrue(DaoManager.getInstance().getCheckSaveModelDao().loadAll().stream().allMatch(CheckSaveModel::getIsSubmit));
        assertEquals("P-1", server.data.getJSONObject("offlineCount").getJSONObject("uploaded").getJSONObject("S-1").getString("planBillNum"));
        assertEquals("5.5", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getUpLoadNum());
    }

    private static void sheet(String number, String quantity) {
        CheckSaveModel sheet = new CheckSaveModel();
        sheet.setBillNumber(number);
        sheet.setPlanBillNum("P-1");
        sheet.setCheckGoodsNum(quantity);
        DaoManager.getInstance().getCheckSaveModelDao().insert(sheet);
    }

    private static OffLineOfStartCheckActivity open() throws InterruptedException {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("offlinescheck").navigation(from);
        OffLineOfStartCheckActivity home = Robolectric.buildActivity(OffLineOfStartCheckActivity.class,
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
