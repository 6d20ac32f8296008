package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.model.CardListResponse;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.router.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core2.ServiceHub;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosChoiceCardActivityTest {

    /**
     * Confirming the goods-card payment asks for the member's payment code; the scanned code pays
     * from the card what its balance covers, and that amount goes back to the cashier as the fee.
     */
    @Test
    public void theScannedCardPaysWhatItsBalanceCovers() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            CardListResponse offer = new CardListResponse();
            offer.setDealHitPay(5000);
            offer.setDealCardRealPay(5000);
            MemberLoginInfo member = new MemberLoginInfo();
            member.setUid("U9");
            Router.getInstance().build("card").withParcelable("info", offer).withString("orderid", "S0010010001")
                    .withSerializable("memberinfo", member).withInt("paid", 5000).navigation(RuntimeEnvironment.getApplication());
            Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            PosChoiceCardActivity card = Robolectric.buildActivity(PosChoiceCardActivity.class, open).setup().get();

            card.comfirm.performClick();
            ServiceHub.register(new LSScanToH5Event(0, "PC123", "result"));
            PosTestServer.await(card::isFinishing);

            assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
            assertEquals(3000, shadowOf(card).getResultIntent().getIntExtra("fee", 0));
        } finally {
            server.stop();
        }
    }
}
