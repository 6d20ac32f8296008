/*
 * A centered dialog that shows a rules text and closes from its close button. newInstance stores
 * the text in a field before any view exists, and onViewCreated puts it into the text view.
 */
package com.quarinex.decoration.marketing.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.decoration.R;

public class CancelOrderRulesDialog extends KidDialogFragment {

    public TextView rulesView;
    public TextView closeView;
    public String rules;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(KidDialogFragment.STYLE_NO_FRAME, R.style.BottomDialog);
    }

    public static CancelOrderRulesDialog newInstance(String rules) {
        CancelOrderRulesDialog dialog = new CancelOrderRulesDialog();
        dialog.setRules(rules);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_cancel_order_rules_dialog, container, false);
        rulesView = view.findViewById(R.id.tv_rules);
        closeView = view.findViewById(R.id.close);
        // The minimum width is 280/375 of the screen width; a 1080 px screen gives 1080 * 280 /
        // 375 = 806.4, cut to 806.
        view.setMinimumWidth((int) (getResources().getDisplayMetrics().widthPixels * 280 / 375.0F));
        getDialog().getWindow().setGravity(Gravity.CENTER);
        // Cancelable, so the back key can close it as well as the close button.
        setCancelable(true);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rules lives only in a field, so after recreation it is null and setText shows an empty
        // text.
        rulesView.setText(rules);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }

    public void setRules(String rules) {
        this.rules = rules;
    }
}
