/*
 * Tests the gift step at settlement against the local merchant server. A helper makes a sale of
 * two waters, asks for gift info and builds the gift-rule screen from the intent the sale started.
 * One test picks a gift under a plain rule through PosSelectGiftActivity, and the other picks one
 * under the first stage of a tiered rule through PosSelectGiftGradientActivity. In both, the
 * picker's result is handed back by hand and submit is pressed. The cart is then read straight
 * from the server, with G200 expected as its second line, of type 2 and quantity 1. Other tests
 * also use started() to pick out the intent of a given activity type.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import app.net.PosApiService;
import app.network2.RetrofitClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosGiftDistributionActivityTest {

    /**
     * At settlement the gift rules the cart reaches are offered; the gift picked under one goes
     * into the cart and the cashier opens.
     */
    @Test
    public void aGiftPickedUnderAReachedRuleGoesIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosGiftDistributionActivity rules = rulesOfTwoWaters();
            RecyclerView list = rules.rvContent;
            assertEquals(3, list.getAdapter().getItemCount());
            // Tapping row 1 starts nothing, which is checked before row 0's tap opens the gift
            // picker.
            row(list, 1).performClick();
            assertEquals(null, shadowOf(rules).getNextStartedActivityForResult());
            row(list, 0).performClick();

            // Robolectric does not launch started activities, so the picker is built from the
            // recorded intent and its result is passed back by receiveResult.
            ShadowActivity.IntentForResult pick = shadowOf(rules).getNextStartedActivityForResult();
            PosSelectGiftActivity gifts = Robolectric.buildActivity(PosSelectGiftActivity.class, pick.intent).setup().get();
            row(gifts.rvContent, 0).findViewById(R.id.iv_add).performClick();
            gifts.findViewById(R.id.tv_ensure).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Activity.RESULT_OK, shadowOf(gifts).getResultCode());
            // The result is returned under the same intent the rules screen started, so the screen
            // can match it to its request.
            shadowOf(rules).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gifts).getResultIntent());
            rules.findViewById(R.id.submit).performClick();
            // Submit finishes the rules screen once the gifts are sent; started() then finds the
            // cashier it opened.
            PosTestServer.await(rules::isFinishing);

            assertNotNull(started(rules, PosProductSaleCashierActivity.class));
            // The cart is read from the server, so it shows what was saved rather than what a
            // screen displays.
            List<QueryShopCarResponse.SkuListBean> cart = cart(rules.uid);
            assertEquals(2, cart.size());
            assertEquals("G200", cart.get(1).getGoodsCode());
            assertEquals(2, cart.get(1).getGoodsType());
            assertEquals(1, cart.get(1).getSaleAmount());
        } finally {
            server.stop();
        }
    }

    /**
     * A gift picked under a stage of a tiered rule, the stage taken once, goes into the cart.
     */
    @Test
    public void aGiftPickedUnderAStageOfATieredRuleGoesIntoTheCart() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosGiftDistributionActivity rules = rulesOfTwoWaters();
            // Row 2 is the tiered rule, whose tap opens the stage picker instead of the plain one.
            row(rules.rvContent, 2).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(rules).getNextStartedActivityForResult();
            PosSelectGiftGradientActivity stages = Robolectric.buildActivity(PosSelectGiftGradientActivity.class, pick.intent).setup().get();
            // The first stage is tapped and its add pressed once; then the first gift's add is
            // pressed inside that stage's nested list.
            row(stages.getRvContent(), 0).performClick();
            row(stages.getRvContent(), 0).findViewById(R.id.iv_add).performClick();
            RecyclerView gifts = row(stages.getRvContent(), 0).findViewById(R.id.gradient_iten_recycler);
            gifts.getChildAt(0).findViewById(R.id.iv_add).performClick();
            stages.tvEnsure.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(rules).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(stages).getResultIntent());
            rules.findViewById(R.id.submit).performClick();
            PosTestServer.await(rules::isFinishing);

            QueryShopCarResponse.SkuListBean gift = cart(rules.uid).get(1);
            assertEquals("G200", gift.getGoodsCode());
            assertEquals(2, gift.getGoodsType());
            assertEquals(1, gift.getSaleAmount());
        } finally {
            server.stop();
        }
    }

    /** The gift rules offered at settlement of a sale of two waters. */
    private static PosGiftDistributionActivity rulesOfTwoWaters() throws InterruptedException {
        PosProductSaleActivity sale = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> sale.getPresenter().getPosid() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        sale.fragment.bindSaleMan(salesman, false);
        sale.onScanComplete("6901234567892");
        PosTestServer.await(() -> sale.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
        // Scanning the same barcode again raises the one line's quantity to 2, so the wait reads
        // the quantity from the server instead of counting rows.
        sale.onScanComplete("6901234567892");
        PosTestServer.await(() -> cart(sale.getPresenter().getUid()).get(0).getSaleAmount() == 2);
        sale.loadGiftInfo();
        Intent open = started(sale, PosGiftDistributionActivity.class);
        PosGiftDistributionActivity rules = Robolectric.buildActivity(PosGiftDistributionActivity.class, open).setup().get();
        // Empties the rules screen's queue of activities started for result, so a later call
        // returns only what a tap starts; row 1's check in the first test relies on this returning
        // null.
        while (shadowOf(rules).getNextStartedActivityForResult() != null) {
            // what was started before this screen
        }
        return rules;
    }

    private static android.view.View row(RecyclerView list, int row) {
        list.measure(0, 0);
        // Without this layout a RecyclerView has no child views; a row beyond the 1600 height
        // would be null.
        list.layout(0, 0, 480, 1600);
        return list.getChildAt(row);
    }

    /** The next activity of the given type started from the app or the given activity. */
    static Intent started(Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        PosTestServer.await(() -> {
            // Each poll drains intents from the application first, then from the given activity,
            // until one of the wanted class turns up or both queues are empty; await repeats the
            // poll for as long as it allows.
            for (Intent next; found[0] == null && ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                    || (next = shadowOf(from).getNextStartedActivity()) != null); ) {
                // A non-matching intent is consumed and dropped, so anything started before the
                // wanted one is lost to later calls.
                found[0] = next.getComponent() != null && next.getComponent().getClassName().equals(type.getName()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static List<QueryShopCarResponse.SkuListBean> cart(String uid) {
        // The platform number and store match those PosTestServer logs in with; uid picks the
        // sale's own cart.
        Map<String, String> cart = new HashMap<>();
        cart.put("renterid", "100519");
        cart.put("entityid", "S001");
        cart.put("posid", "001");
        cart.put("uid", uid);
        // blockingFirst waits for the reply on the calling thread, so the cart comes back without
        // running the looper.
        return RetrofitClient.create2(PosApiService.class).queryShopCartByCode(ApiUrls.CART_INFO_URL, cart).blockingFirst().getData().getSkuList();
    }
}
