package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckDetailActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.fileUtils.DownloadZipService;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoResponse;
import com.telvivio.model_offline_check.presenter.ContentMapper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import account.SessionManager;
import database.DaoManager;
import xp.OfflineCountData;

/** The offline stock count's start: the counter's departments, and the department's data package. */
public class OfflineCountStartTest extends OfflineCountTestBase {

    /**
     * "choosedept" asks the server for the counter's departments, lists them, and a tap keeps the
     * department in the count's document and opens the plan choice for counting (selectType 0);
     * on a first run (no app version stored) too, the plan tapped there shows on the count home.
     */
    @Test
    public void theDepartmentListOpensThePlanChoiceForTheTappedDepartment() throws Exception {
        SessionManager.getInstance().getLsLoginInfoModel().setMobile("13800000001");
        Router.getInstance().loadRoot("com.quarinex.android.annotation.routes.KW$$KRoute$$module_offline_check");
        OffLineDeptListActivity screen = open(OffLineDeptListActivity.class, Router.getInstance().build("choosedept"));
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineOfStartCheckPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("0", plan.getStringExtra("selectType"));
        OffLineOfStartCheckPlanActivity plans = Robolectric.buildActivity(OffLineOfStartCheckPlanActivity.class, plan).setup().get();
        RecyclerView planList = plans.findViewById(R.id.offline_plan);
        until(() -> planList.getAdapter().getItemCount() == 2);
        planList.measure(0, 0);
        planList.layout(0, 0, 480, 3000);
        planList.getChildAt(1).performClick();
        OffLineOfStartCheckActivity home = Robolectric.buildActivity(OffLineOfStartCheckActivity.class, shadowOf(plans).getNextStartedActivity()).setup().get();
        assertEquals("P-2", ((TextView) home.findViewById(R.id.tv_plan_number)).getText().toString());
        assertEquals("D02 二号店", ((TextView) home.findViewById(R.id.tv_dept_detail)).getText().toString());
    }

    /**
     * "offlinestartcheck" (counting) lists the plans of the department kept in the count's
     * document; its number opens the plan's details.
     */
    @Test
    public void thePlanNumberOpensThePlansDetails() throws Exception {
        StoreInfo dept = new StoreInfo();
        dept.setDeptCode("D02");
        DocumentDataModel document = new DocumentDataModel();
        document.setDeptDetail(dept);
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        OffLineOfStartCheckPlanActivity screen = open(OffLineOfStartCheckPlanActivity.class,
                Router.getInstance().build("offlinestartcheck").withString("selectType", "0"));
        RecyclerView list = screen.findViewById(R.id.offline_plan);
        until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(0).findViewById(R.id.offline_item_plan_num).performClick();
        OffLineOfStartCheckDetailActivity detail = Robolectric.buildActivity(OffLineOfStartCheckDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("D02 二号店", ((TextView) detail.findViewById(R.id.tv_dep_detail)).getText().toString());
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
        assertEquals("P-1", new String(Files.readAllBytes(new File(OfflineCountData.rootPath, "plan/list.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(!new File(OfflineCountData.rootPath, "Count.zip").exists());
    }

    /**
     * A download that fails, the connection dropped (no package for D09) or an HTTP error (404),
     * tells the listener -1 instead of leaving it waiting.
     */
    @Test
    public void aFailedDownloadIsReportedToTheListener() throws Exception {
        for (String url : new String[] {"http://localhost/offlineCount/zip/D09/Count.zip", "http://localhost/missing/Count.zip"}) {
            Intent intent = new Intent().setComponent(new ComponentName(RuntimeEnvironment.getApplication(), DownloadZipService.class))
                    .putExtra("zipurl", url);
            DownloadZipService service = Robolectric.buildService(DownloadZipService.class, intent).create().get();
            BlockingQueue<Integer> told = new LinkedBlockingQueue<>();
            service.setUpdateProgressListner((what, obj) -> told.add(what));
            service.onBind(intent);

            assertEquals(Integer.valueOf(-1), told.poll(15, TimeUnit.SECONDS));
        }
    }

    /** A user detail reply without content passes on a user without result, which the department list takes for no department. */
    @Test
    public void aUserReplyWithoutContentPassesOnAUserWithoutResult() {
        Observable.just(new BaseAppEntity<UserInfoResponse>()).map(ContentMapper.INSTANCE).test().assertValue(user -> user.getResult() == null);
    }
}
