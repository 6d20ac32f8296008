/*
 * Builds the red-packet dialog in code as a white, vertical, centred column: the title text, the
 * body text and the big picture. All three are read from the arguments bundle. A tap anywhere on
 * the column calls the listener once and then dismisses the dialog.
 */
package com.quarinex.appcashier.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quarinex.common.dialog.BaseDialogFragment;

/**
 * The red packet the payer may share: its title, text and picture. Tapping the packet goes to the
 * listener, which shares it.
 */
public class RedShareDialog extends BaseDialogFragment {

    /**
     * Unlike the bundle values, the listener lives only in this instance. A system-recreated
     * dialog therefore has a null listener, and a tap then only dismisses it.
     */
    public IPacketClickListener listener;

    /**
     * Every value is stored under its own key, and onCreateView reads back title, content and
     * bigIcon.
     */
    public static RedShareDialog getInstance(String title, String content, String link, String icon, String bigIcon, IPacketClickListener listener) {
        RedShareDialog dialog = new RedShareDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("link", link);
        bundle.putString("icon", icon);
        bundle.putString("bigIcon", bigIcon);
        dialog.setArguments(bundle);
        dialog.listener = listener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An empty bundle stands in for missing arguments, so the text views get null text instead
        // of throwing.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout packet = new LinearLayout(inflater.getContext());
        packet.setOrientation(LinearLayout.VERTICAL);
        packet.setGravity(Gravity.CENTER_HORIZONTAL);
        packet.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getString("title"));
        packet.addView(title);
        TextView content = new TextView(inflater.getContext());
        content.setText(args.getString("content"));
        packet.addView(content);
        ImageView picture = new ImageView(inflater.getContext());
        // adjustViewBounds lets the picture's height follow its aspect ratio once Glide loads it
        // on the next line.
        picture.setAdjustViewBounds(true);
        Glide.with(inflater.getContext()).load(args.getString("bigIcon")).into(picture);
        packet.addView(picture);
        packet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the dialog still close when no listener was given.
                if (listener != null) {
                    listener.onPacketClick();
                }
                dismissAllowingStateLoss();
            }
        });
        return packet;
    }

    /**
     * Implemented by the screen that shares the packet. It is called before the dismiss.
     */
    public interface IPacketClickListener {
        void onPacketClick();
    }
}
