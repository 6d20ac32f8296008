/*
 * Checks the material usage record screen end to end. It routes to the record list, waits for the
 * adapter to hold the server's two records, and lays out the RecyclerView so rows are bound. It
 * then deletes the first row through its confirm dialog and checks both the list and the records
 * the server keeps. The idle helper and RecordCount let each wait poll whatever count the caller
 * passes.
 */
package com.quarinex.material.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.material.R;
import com.quarinex.router.Router;

import java.nio.file.Paths;
import java.util.ArrayList;

import account.SessionManager;
import app.network2.NetworkConfig;
import app.network2.RetrofitClient;
import localserver.MerchantServer;
import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRecordActivityTest extends MaterialTestBase {

    /**
     * Sleeps and runs the main looper until count reports rows, giving up after 250 rounds of 20
     * ms. It never fails by itself, so a timeout shows up as a wrong count in the caller's
     * assertEquals.
     */
    private static void idle(int rows, RecordCount count) throws Exception {
        for (int i = 0; i < 250 && count.get() != rows; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * A single-method supplier, so idle can re-read the adapter's size on every round through a
     * lambda.
     */
    private interface RecordCount {
        int get();
    }

    /**
     * The usage record lists the platform's used materials; deleting one, once confirmed, sends
     * it to the server as removed and takes its row off the list.
     */
    @Test
    public void theRecordListsThePlatformsMaterialsAndDeletesAConfirmedOne() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("material_record_list").navigation(from);
        Intent started = shadowOf(from).getNextStartedActivity();
        MaterialRecordActivity records = Robolectric.buildActivity(MaterialRecordActivity.class, started).setup().get();
        MaterialRecordActivity.MaterialRecordAdapter list = (MaterialRecordActivity.MaterialRecordAdapter) records.getRecyclerAdapter();
        // Waits for both records from the server to reach the adapter.
        idle(2, () -> list.getDataList().size());
        assertEquals(2, list.getDataList().size());

        // A measure and layout pass of 480 by 2000 makes the RecyclerView bind its rows. Without
        // it, findViewHolderForAdapterPosition(0) has no holder to return.
        records.rvContent.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        records.rvContent.layout(0, 0, 480, 2000);
        View first = records.rvContent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Spring tea poster", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("海报", ((TextView) first.findViewById(R.id.tv_type)).getText().toString());

        first.findViewById(R.id.iv_delete).performClick();
        // Runs the pending transaction that shows the dialog, so it appears in getFragments.
        records.getSupportFragmentManager().executePendingTransactions();
        BaseConfirmDialog confirm = null;
        // Keeps the last BaseConfirmDialog found. If none is shown, confirm stays null and the
        // click below throws.
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            confirm = f instanceof BaseConfirmDialog ? (BaseConfirmDialog) f : confirm;
        }
        shadowOf(Looper.getMainLooper()).idle();
        confirm.btnConfirm.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete reaches the server asynchronously, so this waits for the list to drop to one
        // row.
        idle(1, () -> list.getDataList().size());
        assertEquals(1, list.getDataList().size());
        assertEquals("r2", list.getDataList().get(0).product_id);
        // The server keeps records under platform number 100001, set in MaterialTestBase. One of
        // its two records is left.
        assertEquals(1, server.data.getJSONObject("materialRecords").getJSONArray("100001").size());
    }
}
