/*
 * Drives the offline recount screens under Robolectric against the server set up by the base
 * class. Before each test, keepRecountOfP1 stores one document: plan P-1 of department D02 as the
 * recount plan, D02 as the recount department and E07 as the counter. It also empties the task
 * table and points OfflineCountData.currentPath at the recount folder. Tests add recount rows
 * through task, located and shelved, then open screens by route. They simulate taps, scans posted
 * on ServiceHub and picker results fed back by hand. Results are checked in the task table, the
 * document, the views or server.data.
 */
package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayShelfActivity;
import com.telvivio.model_offline_check.activity.replaycheck.ChooseRePlayStoreActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayCheckActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayDetailActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity;
import com.telvivio.model_offline_check.activity.replaycheck.OffLineReplayInputGoodsDateActivity;
import com.telvivio.model_offline_check.adapter.OffLineReplayDetailsAdapter;
import com.telvivio.model_offline_check.activity.replaycheck.RePlayDeptListActivity;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckPlanActivity;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.daomodel.RePlayTaskModel;
import com.telvivio.model_offline_check.fileUtils.DownloadZipService;
import com.telvivio.model_offline_check.model.BatchGoodsDTO;
import com.telvivio.model_offline_check.model.DataModel;
import com.telvivio.model_offline_check.model.StoreInfo;
import com.telvivio.model_offline_check.model.UserInfoModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import account.SessionManager;
import app.common2.PackageUtils;
import app.core2.ServiceHub;
import database.DaoManager;
import printer5.BluetoothHelper;
import xp.OfflineCountData;

/** The offline recount: its department choice, its home ("replayofflinescheck") for the plan kept as the document's recount plan, its task list, the location picker and a task's entry. */
public class OfflineRecountTest extends OfflineCountTestBase {

    /**
     * Runs before every test, so each test starts from exactly one document row and no tasks.
     */
    @Before
    public void keepRecountOfP1() {
        // Set before any DAO or data access in the test, so task rows and data files belong to the
        // recount folder rather than the first count's.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/repalycheck";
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
        // deleteAll comes before insert because several tests read the document with
        // loadAll().get(0) and expect this row to be the only one.
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getTaskModelDao().deleteAll();
    }

    /**
     * "下载" fetches the counter's open recount tasks of the plan and keeps them, showing the number
     * of goods to recount, then binds the download service for the plan's data (the package
     * download itself is DownloadZipService's, tested on its own; here the bound service is one
     * that downloads nothing).
     */
    @Test
    public void theDownloadKeepsTheCountersOpenTasks() throws Exception {
        // Storage permissions are granted up front so the download does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The service is built without an intent, so it has no "zipurl". Registered below as the
        // binder answering that intent, it lets the home screen bind while no package is fetched.
        DownloadZipService idle = Robolectric.buildService(DownloadZipService.class).create().get();
        android.content.Intent bind = new android.content.Intent(RuntimeEnvironment.getApplication(), DownloadZipService.class);
        // Any bindService for DownloadZipService in this test receives this service's LocalBinder,
        // so the test holds the same instance the screen talks to.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), idle.new LocalBinder());
        OffLineOfReplayCheckActivity home = open();
        home.findViewById(R.id.tv_offline_clear_date).performClick();
        // Waits for two things that happen one after the other: the fetched tasks being stored,
        // and the service being bound.
        until(() -> DaoManager.getInstance().getTaskModelDao().loadAll().size() == 3
                && !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());

        assertEquals(3, DaoManager.getInstance().getTaskModelDao().loadAll().size());
        // Three task rows are stored, yet the screen shows 2; the figure is not a row count.
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_down_num_detail)).getText().toString());
        // Exactly one connection, so the download binds the service once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());
    }

    /** A download the service reports failed says so, not "下载完成", and unbinds the service, so "下载" starts it again. */
    @Test
    public void aFailedDownloadSaysSoAndUnbindsTheService() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DownloadZipService idle = Robolectric.buildService(DownloadZipService.class).create().get();
        android.content.Intent bind = new android.content.Intent(RuntimeEnvironment.getApplication(), DownloadZipService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), idle.new LocalBinder());
        OffLineOfReplayCheckActivity home = open();
        home.findViewById(R.id.tv_offline_clear_date).performClick();
        // progressListener is non-null only once the home screen has bound the service and
        // registered its listener, so the -1 report below reaches the screen.
        until(() -> idle.progressListener != null);
        // -1 with an exception is what the service passes its listener when a download fails.
        idle.progressListener.onProgress(-1, new java.io.IOException("unexpected end of stream"));
        // The failure handling is posted to the main thread; idling runs the toast and the unbind
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("下载失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // No connection remains, so the next "下载" must bind a fresh one.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
    }

    /** Upload, once confirmed, sends the recounted tasks to the server, notes the goods uploaded and closes. */
    @Test
    public void theUploadSendsTheRecountedTasks() throws Exception {
        // Two G1 tasks have amounts 5 and 2, and one G2 task is left blank. The checks below
        // expect 2 details sent and 1 noted in the document's reUpLoadNum.
        task("G1", "5");
        task("G1", "2");
        task("G2", "");
        OffLineOfReplayCheckActivity home = open();
        home.findViewById(R.id.tv_offline_upload_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirm dialog is found among the fragments rather than by id. If none is shown,
        // nothing is clicked, until times out after about ten seconds, and the assertions fail.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialog) {
                ((BaseConfirmDialog) f).btnConfirm.performClick();
            }
        }
        until(home::isFinishing);

        // The server keeps each upload under replaySaved, keyed by plan bill number, here P-1 from
        // the document.
        JSONObject sent = server.data.getJSONObject("offlineCount").getJSONObject("replaySaved").getJSONObject("P-1");
        assertEquals(2, sent.getJSONArray("detailList").size());
        assertEquals("E07", sent.getString("countManCode"));
        assertEquals("1", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getReUpLoadNum());
        // The upload empties the local task table once it has succeeded.
        assertTrue(DaoManager.getInstance().getTaskModelDao().loadAll().isEmpty());
    }

    /**
     * "replaychoosedept" lists the counter's departments; a tap keeps the department as the
     * recount's and opens the plan choice for recounting (selectType 1).
     */
    @Test
    public void theRecountDepartmentChoiceOpensThePlanChoiceForRecounting() throws Exception {
        SessionManager.getInstance().getLsLoginInfoModel().setMobile("13800000001");
        RePlayDeptListActivity screen = open(RePlayDeptListActivity.class, Router.getInstance().build("replaychoosedept"));
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        until(() -> list.getAdapter().getItemCount() == 2);
        // Under Robolectric a RecyclerView creates no child views until it is measured and laid
        // out; child 1 is the second department the server lists.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        android.content.Intent plan = shadowOf(screen).getNextStartedActivity();
        assertEquals(OffLineOfStartCheckPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("1", plan.getStringExtra("selectType"));
        assertEquals("D02", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getReplayDeptDetail().getDeptCode());
    }

    /** When another counter signs in, "replaychoosedept" drops the former counter's recount tasks and keeps the new counter. */
    @Test
    public void theRecountDepartmentChoiceDropsAnotherCountersTasks() throws Exception {
        // The stored counter becomes E99, so the signed-in counter the screen looks up is a
        // different person from the one who owns the task added below.
        DocumentDataModel document = DaoManager.getInstance().getDocumentDao().loadAll().get(0);
        UserInfoModel former = new UserInfoModel();
        former.setCode("E99");
        document.setUserInfo(former);
        DaoManager.getInstance().getDocumentDao().insertOrReplace(document);
        task("G1", "5");
        // Stores the app's current version code, so the screen finds a version already recorded
        // rather than handling a first run.
        BluetoothHelper.putInt("versionCode", PackageUtils.getVersionCode3(RuntimeEnvironment.getApplication()));
        SessionManager.getInstance().getLsLoginInfoModel().setMobile("13800000001");
        RePlayDeptListActivity screen = open(RePlayDeptListActivity.class, Router.getInstance().build("replaychoosedept"));
        RecyclerView list = screen.findViewById(R.id.select_inventory_recycler);
        until(() -> list.getAdapter().getItemCount() == 2);

        // Set again after the screen has run, so that the task table read below belongs to the
        // recount folder.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/repalycheck";
        assertTrue(DaoManager.getInstance().getTaskModelDao().loadAll().isEmpty());
        // E07 comes from the server's user reply, replacing E99.
        assertEquals("E07", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getUserInfo().getCode());
    }

    /**
     * The recount list ("offlinereplaydetail") finds the tasks of a searched goods; giving up the
     * selected ones marks them given up and counts the goods given up.
     */
    @Test
    public void aSearchedGoodsCanBeGivenUp() throws Exception {
        // task names G1 "矿泉水" and every other code "苏打饼干", so searching "饼干" leaves just the G2
        // row of these three.
        task("G1", "");
        task("G2", "");
        task("G1", "");
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(3, rows.getModelList().size());

        ((android.widget.EditText) detail.findViewById(R.id.search_edit)).setText("饼干");
        detail.findViewById(R.id.tv_search).performClick();
        assertEquals(1, rows.getModelList().size());
        // Select-all acts on the filtered list only, so the give-up that follows affects just the
        // one G2 task.
        detail.findViewById(R.id.replay_check_all).performClick();
        detail.findViewById(R.id.tv_offline_upload_date).performClick();

        // task stores state "1"; giving up sets "4", as opposed to "3" for a recounted task.
        assertEquals("4", rows.getModelList().get(0).getTaskState());
        assertEquals("已放弃:  1", ((TextView) detail.findViewById(R.id.replay_give_up_number)).getText().toString());
    }

    /** A goods scanned on the recount list ("offlinereplaydetail") is searched there. */
    @Test
    public void aScannedGoodsIsSearchedInTheRecountList() throws Exception {
        task("G1", "");
        task("G2", "");
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(2, rows.getModelList().size());

        // A scan with action "queryGoods" fills the search box and filters. "G2" matches the goods
        // code, not the bar code "69G2" that task gives it.
        ServiceHub.get().post(new LSScanToH5Event(0, "G2", "queryGoods"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("G2", ((android.widget.EditText) detail.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(1, rows.getModelList().size());
    }

    /** A task tapped in the recount list opens its entry; the quantity typed there is kept, the task recounted. */
    @Test
    public void aRecountedQuantityIsKeptForTheTask() throws Exception {
        task("G1", "");
        task("G2", "");
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        RecyclerView list = detail.findViewById(R.id.start_check_recycler);
        // A 3000-pixel height lets both rows be laid out; child 1 is the G2 task, the second one
        // inserted.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        list.getChildAt(1).performClick();
        OffLineOfReplayEditGoodsActivity edit = Robolectric.buildActivity(OffLineOfReplayEditGoodsActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) edit.findViewById(R.id.replay_edit_inventory_spaces)).setText("6");
        // Leaving by the title bar's back arrow, which finishes the screen.
        edit.finish();

        // Index 1 is G2 because loadAll returns rows in insertion order here; the typed amount and
        // state "3" are written when the entry screen finishes.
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
        // typeFlag "配送" marks the recount department as a delivery store. It is saved before the
        // screen opens, because the list reads the document when it starts.
        DocumentDataModel document = DaoManager.getInstance().getDocumentDao().loadAll().get(0);
        document.getReplayDeptDetail().setTypeFlag("配送");
        DaoManager.getInstance().getDocumentDao().insertOrReplace(document);
        // Locations L1, L2, L2 give the picker two distinct entries. Picking child 1, L2, leaves
        // two tasks: G2 and the second G1.
        located("G1", "L1");
        located("G2", "L2");
        located("G1", "L2");
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        detail.findViewById(R.id.tv_select_storage_spaces).performClick();
        android.content.Intent choose = shadowOf(detail).getNextStartedActivity();
        ChooseRePlayStoreActivity picker = Robolectric.buildActivity(ChooseRePlayStoreActivity.class, choose).setup().get();
        RecyclerView places = picker.findViewById(R.id.select_inventory_recycler);
        assertEquals(2, places.getAdapter().getItemCount());
        places.measure(0, 0);
        places.layout(0, 0, 480, 800);
        places.getChildAt(1).performClick();
        // Robolectric does not pass a result between activities built separately, so the picker's
        // result code and intent are handed to the list by hand.
        shadowOf(detail).receiveResult(choose, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(2, rows.getModelList().size());
        assertEquals("L2", rows.getModelList().get(0).getLocationCode());
        assertEquals("L2", rows.getModelList().get(1).getLocationCode());
    }

    /**
     * With shelves in use, the recount list's shelf picker ("choosereplayshelf") offers the tasks'
     * shelves; a scanned shelf code narrows the picker to it, and the shelf taken narrows the list
     * to its tasks. Once closed, the picker is off the event bus.
     */
    @Test
    public void aChosenShelfNarrowsTheRecountList() {
        // COUNTISUSESHELF "1" in the downloaded parameters turns the shelf picker on.
        data("bb_sys_param", "param_code, param_value", row("COUNTISUSESHELF", "1"));
        // Three shelves exist in the data, but only S1 and S2 carry tasks, so the picker offers 2
        // of them.
        data("bb_shelf", "shelf_code, shelf_desc, category_code", row("S1", "front", "C1"), row("S2", "back", "C1"), row("S3", "side", "C1"));
        shelved("G1", "S1");
        shelved("G2", "S2");
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        detail.findViewById(R.id.tv_replay_shelf).performClick();
        android.content.Intent choose = shadowOf(detail).getNextStartedActivity();
        ActivityController<ChooseRePlayShelfActivity> picking = Robolectric.buildActivity(ChooseRePlayShelfActivity.class, choose).setup();
        RecyclerView shelves = picking.get().findViewById(R.id.select_inventory_recycler);
        assertEquals(2, shelves.getAdapter().getItemCount());
        // A scan with action "shelfCode" filters the open picker. It is delivered during the post
        // call, so the count drops from 2 to 1 without idling the looper.
        ServiceHub.get().post(new LSScanToH5Event(0, "S2", "shelfCode"));
        assertEquals(1, shelves.getAdapter().getItemCount());
        shelves.measure(0, 0);
        shelves.layout(0, 0, 480, 800);
        shelves.getChildAt(0).performClick();
        shadowOf(detail).receiveResult(choose, shadowOf(picking.get()).getResultCode(), shadowOf(picking.get()).getResultIntent());
        // Destroying the picker is what must take it off ServiceHub; the last assertion checks
        // that.
        picking.destroy();

        OffLineReplayDetailsAdapter rows = (OffLineReplayDetailsAdapter) ((RecyclerView) detail.findViewById(R.id.start_check_recycler)).getAdapter();
        assertEquals(1, rows.getModelList().size());
        assertEquals("G2", rows.getModelList().get(0).getGoodsCode());
        assertFalse(ServiceHub.contains(picking.get()));
    }

    /** A batch goods' row in the recount list shows its batches: batch number, amount, validity code and production date. */
    @Test
    public void aBatchGoodsShowsItsBatchesInTheRecountList() {
        // A plain task becomes a batch goods with one batch: number B1, amount 3, validity code
        // V1, production date 2024-01-05. update writes these back before the list loads.
        task("G1", "");
        RePlayTaskModel task = DaoManager.getInstance().getTaskModelDao().loadAll().get(0);
        BatchGoodsDTO batch = new BatchGoodsDTO();
        batch.setBatchNum("B1");
        batch.setAmount("3");
        batch.setValidityBarCode("V1");
        batch.setProductDate("2024-01-05");
        task.setIsBatchGood("1");
        task.setBatchGoods(new java.util.ArrayList<>(List.of(batch)));
        DaoManager.getInstance().getTaskModelDao().update(task);
        OffLineOfReplayDetailActivity detail = open(OffLineOfReplayDetailActivity.class, Router.getInstance().build("offlinereplaydetail"));
        RecyclerView list = detail.findViewById(R.id.start_check_recycler);
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);

        // Each row holds its own RecyclerView of batches, laid out together with the outer list,
        // so its one child is B1.
        RecyclerView batches = list.getChildAt(0).findViewById(R.id.tv_goods_detail_date_item);
        assertEquals(1, batches.getChildCount());
        android.view.View row = batches.getChildAt(0);
        assertEquals("B1", ((TextView) row.findViewById(R.id.tv_goods_detail_date_batch)).getText().toString());
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_goods_detail_date_check)).getText().toString());
        assertEquals("V1", ((TextView) row.findViewById(R.id.tv_goods_detail_date_validity_barcode)).getText().toString());
        assertEquals("2024-01-05", ((TextView) row.findViewById(R.id.tv_goods_detail_date_dom)).getText().toString());
    }

    /** The recount's batch-date screen ("replayinputgoodsdate") hands back the validity code typed (result 1001) when no code rule is set. */
    @Test
    public void theRecountBatchDateScreenHandsBackTheValidityCode() {
        // Six values fill the first six columns: goods G1 with only the validity-code flag on, and
        // the rest of the columns null.
        data("bb_batch_goods", BATCH_GOODS, row("G1", "矿泉水", "0", "0", "0", "1"));
        OffLineReplayInputGoodsDateActivity dates = open(OffLineReplayInputGoodsDateActivity.class, Router.getInstance()
                .build("replayinputgoodsdate").withString("goodsCode", "G1").withString("COUNTISUSESHELF", "").withString("categoryCode", "C1"));
        ((android.widget.EditText) dates.findViewById(R.id.check_input_goods_num)).setText("6901234567890");
        dates.findViewById(R.id.offline_add_new_date_right).performClick();

        // 1001 is the result code the screen sets when it hands back a validity code, which it
        // returns unchanged under "validity_bar_code".
        assertEquals(1001, shadowOf(dates).getResultCode());
        assertEquals("6901234567890", shadowOf(dates).getResultIntent().getStringExtra("validity_bar_code"));
        assertTrue(dates.isFinishing());
    }

    /**
     * Adds a task, then gives it a single batch carrying the shelf code; the shelf picker and the
     * filter read shelves from these batches.
     */
    private static void shelved(String goods, String shelf) {
        task(goods, "");
        List<RePlayTaskModel> all = DaoManager.getInstance().getTaskModelDao().loadAll();
        // The last row of loadAll is taken as the one just inserted, which holds while rows come
        // back in insertion order.
        RePlayTaskModel task = all.get(all.size() - 1);
        BatchGoodsDTO batch = new BatchGoodsDTO();
        batch.setGoodsShelf(shelf);
        task.setBatchGoods(new java.util.ArrayList<>(List.of(batch)));
        DaoManager.getInstance().getTaskModelDao().update(task);
    }

    /**
     * Like shelved, but it sets the task's own location code, which the location picker lists.
     */
    private static void located(String goods, String location) {
        task(goods, "");
        List<RePlayTaskModel> all = DaoManager.getInstance().getTaskModelDao().loadAll();
        RePlayTaskModel task = all.get(all.size() - 1);
        task.setLocationCode(location);
        DaoManager.getInstance().getTaskModelDao().update(task);
    }

    /**
     * Every task starts in state "1" with a bar code of "69" plus the goods code. An empty amount
     * stands for a task that has not been recounted yet.
     */
    private static void task(String goods, String amount) {
        RePlayTaskModel task = new RePlayTaskModel();
        task.setGoodsCode(goods);
        task.setGoodsName("G1".equals(goods) ? "矿泉水" : "苏打饼干");
        task.setBarCode("69" + goods);
        task.setAmount(amount);
        task.setTaskState("1");
        DaoManager.getInstance().getTaskModelDao().insert(task);
    }

    /**
     * Opens the recount home by its route, through the base class's open, so it is checked to be
     * OffLineOfReplayCheckActivity.
     */
    private static OffLineOfReplayCheckActivity open() {
        return open(OffLineOfReplayCheckActivity.class, Router.getInstance().build("replayofflinescheck"));
    }
}
