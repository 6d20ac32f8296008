/*
 * Shows a toggle that opens or hides a cancellation-rules area, plus a text that opens a rules
 * dialog. A click on the toggle while closed sets the open flag, the checked icon and the visible
 * area together. A click while open calls reset, which reverses them and passes a CouponResetEvent
 * of type 2 to ServiceHub.register. setOpen sets the same three pieces of state without any event,
 * so loading a stored value does not take the reset path. The dialog shows whatever string
 * setRules last stored.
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

import java.util.ArrayList;

import app.core2.ServiceHub;

import decoration.model2.CouponResetEvent;

public class CancelOrderView extends LinearLayout {

    public ImageView toggleView;
    public LinearLayout contentLayout;
    public TextView rulesText;
    public ArrayList<String> ruleItems = new ArrayList<>();
    public boolean open;
    public String rules;

    public static final int VIEW_STATE_OFF = 0;
    public static final int VIEW_STATE_ON = 1;

    public CancelOrderView(Context context) {
        this(context, null);
    }

    public CancelOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Only the toggle's clickability changes. The rules text stays clickable, so the dialog can
     * still be opened.
     */
    public void setToggleClickable(boolean clickable){
        toggleView.setClickable(clickable);
    }

    public void reset() {
        open = false;
        toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(GONE);
        CouponResetEvent event = new CouponResetEvent();
        event.setType(2);
        ServiceHub.register(event);
    }

    public void initView(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.decoration_cancel_order_view, this);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        rulesText = view.findViewById(R.id.rules);
        ruleItems.add("订单核销前可取消");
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

        rulesText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context captured in initView is cast to AppCompatActivity to reach its
                // fragment manager, so this view must be inflated with an AppCompatActivity
                // context or the click throws ClassCastException. rules stays null until setRules
                // is called.
                CancelOrderRulesDialog.newInstance(rules)
                        .show(((AppCompatActivity) context).getSupportFragmentManager(), null);
            }
        });
    }


    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
        if (open) {
            toggleView.setImageResource(R.drawable.decoration_icon_check);
            contentLayout.setVisibility(VISIBLE);
        } else {
            toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
            contentLayout.setVisibility(GONE);
        }
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
