/*
 * Shows the available points and the amount they can deduct, lets the user enter how many points
 * to use and passes an accepted entry to a TextInputCallback. newInstance puts the preselect flag,
 * maximum and ratio in the arguments Bundle and sets listener and context directly on fields.
 * onCreate reads the Bundle back, and onViewCreated finds the views before initData fills them and
 * wires the buttons. Both the money shown and the validation treat scale as the number of points
 * worth one yuan.
 */
package com.quarinex.pos.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import app.settings.RangeFilter;

import java.math.BigDecimal;
import java.math.RoundingMode;

import app.dialogcallback.TextInputCallback;

public class PosPointsDiscountDialog extends BaseDialogFragment {

    public Context context;
    public TextInputCallback listener;
    public EditText etPoints;
    /**
     * A value of 1 prefills the full maximum, and any other value prefills the smaller of maximum
     * and scale.
     */
    public int isMax;
    public String maxPoints;
    public String scaleValue;
    public TextView tvCanUse, tvScale, tvCommit, tvCancel;

    public static PosPointsDiscountDialog newInstance(Context context, int ismax, String max, String scale, TextInputCallback listener) {
        PosPointsDiscountDialog dilaog = new PosPointsDiscountDialog();
        Bundle mBundle = new Bundle();
        mBundle.putInt("ismax", ismax);
        mBundle.putString("max", max);
        mBundle.putString("scale", scale);
        dilaog.setArguments(mBundle);
        dilaog.listener = listener;
        dilaog.context = context;
        return dilaog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing keys fall back to 0, "0" and "100"; with no arguments at all the fields keep
            // their initial 0 and null values.
            isMax = bundle.getInt("ismax", 0);
            maxPoints = bundle.getString("max", "0");
            scaleValue = bundle.getString("scale", "100");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.pos_points_discount_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tvCanUse = view.findViewById(R.id.canuse);
        tvScale = view.findViewById(R.id.scale);
        etPoints = view.findViewById(R.id.et_points);
        tvCancel = view.findViewById(R.id.cancel);
        tvCommit = view.findViewById(R.id.commit);

        initData();
    }

    public void initData() {
        BigDecimal mmax = new BigDecimal(maxPoints);

        BigDecimal scale = new BigDecimal(scaleValue);
        // The money value is points divided by scale, rounded half up to two decimals, so a max of
        // 250 with scale 100 gives 2.50.
        BigDecimal canUseYuan = mmax.divide(scale, 2, RoundingMode.HALF_UP);
        String mPoint = "可用" + maxPoints + "积分,可抵扣¥" + canUseYuan.toString();
        SpannableString string = new SpannableString(mPoint);
        // The span starts at 8 plus the length of maxPoints, where the ¥ sign sits after the two
        // leading and six middle characters, so with max 250 only "¥2.50" is colored.
        string.setSpan(new ForegroundColorSpan(getResources().getColor(R.color._de302e)), 8 + maxPoints.length(), mPoint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvCanUse.setText(string);
        tvScale.setText("兑换比例:" + scaleValue + "积分抵扣¥1.00");
        // The upper bound passed to RangeFilter is the integer part of maxPoints, so any
        // fractional part is dropped.
        etPoints.setFilters(new InputFilter[]{new RangeFilter(0, mmax.intValue())});
        if (isMax == 1) { //默认最大值
            etPoints.setText(maxPoints);
        } else {
            // With scale 100, a max of 50 prefills 50 and a max of 250 prefills 100.
            etPoints.setText(mmax.compareTo(scale) < 0 ? maxPoints : scaleValue);
        }
        // Selecting the prefilled text lets the first keystroke replace it.
        etPoints.selectAll();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the confirm button does nothing and the dialog stays open.
                if (listener == null) {
                    return;
                }
                String value = etPoints.getText().toString();
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(context, "请输入积分", Toast.LENGTH_LONG).show();
                    return;
                }
                BigDecimal ba = new BigDecimal(value);
                int intValue = ba.intValue();
                // An entry passes when its integer part is a multiple of scale or when it equals
                // the maximum by compareTo, which ignores trailing zeros. With scale 100 and max
                // 250, 200 and 250 pass and 150 is rejected.
                if (intValue % scale.intValue() != 0 && ba.compareTo(mmax) != 0) {
                    Toast.makeText(context, "仅可输入全部可用积分或积分兑换比例的倍数", Toast.LENGTH_LONG).show();
                    return;
                }
                // The dialog is not dismissed here after a confirmed entry.
                listener.onTextConfirmed(value);
            }
        });
    }
}
