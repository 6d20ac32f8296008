/*
 * Shows a bottom sheet with a phone number. Tapping the number first calls an optional listener
 * and then opens the system dialer with that number filled in; the cancel button dismisses the
 * sheet. The number travels in the arguments under KEY_PHONE. initArguments reads it into phone,
 * and if it is empty it shows a toast and dismisses. initData writes to phoneView, which initView
 * assigns, so initView must run before initData.
 */
package com.quarinex.common.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.common.R;

import app.util.ToastUtil;

public class SdeerCallPhoneDialog extends BaseBottomSheetDialog {

    public final static String KEY_PHONE = "key_phone";

    public TextView phoneView;
    public View.OnClickListener listener;

    public static SdeerCallPhoneDialog newInstance(String phone) {
        return newInstanceWithListener(phone, null);
    }

    public static SdeerCallPhoneDialog newInstanceWithListener(String phone, View.OnClickListener listener) {
        SdeerCallPhoneDialog dialog = new SdeerCallPhoneDialog();
        dialog.setListener(listener);

        Bundle bundle = new Bundle();
        bundle.putString(KEY_PHONE, phone);
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * Filled in by initArguments; both initData and the tap handler read it.
     */
    public String phone;

    @Override
    public void initData(Bundle savedInstanceState) {
        phoneView.setText(phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void initView(View view) {

        phoneView = view.findViewById(R.id.tv_phone);
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener runs before the dialer opens and does not stop it from opening.
                    listener.onClick(v);
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call,
                // so the CALL_PHONE permission is not needed.
                intent.setData(Uri.parse("tel:" + phone));
                // Needs the fragment to be attached to an activity when the tap happens.
                getActivity().startActivity(intent);
            }
        });

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void initArguments(Bundle bundle) {
        phone = getArguments().getString(KEY_PHONE);
        // A null or empty number shows a toast saying the phone number is empty, then closes the
        // sheet.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getContext(), "电话号码为空");
            dismiss();
        }
    }

    public void setListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
