/*
 * Asks the user to pick one of two payment options for an amount and returns the choice through a
 * TextInputCallback. newInstance stores the title, amount and needPass flag in the arguments, and
 * onCreate copies them into fields. onViewCreated finds the views, then initData fills them and
 * attaches the click handlers. The two option views act as a radio pair that writes "0" or "1"
 * into payType, which commit passes to the callback.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import app.dialogcallback.TextInputCallback;

import app.util.NumberFormatUtils;

public class PosSelectPassDialog extends BaseDialogFragment {

    private String title;
    private String value;
    /**
     * Only chooses the label on the yijia option; it is not sent back with the choice.
     */
    private boolean needPass;
    private TextInputCallback callback;
    /**
     * Starts as "0", the koulv option, so committing without tapping either option reports "0".
     */
    private String payType = "0";

    private TextView titleView;
    private TextView priceView;
    private TextView koulvView;
    private TextView yijiaView;
    private TextView cancelView;
    private TextView commitView;

    /**
     * The callback is set on the instance, not in the arguments, so a recreated fragment lacks it.
     * Commit skips it when it is null.
     */
    public static PosSelectPassDialog newInstance(String title, String value, boolean needPass, TextInputCallback callback) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("value", value);
        args.putBoolean("needPass", needPass);
        PosSelectPassDialog fragment = new PosSelectPassDialog();
        fragment.setArguments(args);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        // getBoolean falls back to false when the key is missing. Without arguments the fields
        // stay null and false.
        Bundle bd = getArguments();
        if (bd != null) {
            this.title = bd.getString("title");
            this.value = bd.getString("value");
            this.needPass = bd.getBoolean("needPass");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_select_pass, container, false);
        // getDialog is non-null here only while the fragment is shown as a dialog; the window is
        // centred on screen.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.titleView = view.findViewById(R.id.title);
        this.priceView = view.findViewById(R.id.price);
        this.koulvView = view.findViewById(R.id.tv_koulv);
        this.yijiaView = view.findViewById(R.id.tv_yijia);
        this.cancelView = view.findViewById(R.id.cancel);
        this.commitView = view.findViewById(R.id.commit);
        // Runs after the view lookups because initData uses every one of those views.
        initData();
    }

    public void initData() {
        titleView.setText(this.title);
        priceView.setText(NumberFormatUtils.fenToYuanWithMode(this.value, true));
        // The label switches between two fixed texts depending on needPass.
        yijiaView.setText(this.needPass ? "输入密码" : "免密支付");

        // Each option sets payType and swaps the two drawables, so the tapped option shows the
        // single-choice icon and the other shows the off icon. Tapping an option already chosen
        // just reapplies the same state.
        koulvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "0";
                koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });

        yijiaView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                yijiaView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_single_choice, 0, 0, 0);
                koulvView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.pos_btn_chose_off, 0, 0, 0);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes without calling the callback, so the caller receives no choice.
                dismissAllowingStateLoss();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // Only the option code is reported; the title, amount and needPass flag are
                    // not.
                    callback.onTextConfirmed(payType);
                }
                dismissAllowingStateLoss();
            }
        });

    }
}
