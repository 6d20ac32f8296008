/*
 * Drives the batch-editing return screen through its intent extras and checks that confirm closes
 * it only once the typed count is acceptable, handing the edited batch back as the result.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quarinex.pos.R;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PosOrderReturnSettingBatchActivityTest {

    @Test
    public void anOrderBatchIsReturnedWithItsCountOnlyUpToWhatIsStillReturnable() {
        // The line was traded 5 times with 2 already refunded; the test expects a count of 4 to be
        // refused and 3 to be accepted, which matches the 3 left to return.
        AfterSaleProductInfo info = new AfterSaleProductInfo();
        info.setTradeNum(5);
        info.setRefundNum(2);
        BatchInfo sold = new BatchInfo();
        sold.setBatchNo("B1");
        ArrayList<BatchInfo> batches = new ArrayList<>();
        batches.add(sold);
        info.setItemBatchInfo(batches);
        AddBatchInfo edited = new AddBatchInfo();
        edited.setBatchNo("B1");
        edited.setNumber(4);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosOrderReturnSettingBatchActivity.class)
                .putExtra("info", info).putExtra("batchinfo", edited).putExtra("pos", 0);
        PosOrderReturnSettingBatchActivity activity =
                Robolectric.buildActivity(PosOrderReturnSettingBatchActivity.class, intent).setup().get();

        // Confirming before the count is retyped must keep the screen open; with the edited batch
        // passed in at 4, this is the over-limit case.
        activity.findViewById(R.id.comfirm).performClick();
        assertFalse(activity.isFinishing());

        ((TextView) activity.findViewById(R.id.number)).setText("3");
        activity.findViewById(R.id.comfirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the batch under the same "batchinfo" key it was passed in with, now
        // holding the accepted count.
        AddBatchInfo result = (AddBatchInfo) shadowOf(activity).getResultIntent().getSerializableExtra("batchinfo");
        assertEquals(3, result.getNumber());
        assertEquals("B1", result.getBatchNo());
    }
}
