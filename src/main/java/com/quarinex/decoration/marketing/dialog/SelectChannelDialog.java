/*
 * Shows a dialog in the BottomDialog style that cannot be cancelled, shows a content text, and
 * passes every tap on its title or its two buttons to a ChannelView supplied by the caller.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

import app.channel.ChannelView;

public class SelectChannelDialog extends KidDialogFragment {


    /**
     * Kept only in memory; it is set by newInstance or setiSelectChannelDialogListener and must be
     * in place before the view is created, because the click handlers call it directly.
     */
    public ChannelView listener;
    public String content;
    public TextView titleView;
    public TextView contentView;
    public TextView useButton;
    public TextView includeButton;

    public void setiSelectChannelDialogListener(ChannelView listener){
        this.listener=listener;
    }

    public void setContent(String content){
        this.content=content;
    }

    public static SelectChannelDialog newInstance(String content,ChannelView iSelectChannelDialogListener){
        SelectChannelDialog dialog=new SelectChannelDialog();
        dialog.setContent(content);
        dialog.setiSelectChannelDialogListener(iSelectChannelDialogListener);
        // Set before the dialog is shown, so back presses and outside touches never close it.
        dialog.setCancelable(false);
        return dialog;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.BottomDialog);
        // Brought back after its screen was re-created, it has no listener (the screen's own, which
        // no bundle holds) for its buttons, and it cannot be cancelled: it is closed, not shown.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_select_channel_dialog, container, false);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        useButton = view.findViewById(R.id.btn_use);
        includeButton = view.findViewById(R.id.btn_include);
        // Shows the text given to newInstance or setContent; setting it after the view exists does
        // not update this view.
        contentView.setText(content);
        // None of the three handlers closes this dialog itself; each only calls a method on the
        // listener. The title tap also hands the listener this dialog instance.
        useButton.setOnClickListener(v -> listener.dismiss());
        includeButton.setOnClickListener(v -> listener.show());
        titleView.setOnClickListener(v -> listener.bindDialog(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
