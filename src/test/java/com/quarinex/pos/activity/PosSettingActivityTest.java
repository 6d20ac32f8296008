/*
 * Robolectric test of the POS settings screen and the store picker it launches. With an empty
 * PosSettingModel installed, the screen loads its stores. The test then opens the picker through
 * the shop field, filters by name, picks the one row and hands the picker's result back by hand.
 * It toggles the sales mode and saves, then reads the PosSettingModel back from PrintUtils to
 * check the store code, the store name and the sales flag.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.settings.PrintUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosSettingActivityTest {

    /**
     * Without a store the settings screen offers the cashier's first store (warehouses left out);
     * the store picker, searched by name, hands back another store, and saving stores it with the
     * chosen modes.
     */
    @Test
    public void aPickedStoreAndModesAreSaved() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            // A fresh model leaves no store set, so the screen falls back to the first store it
            // loads.
            PrintUtils.setPosSettingModel(new PosSettingModel());
            Router.getInstance().build("possetting").navigation(RuntimeEnvironment.getApplication());
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PosSettingActivity setting = Robolectric.buildActivity(PosSettingActivity.class, open).setup().get();
            // Two entries are expected because warehouses are left out of the list.
            PosTestServer.await(() -> setting.storeList.size() == 2);
            assertEquals("S001一号店", setting.tvShop.getText().toString());

            setting.tvShop.performClick();
            ShadowActivity.IntentForResult pick = shadowOf(setting).getNextStartedActivityForResult();
            PosChoiceStoreActivity stores = Robolectric.buildActivity(PosChoiceStoreActivity.class, pick.intent).setup().get();
            stores.edSearch.setText("二号");
            stores.tvSearch.performClick();
            RecyclerView list = stores.recyclerView;
            list.measure(0, 0);
            list.layout(0, 0, 480, 1600);
            // The search for 二号 must leave exactly one row in the picker.
            assertEquals(1, list.getChildCount());
            list.getChildAt(0).performClick();
            // Robolectric does not pass results between activities that were built separately. The
            // picker's result code and intent are therefore given to the settings screen here.
            shadowOf(setting).receiveResult(pick.intent, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());

            setting.tvSalesOn.performClick();
            setting.findViewById(R.id.save).performClick();

            PosSettingModel saved = PrintUtils.getPosSettingModel();
            assertEquals(Activity.RESULT_OK, shadowOf(stores).getResultCode());
            assertEquals("S002", saved.getDeptCode());
            assertEquals("二号店", saved.getDeptName());
            // A single tap on the sales toggle is expected to leave is_sales at 0.
            assertEquals(0, saved.getIs_sales());
        } finally {
            server.stop();
        }
    }
}
