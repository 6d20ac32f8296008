/*
 * Keeps the coupon switch in the open field and mirrors it in the toggle icon, and shows the rules
 * string in a dialog when the rules text is tapped.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.dialog.CancelOrderRulesDialog;

/**
 * Whether buyers may pay with coupons: a switch, and the rules opened from their text.
 */
public class UseCouponView extends LinearLayout {

    public ImageView toggleView;
    public TextView rulesText;
    public boolean open;
    public String rules;

    public UseCouponView(Context context) {
        this(context, null);
    }

    public UseCouponView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_use_coupon_view, this);
        toggleView = view.findViewById(R.id.toggle);
        rulesText = view.findViewById(R.id.rules);
        // Each tap flips the state through setOpen, so the icon and the field change together.
        toggleView.setOnClickListener(v -> setOpen(!open));
        // The context must be an AppCompatActivity, or this cast throws when the rules are tapped.
        // rules is read at tap time, so setRules may come after construction.
        rulesText.setOnClickListener(v -> CancelOrderRulesDialog.newInstance(rules)
                .show(((AppCompatActivity) context).getSupportFragmentManager(), null));
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        toggleView.setImageResource(open ? R.drawable.decoration_icon_check : R.drawable.decoration_icon_uncheck);
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    /**
     * Only the switch stops reacting; the rules text stays tappable.
     */
    public void setToggleClickable(boolean clickable) {
        toggleView.setClickable(clickable);
    }
}
