/*
 * Stacks five full-width text lines, for store, cashier, member name, member phone and salesman,
 * in that order. setDate fills them from a PosHeadWriteOffModel, and setClickListener attaches a
 * listener to the salesman line alone.
 */
package com.quarinex.pos.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.pos.model.PosHeadWriteOffModel;

/**
 * Header of the write-off and recharge screens: store, cashier, member and salesman. The salesman
 * line is the one that reacts to clicks.
 */
public class PosWriteHeadView extends LinearLayout {

    public TextView deptView;
    public TextView cashierView;
    public TextView memberNameView;
    public TextView memberPhoneView;
    public TextView saleManView;

    public PosWriteHeadView(Context context) {
        this(context, null);
    }

    public PosWriteHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        deptView = addLine(context);
        cashierView = addLine(context);
        memberNameView = addLine(context);
        memberPhoneView = addLine(context);
        saleManView = addLine(context);
    }

    private TextView addLine(Context context) {
        TextView line = new TextView(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return line;
    }

    /**
     * Shows the model's lines; null clears the header.
     */
    public void setDate(PosHeadWriteOffModel model) {
        if (model == null) {
            // A fresh model takes the place of null so that every line is overwritten rather than
            // left with the previous text.
            model = new PosHeadWriteOffModel();
        }
        deptView.setText(model.getDeptName());
        cashierView.setText(model.getCashierMan());
        memberNameView.setText(model.getMemberName());
        memberPhoneView.setText(model.getMemberPhone());
        // The salesman line keeps its label prefix. A null name becomes an empty string, so the
        // label shows alone instead of being followed by the word null from string concatenation.
        saleManView.setText("营业员：" + (model.getSaleMan() == null ? "" : model.getSaleMan()));
    }

    public void setClickListener(OnClickListener listener) {
        // Only this line reacts to clicks; a later call replaces the earlier listener.
        saleManView.setOnClickListener(listener);
    }
}
