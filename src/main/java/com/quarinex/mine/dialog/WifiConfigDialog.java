/*
 * Dialog for editing the printer's IP address and port. newInstance puts the starting values into
 * the fragment arguments and keeps the confirm listener in a field. onCreate reads the values
 * back, and onViewCreated prefills the two fields and wires the save label. Saving trims both
 * inputs, stores them with PrintUtils.setIp and setPort, then calls the listener with the dialog.
 * The save handler does not dismiss the dialog itself.
 */
package com.quarinex.mine.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.R;
import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;

import app.printer5.PrintUtils;

/**
 * 打印机IP和端口配置
 */
public class WifiConfigDialog extends BaseDialogFragment {

    public TypeFaceTextView saveButton;
    public DialogInterface.OnClickListener confirmListener;

    public ClearEditText ipEdit;
    public ClearEditText portEdit;

    public String ip;
    public String port;

    public static ClearEditText getPortEdit(WifiConfigDialog dialog) {
        return dialog.portEdit;
    }

    /**
     * IP and port survive fragment recreation through the arguments, but the listener does not.
     * After recreation, save still stores the values but notifies no one.
     */
    public static WifiConfigDialog newInstance(String ip, String port, DialogInterface.OnClickListener listener) {

        Bundle args = new Bundle();
        args.putString("ip", ip);
        args.putString("port", port);

        WifiConfigDialog fragment = new WifiConfigDialog();
        fragment.setArguments(args);
        fragment.setConfirmListener(listener);

        return fragment;
    }

    private void setConfirmListener(DialogInterface.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public static ClearEditText getIpEdit(WifiConfigDialog dialog) {
        return dialog.ipEdit;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key gives null, which onViewCreated treats like an empty value.
            ip = arguments.getString("ip");
            port = arguments.getString("port");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.quarinex.mine.R.layout.dialog_wifi_config, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ipEdit = view.findViewById(com.quarinex.mine.R.id.et_ip);
        portEdit = view.findViewById(com.quarinex.mine.R.id.et_port);
        saveButton = view.findViewById(com.quarinex.mine.R.id.tv_save);

        // A null or empty value leaves the field as the layout defines it, so blank text never
        // overwrites it.
        if (!TextUtils.isEmpty(ip)) {
            ipEdit.setText(ip);
        }
        if (!TextUtils.isEmpty(port)) {
            portEdit.setText(port);
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Values are stored as typed apart from trimming, so " 9100 " becomes "9100". An
                // empty field is stored as an empty string, with no format check.
                PrintUtils.setIp(getIpEdit(WifiConfigDialog.this).getText().toString().trim());
                PrintUtils.setPort(getPortEdit(WifiConfigDialog.this).getText().toString().trim());
                if (WifiConfigDialog.this.confirmListener != null) {
                    WifiConfigDialog.this.confirmListener.onClick(WifiConfigDialog.this.getDialog(), 1);
                }
            }
        });
    }
}
