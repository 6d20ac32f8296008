/*
 * Checks the gift step of an order return. The screen opens with one gift rule and one bought
 * line, a rule list page leads to each rule's gift page, and the back button hands the return
 * lines out as an AfterSaleEvent. Receiver is set up around each test and keeps the last event, so
 * a null event means nothing was handed out. Rules are built here either as pick-any rules, whose
 * gifts are chosen on their page, or as return-all rules. Rows of the recycler lists are reached
 * only after a forced layout, and clicks are followed by idle where their work is posted.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.pos.R;
import com.quarinex.pos.event.AfterSaleEvent;
import com.quarinex.pos.fragment.PosGiftDetailFragment;
import com.quarinex.pos.fragment.PosGiftRuleFragment;
import com.quarinex.pos.fragment.PosGiftValidityPeriodInputFragment;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.PosOrderGiftActiveModel;
import com.quarinex.pos.model.PosOrderGiftTradeModel;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core2.ServiceHub;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosOrderGiftActivityTest {

    /** Receives the return lines the gift pages hand back. */
    public static class Receiver {
        /**
         * The last AfterSaleEvent delivered; it stays null until the back button hands the lines
         * out.
         */
        public AfterSaleEvent event;

        public void onEventMainThread(AfterSaleEvent event) {
            this.event = event;
        }
    }

    private Receiver receiver;

    @Before
    public void setUp() {
        receiver = new Receiver();
        // A new receiver per test goes to ServiceHub.release, and tearDown passes it to
        // ServiceHub.delete, so an event left by one test never shows in the next.
        ServiceHub.release(receiver);
    }

    @After
    public void tearDown() {
        ServiceHub.delete(receiver);
    }

    /**
     * A pick-any rule must get its number of gifts before the return goes on; the gifts chosen on
     * its page are added to the return lines at their sold price.
     */
    @Test
    public void giftsChosenForARuleJoinTheReturn() {
        // The cup has 3 sold at 5.5 each, and the rule asks for 2 gifts.
        PosOrderGiftTradeModel cup = gift("101", "P1", "水杯", 3, "5.5");
        PosOrderGiftTradeModel bag = gift("102", "P2", "布袋", 1, "2");
        PosOrderGiftActivity activity = open(pickAnyRule("R1", 2, cup, bag));
        View back = back(activity);
        // Leaving before any gift is chosen is refused with a toast naming the rule and its gift
        // number, and no event is sent.
        back.performClick();
        assertEquals("规则编码R1赠品数量不能小于2", ShadowToast.getTextOfLatestToast());
        assertNull(receiver.event);

        PosGiftDetailFragment detail = openFirstRule(activity);
        View cupRow = row(detail, 0);
        // Choosing the cup and then taking it down twice leaves it at 2, still counted as one
        // chosen gift.
        cupRow.findViewById(R.id.iv_select).performClick();
        cupRow.findViewById(R.id.iv_reduce).performClick();
        cupRow.findViewById(R.id.iv_reduce).performClick();
        assertEquals("2", ((TextView) cupRow.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", selectCount(detail));
        refund(detail);
        // Once the rule's gifts are confirmed, the pager is back on the rule list at item 0.
        assertEquals(0, pager(activity).getCurrentItem());
        back.performClick();
        idle();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The handed-out list starts with the bought line P0 from open, so the gift is its second
        // entry.
        assertEquals(2, receiver.event.getList().size());
        AfterSaleProductInfo line = receiver.event.getList().get(1);
        assertEquals("P1", line.getProductCode());
        assertEquals(2, line.getReturnNum());
        // The gift's total is its count times its sold price: 2 × 5.5 gives "11.0".
        assertEquals("11.0", line.getTotalPayment());
    }

    /**
     * A batch gift of a return-all rule is accepted only once its batch counts, entered on the
     * validity page, add up to the number returned.
     */
    @Test
    public void aBatchGiftNeedsItsBatchesEntered() {
        PosOrderGiftTradeModel lamp = gift("201", "P3", "台灯", 1, "30");
        // setBatchItem(1) is what makes the lamp a batch gift here, and its minimum return is 1.
        lamp.setMinReturnNum(1);
        lamp.setBatchItem(1);
        PosOrderGiftActivity activity = open(returnAllRule("R2", lamp));
        PosGiftDetailFragment detail = openFirstRule(activity);
        refund(detail);
        // Without batches the confirm is refused, and the pager stays on the gift page at item 1.
        assertEquals(1, pager(activity).getCurrentItem());

        row(detail, 0).findViewById(R.id.tv_select_validity_period).performClick();
        idle();
        View page = fragment(activity, PosGiftValidityPeriodInputFragment.class).requireView();
        // Adds one batch row on the validity page and fills it with batch L1 and a count of 1,
        // matching the one lamp returned.
        page.findViewById(R.id.tv_add_validity_period).performClick();
        LinearLayout rows = page.findViewById(R.id.ll_validity_period);
        ((EditText) rows.getChildAt(0).findViewById(R.id.edt_batch_no)).setText("L1");
        ((EditText) rows.getChildAt(0).findViewById(R.id.edt_refund_count)).setText("1");
        page.findViewById(R.id.tv_save_back).performClick();
        idle();
        // Saving returns to the gift page, still item 1, where the gifts are confirmed again and
        // this time accepted.
        assertEquals(1, pager(activity).getCurrentItem());
        refund(detail);
        back(activity).performClick();
        idle();

        AfterSaleProductInfo line = receiver.event.getList().get(1);
        assertEquals("P3", line.getProductCode());
        // The entered batch travels on the return line as its first batch info entry.
        assertEquals("L1", line.getItemBatchInfo().get(0).getBatchNo());
        assertEquals(1, line.getItemBatchInfo().get(0).getNumber());
    }

    /**
     * A return-all rule holds the return until its gifts are confirmed on its page; then the gift
     * goes back with its minimum number.
     */
    @Test
    public void aReturnAllRuleWaitsForItsGiftsToBeConfirmed() {
        PosOrderGiftTradeModel cup = gift("301", "P4", "水杯", 2, "5");
        cup.setMinReturnNum(1);
        PosOrderGiftActivity activity = open(returnAllRule("R3", cup));
        View back = back(activity);
        back.performClick();
        assertEquals("规则编码R3赠品数量不能小于1", ShadowToast.getTextOfLatestToast());
        assertNull(receiver.event);

        PosGiftDetailFragment detail = openFirstRule(activity);
        // Only lays out the gift list before confirming; no gift is tapped, yet confirming is
        // enough for a return-all rule.
        row(detail, 0);
        refund(detail);
        back.performClick();
        idle();

        assertEquals(2, receiver.event.getList().size());
        AfterSaleProductInfo line = receiver.event.getList().get(1);
        assertEquals("P4", line.getProductCode());
        // The cup has a trade count of 2 but goes back at its minimum of 1.
        assertEquals(1, line.getReturnNum());
    }

    /**
     * Taking a chosen gift down to none unchooses it and lowers the chosen count; a gift at none
     * goes no lower.
     */
    @Test
    public void aGiftTakenDownToNoneIsUnchosenAndGoesNoLower() {
        PosOrderGiftTradeModel cup = gift("401", "P5", "水杯", 1, "5");
        PosOrderGiftTradeModel bag = gift("402", "P6", "布袋", 2, "2");
        PosOrderGiftActivity activity = open(pickAnyRule("R4", 1, cup, bag));
        PosGiftDetailFragment detail = openFirstRule(activity);
        View cupRow = row(detail, 0);
        cupRow.findViewById(R.id.iv_select).performClick();
        row(detail, 1).findViewById(R.id.iv_select).performClick();
        assertEquals("2", selectCount(detail));

        // The cup, at 1, drops to 0 on the first reduce and so is unchosen, bringing the count to
        // 1; the second reduce leaves it at 0.
        cupRow.findViewById(R.id.iv_reduce).performClick();
        cupRow.findViewById(R.id.iv_reduce).performClick();
        assertEquals("0", ((TextView) cupRow.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("1", selectCount(detail));
    }

    private static PosOrderGiftTradeModel gift(String id, String code, String title, int count, String price) {
        PosOrderGiftTradeModel gift = new PosOrderGiftTradeModel();
        gift.setGiftTradeId(id);
        gift.setProductCode(code);
        gift.setItemTitle(title);
        gift.setTradeNum(count);
        gift.setItemSoldPrice(price);
        return gift;
    }

    /**
     * Every rule gets the name 满赠 followed by its id; giftNum may be null, as it is for return-all
     * rules.
     */
    private static PosOrderGiftActiveModel rule(String id, String grantType, Integer giftNum) {
        PosOrderGiftActiveModel rule = new PosOrderGiftActiveModel();
        rule.setActiveId(id);
        rule.setActiveName("满赠" + id);
        rule.setGiftGrantType(grantType);
        rule.setGiftNum(giftNum);
        return rule;
    }

    /** A pick-any rule (grant type "2"): giftNum of its gifts are to be chosen on its page. */
    private static PosOrderGiftActiveModel pickAnyRule(String id, int giftNum, PosOrderGiftTradeModel... gifts) {
        PosOrderGiftActiveModel rule = rule(id, "2", giftNum);
        // Pick-any gifts go in the trade-id list, while returnAllRule fills the gift list instead;
        // the two helpers fill different lists.
        rule.setGiftTradeIdList(new ArrayList<>(java.util.Arrays.asList(gifts)));
        return rule;
    }

    /** A return-all rule (grant type "1", no gift number): its gifts go back with the return. */
    private static PosOrderGiftActiveModel returnAllRule(String id, PosOrderGiftTradeModel... gifts) {
        PosOrderGiftActiveModel rule = rule(id, "1", null);
        rule.setGiftList(new ArrayList<>(java.util.Arrays.asList(gifts)));
        return rule;
    }

    /** Opens the gift pages as the order return does: the order's gift rules and its return lines. */
    private static PosOrderGiftActivity open(PosOrderGiftActiveModel rule) {
        // The order's one bought line, P0 returning 1, comes first in the lines handed back, ahead
        // of any gift.
        AfterSaleProductInfo bought = new AfterSaleProductInfo();
        bought.setProductCode("P0");
        bought.setReturnNum(1);
        ArrayList<AfterSaleProductInfo> lines = new ArrayList<>();
        lines.add(bought);
        ArrayList<PosOrderGiftActiveModel> rules = new ArrayList<>();
        rules.add(rule);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosOrderGiftActivity.class)
                .putParcelableArrayListExtra("order_gift_rule_list", rules).putExtra("order_choice_list", lines);
        PosOrderGiftActivity activity = Robolectric.buildActivity(PosOrderGiftActivity.class, intent).setup().get();
        // Idle after setup lets posted setup work finish before rows are looked up.
        idle();
        return activity;
    }

    /** Opens the first rule's gift page from the rule list. */
    private static PosGiftDetailFragment openFirstRule(PosOrderGiftActivity activity) {
        row(fragment(activity, PosGiftRuleFragment.class), 0).performClick();
        idle();
        return fragment(activity, PosGiftDetailFragment.class);
    }

    /** The rule list's back button, which hands the return lines back. */
    private static View back(PosOrderGiftActivity activity) {
        return fragment(activity, PosGiftRuleFragment.class).requireView().findViewById(R.id.tv_back);
    }

    /** Confirms the gifts chosen on a rule's gift page. */
    private static void refund(PosGiftDetailFragment detail) {
        detail.requireView().findViewById(R.id.tv_refund).performClick();
        idle();
    }

    /** The number of gifts a rule's gift page shows as chosen. */
    private static String selectCount(PosGiftDetailFragment detail) {
        return ((TextView) detail.requireView().findViewById(R.id.tv_select_count)).getText().toString();
    }

    private static View row(Fragment fragment, int index) {
        // The list has no row views until it is measured and laid out; getChildAt returns null for
        // an index past the rows laid out in the 480 by 1600 box.
        RecyclerView recycler = ((BBSRecyclerView) fragment.requireView().findViewById(R.id.bbs_recycler_view)).getRecyclerView();
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);
        return recycler.getChildAt(index);
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.view_pager);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first fragment of that type and fails the test if there is none.
     */
    private static <T extends Fragment> T fragment(PosOrderGiftActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
