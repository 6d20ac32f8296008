package com.quarinex.pos.activity.voms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosVSRechargeRuleListModel;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosVSRechargeSelectActivityTest {

    /**
     * The member's rechargeable services are listed; ticking one and typing a common recharge of
     * 100 yuan hands it back to the recharge screen with the amount in fen.
     */
    @Test
    public void aTickedServiceIsRechargedWithTheTypedAmount() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosVSRechargeSelectActivity.class).putExtra("uid", "U9");
            PosVSRechargeSelectActivity select = Robolectric.buildActivity(PosVSRechargeSelectActivity.class, intent).setup().get();
            PosTestServer.await(() -> select.getRecyclerAdapter().getItemCount() == 1);
            RecyclerView rows = select.rvContent;
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 1600);
            View row = rows.getChildAt(0);
            row.findViewById(R.id.iv_group_select).performClick();
            row.findViewById(R.id.tv_detail).performClick();
            row.findViewById(R.id.tv_recharge_common).performClick();
            ((EditText) row.findViewById(R.id.edt_recharge_money)).setText("100");
            select.findViewById(R.id.submit).performClick();

            assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
            ArrayList<PosVSRechargeRuleListModel> chosen =
                    shadowOf(select).getResultIntent().getParcelableArrayListExtra("select_recharge_list");
            assertEquals("RC01", chosen.get(0).getPkgCode());
            assertEquals("10000", chosen.get(0).getUserRechargePrice());
        } finally {
            server.stop();
        }
    }
}
