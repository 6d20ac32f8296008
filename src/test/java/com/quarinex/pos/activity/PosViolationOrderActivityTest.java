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

    /** Going on without a member lists this till's unfinished orders. */
    @Test
    public void withoutAMemberTheTillsUnfinishedOrdersAreListed() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosViolationOrderActivity.class)
                    .putExtra("posid", "001").putExtra("saleTag", "0");
            PosViolationOrderActivity activity = Robolectric.buildActivity(PosViolationOrderActivity.class, intent).setup().get();
            PosTestServer.await(() -> activity.memberLoginDialog.getView() != null);
            activity.memberLoginDialog.getView().findViewById(R.id.cancle).performClick();
            PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() > 0);

            assertEquals(1, activity.getRecyclerAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }
}
