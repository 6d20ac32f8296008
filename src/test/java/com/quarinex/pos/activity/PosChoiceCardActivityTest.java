package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.model.ConfirmOrderResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.core2.ServiceHub;
import app.settings.ThrottledClickListener;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosChoiceCardActivityTest {

    private PosProductSaleCashierActivity cashier;
    private Intent opened;

    /**
     * Member M001's cart of one water (2.50) paid on the sale cashier's goods-card row: the card screen offers
     * what the card covers, the scanned payment code pays it from the card and the cashier commits the bill.
     */
    @Test
    public void theScannedCardPaysTheOrder() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosChoiceCardActivity card = fromTheCashier("M001", "0");
            assertEquals(250, card.cardListResponse.getDealCardRealPay());
            ServiceHub.register(new LSScanToH5Event(0, "PC123", "result"));

            assertEquals(Boolean.TRUE, paidBack(server, card));
        } finally {
            server.stop();
        }
    }

    /** The member's trade password, chosen and typed on the card screen the sale cashier opens, pays the order. */
    @Test
    public void theTypedTradePasswordPaysFromTheCard() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosChoiceCardActivity card = fromTheCashier("M001", "1");
            type(card, "135790");

            assertEquals(Boolean.TRUE, paidBack(server, card));
        } finally {
            server.stop();
        }
    }

    /** A trade password other than the card's is refused and the card screen stays. */
    @Test
    public void aWrongTradePasswordIsRefused() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosChoiceCardActivity card = fromTheCashier("M001", "1");
            type(card, "123456");
            PosTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(card.isFinishing());
        } finally {
            server.stop();
        }
    }

    /** A member the app holds no trade password for (M002) pays with none, which the card's own password refuses. */
    @Test
    public void aCardWithATradePasswordIsNotPaidWithoutIt() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosChoiceCardActivity card = fromTheCashier("M002", "1");
            PosTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(card.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * The goods-card screen the sale cashier opens from its goods-card row (row 4) for the cart of one water of
     * the member whose number is given as the sale starts, confirmed, with choice ("0" scan, "1" password) taken.
     */
    private PosChoiceCardActivity fromTheCashier(String member, String choice) throws Exception {
        PosProductSaleActivity sale = PosProductSaleActivityTest.memberAtTheStartScans(member);
        ThrottledClickListener.lastClickTime = 0;
        sale.vToolbar.getTvFive().performClick();
        Intent gifts = PosGiftDistributionActivityTest.started(sale, PosGiftDistributionActivity.class);
        PosGiftDistributionActivity rules = Robolectric.buildActivity(PosGiftDistributionActivity.class, gifts).setup().get();
        rules.findViewById(R.id.submit).performClick();
        Intent settled = PosGiftDistributionActivityTest.started(rules, PosProductSaleCashierActivity.class);
        cashier = Robolectric.buildActivity(PosProductSaleCashierActivity.class, settled).setup().get();
        // Once the order shows, the member's points (none) are applied and the order fetched again; the row is tapped then.
        ConfirmOrderResponse[] beforePoints = new ConfirmOrderResponse[1];
        PosTestServer.await(() -> {
            if (beforePoints[0] == null && cashier.pointsDiscountShown) {
                beforePoints[0] = cashier.orderResponse;
            }
            return beforePoints[0] != null && cashier.orderResponse != beforePoints[0] && cashier.czkCount > 0;
        });
        RecyclerView payTypes = cashier.recyclerView;
        payTypes.measure(0, 0);
        payTypes.layout(0, 0, 480, 2400);
        payTypes.getChildAt(4).performClick();
        opened = PosGiftDistributionActivityTest.started(cashier, PosChoiceCardActivity.class);
        PosChoiceCardActivity card = Robolectric.buildActivity(PosChoiceCardActivity.class, opened).setup().get();

        card.comfirm.performClick();
        shadowOf(getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSelectPassDialog) {
                f.requireView().findViewById("1".equals(choice) ? R.id.tv_yijia : R.id.tv_koulv).performClick();
                f.requireView().findViewById(R.id.commit).performClick();
            }
        }
        shadowOf(getMainLooper()).idle();
        return card;
    }

    private static void type(PosChoiceCardActivity card, String password) {
        for (char c : password.toCharArray()) {
            card.payPasswordDialog.passwordView.onNumber(String.valueOf(c));
        }
    }

    /** The card screen's result handed back to the cashier once it closes; whether the cashier then committed the bill. */
    private Boolean paidBack(PosTestServer server, PosChoiceCardActivity card) throws Exception {
        PosTestServer.await(card::isFinishing);
        shadowOf(cashier).receiveResult(opened, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        PosTestServer.await(cashier::isFinishing);
        return server.server.posOrders().values().iterator().next().getBoolean("committed");
    }
}
