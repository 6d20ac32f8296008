/*
 * Checks, with no server, that tapping a customer in the consumer list hands that customer back.
 * Two customers are put straight into the list and laid out so both rows exist. The last row is
 * then tapped. The result must be RESULT_OK, with customer C2 under the "consumer" extra.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import app.network2.RetrofitClient;
import app.network2.NetworkConfig;

import com.quarinex.pos.R;
import com.quarinex.pos.model.ConsumerInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PosChoiceConsumerActivityTest {

    private static ConsumerInfo consumer(String code, String name) {
        ConsumerInfo info = new ConsumerInfo();
        info.setCust_code(code);
        info.setCust_name(name);
        return info;
    }

    @Test
    public void theTappedCustomerIsHandedBackToTheCashier() {
        // The network client is given a base URL before the activity is built, since no local
        // server is started here.
        RetrofitClient.initOnce(new NetworkConfig.Builder().baseUrl("https://pos.example/").build());
        PosChoiceConsumerActivity activity = Robolectric.buildActivity(PosChoiceConsumerActivity.class).setup().get();
        ArrayList<ConsumerInfo> found = new ArrayList<>();
        found.add(consumer("C1", "Ann"));
        found.add(consumer("C2", "Bo"));
        activity.showConsumerList(found);
        activity.recyclerView.measure(0, 0);
        // Without this measure and layout the list has no row views, and getChildAt(1) would
        // return null.
        activity.recyclerView.layout(0, 0, 480, 800);

        View last = activity.recyclerView.getChildAt(1);
        // The last row hides its divider line, which is checked before the tap.
        assertEquals(View.GONE, last.findViewById(R.id.line).getVisibility());
        last.performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ConsumerInfo chosen = (ConsumerInfo) shadowOf(activity).getResultIntent().getSerializableExtra("consumer");
        assertEquals("C2", chosen.getCust_code());
    }
}
