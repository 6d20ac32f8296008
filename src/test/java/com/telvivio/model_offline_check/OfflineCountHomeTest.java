/*
 * Drives the offline count home screen for plan P-1. The upload test stores two count sheets,
 * confirms the upload, then checks the sheets' submit flags, the server's record and the summed
 * quantity. The download test binds the screen to a DownloadZipService the test holds and reports
 * a failure through its progress listener. keepPlanP1 resets the document and sheet tables before
 * each test, so each starts with that one plan.
 */
package com.telvivio.model_offline_check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.router.Router;
import com.telvivio.model_offline_check.activity.startcheck.OffLineOfStartCheckActivity;
import com.telvivio.model_offline_check.daomodel.CheckSaveModel;
import com.telvivio.model_offline_check.daomodel.DocumentDataModel;
import com.telvivio.model_offline_check.fileUtils.DownloadZipService;
import com.telvivio.model_offline_check.model.DataModel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import database.DaoManager;
import xp.OfflineCountData;

/** The offline count's home ("offlinescheck") for the plan kept in the count's document: uploading the count sheets. */
public class OfflineCountHomeTest extends OfflineCountTestBase {

    @Before
    public void keepPlanP1() {
        // Points the count's current path at the startcheck folder under the offline data root
        // before any screen opens.
        OfflineCountData.currentPath = OfflineCountData.rootPath + "/startcheck";
        DataModel plan = new DataModel();
        plan.setPlanBillNum("P-1");
        plan.setDeptCode("D02");
        plan.setCountLimit(0);
        DocumentDataModel document = new DocumentDataModel();
        document.setPlanDetail(plan);
        // The table is deleted before the insert so it holds only this plan, and sheets left by
        // earlier tests are cleared too.
        DaoManager.getInstance().getDocumentDao().deleteAll();
        DaoManager.getInstance().getDocumentDao().insert(document);
        DaoManager.getInstance().getCheckSaveModelDao().deleteAll();
    }

    /**
     * Upload, once confirmed, posts the sheets not yet sent one by one; a sheet the server already
     * holds (code -10) counts as sent too. The home keeps the quantity uploaded.
     */
    @Test
    public void theUploadSendsEachUnsentSheet() throws Exception {
        // Two unsent sheets of 3 and 2.5, so the uploaded total expected afterwards is 3 + 2.5 =
        // 5.5.
        sheet("S-1", "3");
        sheet("S-2", "2.5");
        // S-2 is marked as already held on the server before the upload, so its post meets the
        // already-held case and must still end up counted as sent.
        server.data.getJSONObject("offlineCount").put("uploaded", new JSONObject().fluentPut("S-2", new JSONObject()));
        OffLineOfStartCheckActivity home = open();
        home.findViewById(R.id.tv_offline_upload_date).performClick();
        // Idling runs the tap's queued work, so the confirm dialog is in the fragment manager
        // before the loop looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseConfirmDialog) {
                ((BaseConfirmDialog) f).btnConfirm.performClick();
            }
        }
        // allMatch is true at once on an empty table; the two sheets stored above are what give
        // this wait its meaning.
        until(() -> DaoManager.getInstance().getCheckSaveModelDao().loadAll().stream().allMatch(CheckSaveModel::getIsSubmit));

        assertTrue(DaoManager.getInstance().getCheckSaveModelDao().loadAll().stream().allMatch(CheckSaveModel::getIsSubmit));
        // Only S-1 is checked on the server, because S-2's entry was put there before the upload.
        assertEquals("P-1", server.data.getJSONObject("offlineCount").getJSONObject("uploaded").getJSONObject("S-1").getString("planBillNum"));
        assertEquals("5.5", DaoManager.getInstance().getDocumentDao().loadAll().get(0).getUpLoadNum());
    }

    /** A download the service reports failed says so, not "下载完成". */
    @Test
    public void aFailedDownloadSaysSo() throws Exception {
        // Storage permissions are granted up front, before the screen can ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A created but idle service is built directly, so no real download runs and the test
        // decides what progress is reported.
        DownloadZipService idle = Robolectric.buildService(DownloadZipService.class).create().get();
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), DownloadZipService.class);
        // Binding an Intent for DownloadZipService now yields this instance's LocalBinder, so the
        // screen talks to the service the test holds.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(), idle.new LocalBinder());
        OffLineOfStartCheckActivity home = open();
        home.findViewById(R.id.tv_offline_clear_date).performClick();
        // The screen sets its listener only after binding, so the test waits until it is present.
        until(() -> idle.progressListener != null);
        // A progress of -1 together with an exception is the failure report; the toast expected
        // afterwards is 下载失败.
        idle.progressListener.onProgress(-1, new IOException("unexpected end of stream"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    private static void sheet(String number, String quantity) {
        CheckSaveModel sheet = new CheckSaveModel();
        sheet.setBillNumber(number);
        sheet.setPlanBillNum("P-1");
        sheet.setCheckGoodsNum(quantity);
        DaoManager.getInstance().getCheckSaveModelDao().insert(sheet);
    }

    private static OffLineOfStartCheckActivity open() {
        return open(OffLineOfStartCheckActivity.class, Router.getInstance().build("offlinescheck"));
    }
}
