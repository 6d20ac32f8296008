/*
 * Builds a vertical summary of a payment: four text lines, a container holding one line per
 * payment already made, and a last line for the discount entry. The constructor fixes this order.
 * setData fills every line from a PosPayHeadModel, converting the fen amounts to yuan, rebuilds
 * the payment lines and shows the last line only when the model asks for it.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.model.PayReportModel;
import com.quarinex.pos.model.PosPayHeadModel;

import app.util.NumberFormatUtils;

/**
 * Head of the refund pay-type list: total, the labelled amounts (paid, still to pay, change), the
 * payments made so far and, when the model asks for it, the whole-order discount entry, whose
 * click goes to the given listener. Amounts arrive in fen.
 */
public class PayHeadView extends LinearLayout {

    public TextView totalView;
    public TextView paidView;
    public TextView needPayView;
    public TextView changeView;
    public TextView discountView;
    public LinearLayout paidListLayout;

    public PayHeadView(Context context) {
        this(context, null);
    }

    public PayHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        totalView = addLine();
        paidView = addLine();
        needPayView = addLine();
        changeView = addLine();
        paidListLayout = new LinearLayout(context);
        paidListLayout.setOrientation(VERTICAL);
        addView(paidListLayout);
        discountView = addLine();
    }

    /**
     * Full-width lines are appended in call order, which is the order in which they appear.
     */
    private TextView addLine() {
        TextView line = new TextView(getContext());
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    public void setData(PosPayHeadModel model, View.OnClickListener listener) {
        if (model == null) {
            // A null model leaves whatever was shown before.
            return;
        }
        // Each amount is converted from fen with fenToYuan and prefixed with ¥; the next three
        // lines put the model's label and a colon before it.
        totalView.setText("¥" + NumberFormatUtils.fenToYuan(model.getTvTotal()));
        paidView.setText(model.getTvName1() + "：¥" + NumberFormatUtils.fenToYuan(model.getTvPaid()));
        needPayView.setText(model.getTvName2() + "：¥" + NumberFormatUtils.fenToYuan(model.getTvNeedPay()));
        changeView.setText(model.getTvName3() + "：¥" + NumberFormatUtils.fenToYuan(model.getTvChange()));
        // Cleared first so that repeated calls do not pile up payment lines.
        paidListLayout.removeAllViews();
        if (model.getPaidInfoList() != null) {
            for (PayReportModel.PayDetails details : model.getPaidInfoList()) {
                TextView line = new TextView(getContext());
                // Each payment's money goes through formatLongMoney, not fenToYuan.
                line.setText(details.getPayment_name() + "：¥" + NumberFormatUtils.formatLongMoney(details.getPay_money()));
                paidListLayout.addView(line);
            }
        }
        discountView.setVisibility(model.isShow() ? VISIBLE : GONE);
        discountView.setText(model.getTvName4());
        // Replaces the listener from the previous call, so the discount line reports to the latest
        // one.
        discountView.setOnClickListener(listener);
    }
}
