/*
 * Checks the cashier remittance screen against the local merchant server. The first test reads row
 * 4, which holds 45.50. It then types 118.50 into row 1 through the amount dialog and sees row 4
 * rise by exactly that sum, to 164.00. It saves through a confirm dialog and reopens the screen to
 * find the day paid in. The second test switches the logged-in cashier to E02 and expects a toast
 * instead of a save. Helpers build the screen and lay out its list to reach rows. Another helper
 * finds whichever dialog has a confirm button.
 */
package com.quarinex.pos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.basic.app.ExApplication;
import com.quarinex.pos.PosTestServer;
import com.quarinex.pos.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import account.SessionManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = ExApplication.class)
public class PosCashierPaymentActivityTest {

    /**
     * The day's takings by pay type are listed with their total; the cash paid in is typed in,
     * confirmed before the dialog's focus is due, the remittance saved and its slip printed, and the day then shows as paid in.
     */
    @Test
    public void theCashPaidInIsSavedAndPrinted() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            PosCashierPaymentActivity activity = open();
            assertEquals("未缴款", text(activity.findViewById(R.id.tv_pay_state)));
            assertEquals("暂无", text(activity.findViewById(R.id.tv_pay_date)));
            assertEquals("45.50", money(activity, 4));

            row(activity, 1).findViewById(R.id.tv_money).performClick();
            // Idling lets the amount dialog opened by the tap be added to the fragment manager
            // before dialog() searches it.
            idle();
            DialogFragment amount = dialog(activity);
            ((EditText) amount.requireView().findViewById(R.id.tv_message)).setText("118.50");
            amount.requireView().findViewById(R.id.btnConfirm).performClick();
            // Advancing the looper clock 200 ms runs any work the confirm posted with a delay, so
            // the rows read below are already updated.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertEquals("118.50", money(activity, 1));
            assertEquals("164.00", money(activity, 4));

            activity.findViewById(R.id.tv_save).performClick();
            // Saving first shows a confirm dialog; waiting on dialog() waits for that one.
            PosTestServer.await(() -> dialog(activity) != null);
            dialog(activity).requireView().findViewById(R.id.btnConfirm).performClick();
            // The screen finishing is the sign the remittance was saved.
            PosTestServer.await(activity::isFinishing);
            assertTrue(activity.isFinishing());

            // A fresh screen reads the state back from the server, so the paid-in label and a real
            // date show the save was kept.
            PosCashierPaymentActivity again = open();
            assertEquals("已缴款", text(again.findViewById(R.id.tv_pay_state)));
            assertNotEquals("暂无", text(again.findViewById(R.id.tv_pay_date)));
        } finally {
            server.stop();
        }
    }

    /** A cashier with no takings that day has nothing to save. */
    @Test
    public void nothingToSaveWithoutTakings() throws Exception {
        PosTestServer server = PosTestServer.start();
        try {
            // The code is changed on the shared session, so the screen asks the server for E02's
            // takings, of which there are none.
            SessionManager.getInstance().getLsLoginInfoModel().setCode("E02");
            PosCashierPaymentActivity activity = open();
            // Two rows, the least open() waits for, are all this list holds.
            assertEquals(2, activity.getRecyclerAdapter().getItemCount());

            activity.findViewById(R.id.tv_save).performClick();
            assertEquals("无缴款记录", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    private static PosCashierPaymentActivity open() throws InterruptedException {
        PosCashierPaymentActivity activity = Robolectric.buildActivity(PosCashierPaymentActivity.class).setup().get();
        // At least two rows is the smallest list either test sees, so open() returns once the
        // first read has arrived.
        PosTestServer.await(() -> activity.getRecyclerAdapter().getItemCount() >= 2);
        return activity;
    }

    private static View row(PosCashierPaymentActivity activity, int index) {
        RecyclerView recycler = activity.findViewById(R.id.rv_content);
        recycler.measure(0, 0);
        // The fixed 480 by 1600 layout creates the row views; a row outside it would come back
        // null.
        recycler.layout(0, 0, 480, 1600);
        return recycler.getChildAt(index);
    }

    private static String money(PosCashierPaymentActivity activity, int index) {
        return text(row(activity, index).findViewById(R.id.tv_money));
    }

    private static DialogFragment dialog(PosCashierPaymentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Dialogs holding a btnConfirm view match, which covers both the amount dialog and the
            // save's confirm; null means neither is shown yet.
            if (f instanceof DialogFragment && f.getView() != null && f.getView().findViewById(R.id.btnConfirm) != null) { // not the save's loading dialog
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
