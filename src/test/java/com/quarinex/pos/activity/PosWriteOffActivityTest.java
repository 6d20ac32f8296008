package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosWriteOffAdapter;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.shell.AppContext;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.settings.PrintUtils;
import printer5.BluetoothHelper;
import shadows.ShadowPairedPrinter;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosWriteOffActivityTest {

    /**
     * A member number logs the member in, shows the member's name and mobile in the header and lists the service
     * items the member can still use.
     */
    @Test
    public void aMembersUsableServiceItemsAreListed() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosWriteOffActivity activity = Robolectric.buildActivity(PosWriteOffActivity.class).setup().get();
            activity.search_edit_1.setText("M001");
            activity.search_1.performClick();
            PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() > 0);

            assertEquals("10009", activity.getPresenter().memberUid);
            assertEquals("会员名称：Cai", activity.vMember.memberNameView.getText().toString());
            assertEquals("会员电话：13900000009", activity.vMember.memberPhoneView.getText().toString());
            assertEquals(1, activity.getRecyclerAdapter().getItemCount());
            assertEquals("洗车套餐", ((PosWriteOffAdapter) activity.getRecyclerAdapter()).getDataList().get(0).pkgName);
        } finally {
            server.stop();
        }
    }

    /**
     * The items picked in a package's detail screen go back to the write-off list, and are
     * written off at the store under the bill number fetched for it; with printing on, its
     * receipt, with the uses left of each item, goes to the paired printer.
     */
    @Test
    @Config(application = AppContext.class, shadows = ShadowPairedPrinter.class)
    public void theItemsPickedInAPackageAreWrittenOffAndPrinted() throws Exception {
        PosTestServer server = PosTestServer.start();
        PosSettingModel setting = PrintUtils.getPosSettingModel();
        setting.setIs_print(0);
        PrintUtils.setPosSettingModel(setting);
        BluetoothHelper.setBluetoothAddress("00:11:22:33:44:55");
        try {
            PosWriteOffActivity activity = Robolectric.buildActivity(PosWriteOffActivity.class).setup().get();
            activity.search_edit_1.setText("M001");
            activity.search_1.performClick();
            PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() > 0 && activity.getPresenter().useNo != null);
            row(activity.getRvContent()).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
            PosWriteOffDetailActivity detail = Robolectric.buildActivity(PosWriteOffDetailActivity.class, pick.intent).setup().get();
            row(detail.getRvContent()).findViewById(R.id.iv_is_select).performClick();
            detail.tvSubmit.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
            activity.findViewById(R.id.tv_submit).performClick();
            PosTestServer.await(() -> "核销成功".equals(ShadowToast.getTextOfLatestToast()));

            JSONObject item = server.server.data.getJSONObject("pos").getJSONArray("usable").getJSONObject(0).getJSONArray("itemList").getJSONObject(0);
            assertEquals(1, item.getIntValue("usedNum"));
            // The receipt goes out on the printer's own thread, so it is read until its last line is in.
            StringBuilder receipt = new StringBuilder();
            PosTestServer.await(() -> PosTestServer.printed(receipt, "剩余2"));
            assertTrue(receipt.toString(), receipt.toString().contains("单号：11000001") && receipt.toString().contains("精洗 按次 x1") && receipt.toString().contains("剩余2"));
        } finally {
            server.stop();
        }
    }

    private static View row(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(0);
    }
}
