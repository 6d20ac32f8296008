/*
 * Runs a payment amount dialog that pre-fills an amount given in cents, limits what can be typed,
 * and returns the amount and a remark through a ThreeFieldCallback. All settings travel in the
 * arguments bundle and are read in onCreate. onViewCreated turns price from cents into whole units
 * for the input cap and formats the prefill according to the change rounding mode. Commit escapes
 * a few URL-reserved characters in the remark and passes the text, the escaped remark and whether
 * the prefill was zero. setCallBack must be called, or commit does nothing.
 */
package com.quarinex.pos.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialogcallback.ThreeFieldCallback;
import payment.AmountInputFilter;
import app.settings.PayType;
import app.util.NumberFormatUtils;
import app.util.ToastUtil;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class PosPayDialog extends BaseDialogFragment {
    private String titleText = "";
    private String contentText = "";
    private String payType = "";
    /**
     * Amount in cents, divided by 100 for the input cap.
     */
    private int price;
    /**
     * Selects scale and rounding for the prefill, and is also given to AmountInputFilter as text.
     */
    private int change;
    private int remarkMode;
    /**
     * When true, the cap is always the price and the prefill always uses two decimals rounded
     * down, whatever change is.
     */
    private boolean isAdth;
    private TextView titleView;
    private EditText contentEdit;
    private EditText descEdit;//备注输入
    private TextView cancelButton;
    private TextView commitButton;
    private LinearLayout descLayout;
    private ThreeFieldCallback callback;

    //isRemark 为 1 时备注必须填写
    public static PosPayDialog newInstance(String title, String content, String type, int price, int change, int isRemark) {
        return createDialog(title, content, type, price, change, isRemark, false);
    }

    /**
     * Every value goes into the arguments bundle, so unlike the callback it survives recreation of
     * the fragment.
     */
    public static PosPayDialog createDialog(String title, String content, String type, int price, int change, int isRemark, boolean adthFlag) {
        PosPayDialog dialog = new PosPayDialog();
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("content", content);
        b.putString("type", type);
        b.putInt("price", price);
        b.putInt("change", change);
        b.putInt("is_remark", isRemark);
        b.putBoolean("isAdth", adthFlag);
        dialog.setArguments(b);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
        Bundle b = getArguments();
        if (b != null) {
            titleText = b.getString("title");
            contentText = b.getString("content");
            payType = b.getString("type");
            this.price = b.getInt("price", 0);
            this.change = b.getInt("change", 0);
            this.remarkMode = b.getInt("is_remark", 0);
            this.isAdth = b.getBoolean("isAdth", false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pos_pay_dialog, container, false);
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleView = view.findViewById(R.id.title);
        contentEdit = view.findViewById(R.id.content);
        descEdit = view.findViewById(R.id.content_desc);
        cancelButton = view.findViewById(R.id.cancel);
        commitButton = view.findViewById(R.id.commit);
        descLayout = view.findViewById(R.id.ll_desc);
        titleView.setText(titleText);
        //最大限制
        BigDecimal b1 = new BigDecimal("100");
        BigDecimal b2 = new BigDecimal(price);
        // Example: price 12345 gives 123.45. Dividing whole cents by 100 is exact at scale 2, so
        // ROUND_DOWN never drops a digit.
        float priceChnage = b2.divide(b1, 2, BigDecimal.ROUND_DOWN).floatValue();//单位从分成元
        if (!isAdth) {
            // When not isAdth, cash gets a fixed large cap so the amount tendered can exceed the
            // price. Every other case caps at the price.
            if (TextUtils.equals(PayType.XJ.interfaceCode, payType)) {//现金不限制输入
                contentEdit.setFilters(new InputFilter[]{new AmountInputFilter("1000000000", change + "", isAdth)});
            } else {
                contentEdit.setFilters(new InputFilter[]{new AmountInputFilter(priceChnage + "", change + "", isAdth)});
            }
        } else {
            contentEdit.setFilters(new InputFilter[]{new AmountInputFilter(priceChnage + "", change + "", isAdth)});
        }
        boolean isZeroState=false;
        //设置输入框
        if (!TextUtils.isEmpty(contentText)) {
            if (!isAdth) {
                // 0 gives two decimals rounded down and 1 one decimal down. 2 gives one decimal
                // half-up. 3 and 4 give no decimals, down and half-up, with the second argument
                // true. Any other value leaves the field empty and isZeroState false.
                switch (change) {
                    case 0:
                        String c1 = NumberFormatUtils.convertCentsFormatted(contentText, false, 2, BigDecimal.ROUND_DOWN, false);
                        // Flags a prefill that formats to zero; for example, "0.00" matches as
                        // "0", ".", "00".
                        isZeroState = Pattern.matches("^0.?0*", c1);
                        contentEdit.setText(c1);
                        break;
                    case 1:
                        c1 = NumberFormatUtils.convertCentsFormatted(contentText, false, 1, BigDecimal.ROUND_DOWN, false);
                        isZeroState = Pattern.matches("^0.?0*", c1);
                        contentEdit.setText(c1);
                        break;
                    case 2:
                        c1 = NumberFormatUtils.convertCentsFormatted(contentText, false, 1, BigDecimal.ROUND_HALF_UP, false);
                        isZeroState = Pattern.matches("^0.?0*", c1);
                        contentEdit.setText(c1);
                        break;
                    case 3:
                        c1 = NumberFormatUtils.convertCentsFormatted(contentText, true, 0, BigDecimal.ROUND_DOWN, false);
                        isZeroState = Pattern.matches("^0.?0*", c1);
                        contentEdit.setText(c1);
                        break;

                    case 4:
                        c1 = NumberFormatUtils.convertCentsFormatted(contentText, true, 0, BigDecimal.ROUND_HALF_UP, false);
                        isZeroState = Pattern.matches("^0.?0*", c1);
                        contentEdit.setText(c1);
                        break;
                }

            } else {
                String c1 = NumberFormatUtils.convertCentsFormatted(contentText, false, 2, BigDecimal.ROUND_DOWN, false);
                isZeroState = Pattern.matches("^0.?0*", c1);
                contentEdit.setText(c1);
            }
            if (!TextUtils.isEmpty(contentEdit.getText().toString())) {
                // Puts the cursor after the prefilled text so typing appends to it.
                contentEdit.setSelection(contentEdit.getText().toString().length());//焦点切换到文字后面。
            }

        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the dialog is simply dismissed.
                if (callback != null) {
                    callback.onCancel();
                }
                dismissAllowingStateLoss();
            }
        });
        // Copied into an effectively final local so the click listener can capture it. It reflects
        // the prefill, not what the user types later.
        boolean finalIsZeroState = isZeroState;
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, commit returns early and the dialog stays open.
                if (callback == null) {
                    return;
                }
                // A remarkMode of 1 makes the remark mandatory. Any other value lets an empty
                // remark through.
                if (remarkMode == 1) {
                    if (TextUtils.isEmpty(descEdit.getText().toString())) {
                        ToastUtil.showToast(getContext(), "必须填写备注");
                        return;
                    }
                }
                //对备注进行特殊字符转拼接成http可接收的字符
                String desc = descEdit.getText().toString().replace("%", "%25")//网站特殊字符转换开始
                        .replace("=", "%3D")
                        .replace("#", "%23")
                        .replace("/", "%2F")
                        .replace("?", "%3F")
                        .replace("&", "%26");
                // The amount is passed as typed, without parsing or conversion back to cents.
                callback.onFieldsConfirmed(contentEdit.getText().toString(), desc, finalIsZeroState);
                dismissAllowingStateLoss();
            }
        });
    }

    /**
     * Held only as a field, so it must be set again on a recreated fragment.
     */
    public void setCallBack(ThreeFieldCallback callback) {
        this.callback = callback;
    }
}
