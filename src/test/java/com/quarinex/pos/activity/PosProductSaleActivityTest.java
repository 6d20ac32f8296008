package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;
import com.quarinex.pos.dialog.PosMemberBindDialog;
import com.quarinex.pos.dialog.PosMemberChoiceDialog;
import com.quarinex.pos.dialog.PosSelectMenuDialog;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.SalesInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.common3.PreferenceHelper;
import app.settings.PrintUtils;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosProductSaleActivityTest {

    /**
     * The sale screen registers the till, opens a cart for a non-member, and each scanned barcode
     * goes into the cart; a second scan of the same goods raises its quantity and line amount.
     */
    @Test
    public void scannedGoodsGoIntoTheCartWithTheirAmount() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosTestServer.await(() -> activity.getPresenter().getPosid() != null);
            assertEquals("001", activity.getPresenter().getPosid());

            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            activity.fragment.bindSaleMan(salesman, false);
            activity.onScanComplete("6901234567892");
            RecyclerView list = activity.fragment.getRecyclerView();
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);
            activity.onScanComplete("6901234567892");
            PosTestServer.await(() -> "2".equals(text(list, R.id.tv_value)));

            assertEquals(1, list.getAdapter().getItemCount());
            assertEquals("2", text(list, R.id.tv_value));
            assertEquals("5.00", text(list, R.id.tv_amount));
        } finally {
            server.stop();
        }
    }

    /** A store whose pay-timeout parameter is left empty still opens the sale with the cashier's POS operations. */
    @Test
    public void anEmptyPayTimeoutParameterStillOpensTheSale() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            server.server.data.getJSONObject("pos").getJSONObject("sysParams").put("OTHERPAYOUTTIME", "");
            PreferenceHelper.putBoolean("dpzk", false);
            PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosTestServer.await(() -> PreferenceHelper.getBoolean("dpzk"));

            assertTrue(PreferenceHelper.getBoolean("dpzk"));
            assertFalse(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    /**
     * A member logged in when the sale starts (the store asks for one; member number M001) gets
     * the scanned goods into the member's cart, as a walk-in sale does.
     */
    @Test
    public void aMemberLoggedInAtTheStartGetsTheScannedGoods() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = memberAtTheStartScans("M001");
            RecyclerView list = activity.fragment.getRecyclerView();

            assertEquals("10009", activity.getPresenter().getResultResponse().getUid());
            assertEquals(1, list.getAdapter().getItemCount());
        } finally {
            server.stop();
        }
    }

    /** A member's held cart, taken back after the next customer's sale begins, brings back its line and member. */
    @Test
    public void aMembersHeldCartComesBackWithItsMember() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = memberAtTheStartScans("M001");
            RecyclerView list = activity.fragment.getRecyclerView();
            menu(activity, R.id.tv_gd);
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 0 && activity.memberLoginDialog.getView() != null);
            activity.memberLoginDialog.requireView().findViewById(R.id.cancle).performClick();
            assertNotEquals("10009", activity.fragment.memberUid);

            menu(activity, R.id.tv_dd);
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1 && "10009".equals(activity.fragment.memberUid));

            assertEquals("10009", activity.getPresenter().getResultResponse().getUid());
            assertEquals("2.50", text(list, R.id.tv_amount));
        } finally {
            server.stop();
        }
    }

    /** The sale screen with the member of the given number logged in as the sale starts and one goods (a water) scanned. */
    static PosProductSaleActivity memberAtTheStartScans(String member) throws Exception {
        PosSettingModel setting = PrintUtils.getPosSettingModel();
        setting.setIs_member(0);
        PrintUtils.setPosSettingModel(setting);
        PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> activity.memberLoginDialog != null && activity.memberLoginDialog.getView() != null);
        ((EditText) activity.memberLoginDialog.requireView().findViewById(R.id.content)).setText(member);
        activity.memberLoginDialog.requireView().findViewById(R.id.commit).performClick();
        PosTestServer.await(() -> activity.getPresenter().getResultResponse() != null);
        SalesInfo salesman = new SalesInfo();
        salesman.name = "Bo";
        salesman.code = "E02";
        activity.fragment.bindSaleMan(salesman, false);
        activity.onScanComplete("6901234567892");
        PosTestServer.await(() -> activity.fragment.getRecyclerView().getAdapter().getItemCount() == 1);
        return activity;
    }

    /**
     * A walk-in's held cart leaves the screen to a new walk-in customer, and taking it back (the
     * till's only held cart) brings its lines and its customer number back.
     */
    @Test
    public void aHeldCartComesBackWithItsLines() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
            PosTestServer.await(() -> activity.getPresenter().getPosid() != null);
            SalesInfo salesman = new SalesInfo();
            salesman.name = "Bo";
            salesman.code = "E02";
            activity.fragment.bindSaleMan(salesman, false);
            activity.onScanComplete("6901234567892");
            RecyclerView list = activity.fragment.getRecyclerView();
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);
            String heldId = activity.getPresenter().getUid();
            menu(activity, R.id.tv_gd);
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 0 && !heldId.equals(activity.getPresenter().getUid()));
            assertEquals(0, list.getAdapter().getItemCount());

            menu(activity, R.id.tv_dd);
            PosTestServer.await(() -> list.getAdapter().getItemCount() == 1);

            assertEquals(heldId, activity.getPresenter().getUid());
            assertEquals("2.50", text(list, R.id.tv_amount));
        } finally {
            server.stop();
        }
    }

    /** A mobile typed into the member login finds the member who has it (M001, 10009). */
    @Test
    public void aMemberIsFoundByMobile() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = memberLogin("13900000009");
            PosTestServer.await(() -> activity.getPresenter().getResultResponse() != null);

            assertEquals("10009", activity.getPresenter().getResultResponse().getUid());
        } finally {
            server.stop();
        }
    }

    /**
     * A name that two members match, typed into the member login (menu re-login), offers both; the
     * one chosen is logged in, and as it has no mobile, the mobile typed into the bind dialog asked
     * for next is saved to it.
     */
    @Test
    public void aMemberChosenByNameIsLoggedInAndGetsTheMobileTypedIn() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = memberLogin("Cai");
            PosTestServer.await(() -> shown(activity, PosMemberChoiceDialog.class) != null);
            RecyclerView members = shown(activity, PosMemberChoiceDialog.class).recyclerView;
            members.measure(0, 0);
            members.layout(0, 0, 480, 800);
            assertEquals(2, members.getChildCount());
            members.getChildAt(1).performClick();
            PosTestServer.await(() -> shown(activity, BaseConfirmDialog.class) != null);
            shown(activity, BaseConfirmDialog.class).btnConfirm.performClick();
            PosTestServer.await(() -> shown(activity, PosMemberBindDialog.class) != null);
            PosMemberBindDialog bind = shown(activity, PosMemberBindDialog.class);
            bind.mobileInput.setText("13900000010");
            bind.commitButton.performClick();
            PosTestServer.await(() -> "13900000010".equals(PrintUtils.getPosSettingModel().getMemberMobile()));

            assertEquals("10010", activity.getPresenter().getResultResponse().getUid());
            assertEquals("13900000010", PrintUtils.getPosSettingModel().getMemberMobile());
        } finally {
            server.stop();
        }
    }

    /** A name only one member matches, typed into the member login, logs that member in. */
    @Test
    public void theOnlyMemberANameMatchesIsLoggedIn() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosProductSaleActivity activity = memberLogin("Lin");
            PosTestServer.await(() -> activity.getPresenter().getResultResponse() != null);

            assertEquals("10010", activity.getPresenter().getResultResponse().getUid());
        } finally {
            server.stop();
        }
    }

    /** The sale screen with the member login of its menu (re-login), text typed in and committed. */
    private static PosProductSaleActivity memberLogin(String text) throws Exception {
        PosProductSaleActivity activity = Robolectric.buildActivity(PosProductSaleActivity.class).setup().get();
        PosTestServer.await(() -> activity.getPresenter().getPosid() != null);
        activity.showMemberLoginDialog(true);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.memberLoginDialog.requireView().findViewById(R.id.content)).setText(text);
        activity.memberLoginDialog.requireView().findViewById(R.id.commit).performClick();
        return activity;
    }

    /** Taps an entry of the sale screen's function menu. */
    private static void menu(PosProductSaleActivity activity, int entry) {
        activity.vToolbar.getTvOne().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shown(activity, PosSelectMenuDialog.class).requireView().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T shown(PosProductSaleActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static String text(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        if (list.getChildCount() == 0) {
            return null;
        }
        TextView view = list.getChildAt(0).findViewById(id);
        return view.getText().toString();
    }
}
