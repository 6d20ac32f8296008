/*
 * Shows PosPayDialog in a bare FragmentActivity and records what it hands to its
 * ThreeFieldCallback in the confirmed field. The show helper always passes "500" as the amount and
 * 0 as the fifth argument, and each test varies the pay type, the price and whether a remark is
 * required. One test checks the prefilled amount and the remark rule; the other types digits one
 * at a time into a card dialog and a cash dialog.
 */
package com.quarinex.pos.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.dialogcallback.ThreeFieldCallback;
import app.settings.PayType;

import com.quarinex.pos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PosPayDialogTest {

    /**
     * Null until onFieldsConfirmed runs, then holds both strings and the flag as text. JUnit makes
     * a new test instance for each test, so it starts out null every time.
     */
    private String[] confirmed;

    private PosPayDialog show(String type, int price, int isRemark) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PosPayDialog dialog = PosPayDialog.newInstance("支付", "500", type, price, 0, isRemark);
        dialog.setCallBack(new ThreeFieldCallback() {
            @Override
            public void onFieldsConfirmed(String first, String second, boolean checked) {
                confirmed = new String[]{first, second, String.valueOf(checked)};
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
        // Idling the main looper lets the show transaction finish, so getView() returns the
        // dialog's view when the tests read it.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void amountIsPrefilledInYuanAndARequiredRemarkIsSentEscaped() {
        PosPayDialog dialog = show(PayType.UNION_COMMONPAY.interfaceCode, 1000, 1);
        EditText amount = dialog.getView().findViewById(R.id.content);
        // The "500" passed in is shown as "5.00", a hundredth of its value.
        assertEquals("5.00", amount.getText().toString());

        dialog.getView().findViewById(R.id.commit).performClick();
        // With isRemark 1 and the remark field empty, commit does not reach the callback.
        assertNull(confirmed);

        ((EditText) dialog.getView().findViewById(R.id.content_desc)).setText("a&b");
        dialog.getView().findViewById(R.id.commit).performClick();
        assertEquals("5.00", confirmed[0]);
        // The & in the remark arrives as %26, its URL-encoded form.
        assertEquals("a%26b", confirmed[1]);
    }

    @Test
    public void onlyCashMayBeEnteredAboveThePrice() {
        EditText card = show(PayType.UNION_COMMONPAY.interfaceCode, 1000, 0).getView().findViewById(R.id.content);
        EditText cash = show(PayType.XJ.interfaceCode, 1000, 0).getView().findViewById(R.id.content);
        for (EditText field : new EditText[]{card, cash}) {
            // The prefilled text is cleared and each digit is appended on its own, so every
            // keystroke is checked separately. Reading the price 1000 the way the amount is read
            // gives 10.00: the card field keeps "2" but refuses the 0 that would make 20, while
            // the cash field accepts it.
            field.setText("");
            field.append("2");
            field.append("0");
        }
        assertEquals("2", card.getText().toString());
        assertEquals("20", cash.getText().toString());
    }
}
