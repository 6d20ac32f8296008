package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.shadows.ShadowToast;

import app.core2.ServiceHub;
import app.common3.PreferenceHelper;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosPayPasswordStateDialog;
import com.quarinex.pos.dialog.PosSelectPassDialog;
import static android.os.Looper.getMainLooper;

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
            member.setUid("10009");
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

    /**
     * With goodsPayPass "1" and a member with a trade password, choosing the password opens the pay-password
     * pad; the six typed digits pay from the card.
     */
    @Test
    public void theTypedTradePasswordPaysFromTheCard() throws Exception {
        PosTestServer server = PosTestServer.start();
        PreferenceHelper.putString("goodsPayPass", "1");
        try {
            PosChoiceCardActivity card = choosePassword("1");
            for (char c : "135790".toCharArray()) {
                card.payPasswordDialog.passwordView.onNumber(String.valueOf(c));
            }
            PosTestServer.await(card::isFinishing);

            assertEquals(3000, shadowOf(card).getResultIntent().getIntExtra("fee", 0));
        } finally {
            PreferenceHelper.putString("goodsPayPass", "");
            server.stop();
        }
    }

    /** A member the app holds no trade password for pays with none, which the card's own password refuses. */
    @Test
    public void aCardWithATradePasswordIsNotPaidWithoutIt() throws Exception {
        PosTestServer server = PosTestServer.start();
        PreferenceHelper.putString("goodsPayPass", "1");
        try {
            PosChoiceCardActivity card = choosePassword(null);
            PosTestServer.await(() -> ShadowToast.getTextOfLatestToast() != null);

            assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
            assertFalse(card.isFinishing());
        } finally {
            PreferenceHelper.putString("goodsPayPass", "");
            server.stop();
        }
    }

    private static PosChoiceCardActivity choosePassword(String tradePasswordSet) {
        CardListResponse offer = new CardListResponse();
        offer.setDealHitPay(5000);
        offer.setDealCardRealPay(5000);
        MemberLoginInfo member = new MemberLoginInfo();
        member.setUid("10009");
        member.setIs_set_tradepassword(tradePasswordSet);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PosChoiceCardActivity.class).putExtra("info", (android.os.Parcelable) offer)
                .putExtra("orderid", "S0010010001").putExtra("memberinfo", (java.io.Serializable) member).putExtra("paid", 5000);
        PosChoiceCardActivity card = Robolectric.buildActivity(PosChoiceCardActivity.class, open).setup().get();

        card.comfirm.performClick();
        shadowOf(getMainLooper()).idle();
        PosSelectPassDialog choice = null;
        for (androidx.fragment.app.Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (f instanceof PosSelectPassDialog) {
                choice = (PosSelectPassDialog) f;
            }
        }
        choice.getView().findViewById(R.id.tv_yijia).performClick();
        choice.getView().findViewById(R.id.commit).performClick();
        shadowOf(getMainLooper()).idle();
        return card;
    }
}
