/*
 * Shows a toggle that opens or hides an invite-data area, with a status text that reflects whether
 * an InviteData holds a QR URL. The open flag, the toggle icon and the area's visibility change
 * together. Closing by click goes through reset, which passes a new CloseInviteDataEvent to
 * ServiceHub.register, while setOpen changes the same state without any event. The caller supplies
 * the status text's click behaviour through setOnClick.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.event.CloseInviteDataEvent;
import com.quarinex.decoration.marketing.model.InviteData;

import app.core2.ServiceHub;

public class InviteDataView extends LinearLayout {

    public ImageView toggleView;
    public LinearLayout contentLayout;
    public LinearLayout clickLayout;
    public TextView typeText;
    public boolean open;
    public InviteData inviteData;


    public InviteDataView(Context context) {
        this(context, null);
    }

    public InviteDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Acts on the outer layout, not on the toggle or the status text, so the toggle stays
     * clickable either way.
     */
    public void setLayoutClickable(boolean clickable) {
        clickLayout.setClickable(clickable);
    }

    public void reset() {
        open = false;
        toggleView.setImageResource(R.drawable.decoration_icon_uncheck);
        contentLayout.setVisibility(GONE);
        ServiceHub.register(new CloseInviteDataEvent());
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.yingxiao_invite_data, this);
        toggleView = view.findViewById(R.id.toggle);
        contentLayout = view.findViewById(R.id.content_layout);
        clickLayout = view.findViewById(R.id.layout);
        typeText = view.findViewById(R.id.type);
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

    public boolean isOpen() {
        return open;
    }

    public void setInviteData(InviteData inviteData) {
        this.inviteData = inviteData;
        // A null InviteData, or one whose QR URL is null or empty, clears the label. Only a
        // non-empty URL shows the fixed status string.
        if (inviteData != null && !TextUtils.isEmpty(inviteData.getQr_url())) {
            typeText.setText("已上传");
        } else {
            typeText.setText("");
        }

    }

    public void setOnClick(OnClickListener clickListener) {
        typeText.setOnClickListener(clickListener);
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

    /**
     * Overwrites whatever setInviteData displayed but leaves the stored inviteData unchanged.
     */
    public void setText(String text) {
        typeText.setText(text);
    }
}
