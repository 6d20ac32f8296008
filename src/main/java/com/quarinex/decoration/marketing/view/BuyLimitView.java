/*
 * Shows a check-style toggle that opens or hides an input for a purchase maximum. The open flag,
 * the toggle icon and the visibility of the content area change together. A click while closed
 * opens all three, and a click while open goes through reset, which also clears the input and
 * passes a CouponResetEvent of type 4 to ServiceHub.register. getNum and setNum convert between
 * the input and a string in which "0" means the limit is off.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quarinex.decoration.R;

import app.core2.ServiceHub;

import decoration.model2.CouponResetEvent;

public class BuyLimitView extends LinearLayout {

    public ImageView toggleView;
    public LinearLayout contentLayout;
    public EditText maxEditText;
    public boolean open;

    public BuyLimitView(Context context) {
        this(context, null);
    }

    public BuyLimitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyLimitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Locks or unlocks both the toggle and the input. Focusability in touch mode is set as well,
     * so a locked field cannot take focus from a tap.
     */
    public  void setEditable(boolean clickable){
        toggleView.setClickable(clickable);
        maxEditText.setFocusable(clickable);
        maxEditText.setEnabled(clickable);
        maxEditText.setFocusableInTouchMode(clickable);
    }   


    public void reset() {
        open = false;
        toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(GONE);
        maxEditText.setText("");
        CouponResetEvent event = new CouponResetEvent();
        event.setType(4);
        ServiceHub.register(event);
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_buy_limit_view, this);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        maxEditText = view.findViewById(R.id.ed_buy_max);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (open) {
                    reset();
                } else {
                    toggleView.setImageResource(R.drawable.decoration_icon_check);
                    open = true;
                    contentLayout.setVisibility(VISIBLE);
                }
            }
        });
    }

    public String getNum() {
        // An empty input reads as "0", the same value that setNum treats as closed. A closed view
        // with no text therefore round-trips through getNum and setNum unchanged.
        if (TextUtils.isEmpty(maxEditText.getText().toString())) return "0";
        return maxEditText.getText().toString();
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * Any value other than exactly "0" opens the section and writes that value into the input. "0"
     * closes the section without going through reset, so no event is sent.
     */
    public void setNum(String num) {
        if (TextUtils.equals(num, "0")) {
            toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
            open = false;
            contentLayout.setVisibility(GONE);
        } else {
            maxEditText.setText(num);
            toggleView.setImageResource(R.drawable.decoration_icon_check);
            open = true;
            contentLayout.setVisibility(VISIBLE);
        }
    }
}
