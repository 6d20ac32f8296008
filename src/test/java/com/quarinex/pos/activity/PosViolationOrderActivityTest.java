/*
 * Robolectric test of the unfinished order list for a till. The sale screen is brought up first,
 * and the test waits until its presenter has till 001. The order list then opens for posid 001 and
 * the member login dialog is cancelled. The one listed order is picked and confirmed, and the
 * cashier screen built from the started intent must show that order's amount.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosViolationOrderActivityTest {

    /** Going on without a member lists this till's unfinished orders; the one picked goes to the cashier with its amount. */
    @Test
    public void withoutAMemberTheTillsUnfinishedOrdersAreListedAndOneGoesToTheCashier() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            // The order list is opened only once the sale screen reports posid 001.
            PosTestServer.await(() -> "001".equals(sale.getPresenter().getPosid()));
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosViolationOrderActivity.class)
                    .putExtra("posid", "001").putExtra("saleTag", "0");
            PosViolationOrderActivity activity = Robolectric.buildActivity(PosViolationOrderActivity.class, intent).setup().get();
            // Waits for the dialog's view before clicking cancle on it, which goes on without a
            // member.
            PosTestServer.await(() -> activity.memberLoginDialog.getView() != null);
            activity.memberLoginDialog.getView().findViewById(R.id.cancle).performClick();
            PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() > 0);

            // Exactly one unfinished order must be listed for till 001.
            assertEquals(1, activity.getRecyclerAdapter().getItemCount());

            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_content);
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            // Tapping the row's state icon picks the order, and tv_ensure then confirms it.
            list.getChildAt(0).findViewById(R.id.iv_show_state).performClick();
            activity.findViewById(R.id.tv_ensure).performClick();
            Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            PosProductSaleCashierActivity cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, next).setup().get();
            // The total text is polled until it reads 5.00, the picked order's amount.
            PosTestServer.await(() -> "5.00".equals(((android.widget.TextView) cashier.findViewById(R.id.total)).getText().toString()));
            assertEquals("5.00", ((android.widget.TextView) cashier.findViewById(R.id.total)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
