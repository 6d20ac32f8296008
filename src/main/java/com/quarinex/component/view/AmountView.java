/*
 * A compound quantity picker made of a decrease button, an editable number and an increase button,
 * inflated from a layout and sized by styled attributes. The amount is kept between minAmount and
 * goodsStorage, both defaulting to 1. Button taps step the amount and write it through setAmount.
 * Setting the text fires afterTextChanged, which parses it, rewrites out-of-range input and
 * reports the amount to the listener. goodsStorage has to be raised before the increase button can
 * go past 1.
 */
package com.quarinex.component.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.component.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    public static final String TAG = "AmountView";
    public Context context;
    public Activity activity;
    public EditText amountEditText;
    public int amount = 1;
    public int goodsStorage = 1;
    public int minAmount = 1;
    public OnAmountChangeListener amountChangeListener;

    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * Widths and text sizes come from the AmountView attributes. tvWidth falls back to 80 pixels,
     * and a text size of 0 leaves the layout's own size.
     */
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);

        amountEditText = (EditText)findViewById(R.id.etAmount);
        amountEditText.addTextChangedListener(this);

        Button btnDecrease = (Button)findViewById(R.id.btnDecrease);
        Button btnIncrease = (Button)findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = a.getDimensionPixelSize(R.styleable.AmountView_btnWidth, LayoutParams.WRAP_CONTENT);
        int tvWidth = a.getDimensionPixelSize(R.styleable.AmountView_tvWidth, 80);
        int tvTextSize = a.getDimensionPixelSize(R.styleable.AmountView_tvTextSize, 0);
        int btnTextSize = a.getDimensionPixelSize(R.styleable.AmountView_btnTextSize, 0);
        a.recycle();

        // One LayoutParams object serves both buttons, giving them the same width and full height.
        LayoutParams btnParam = new LayoutParams(btnWidth, LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnParam);
        btnIncrease.setLayoutParams(btnParam);
        if (btnTextSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnTextSize);
        }

        LayoutParams tvParam = new LayoutParams(tvWidth, LayoutParams.MATCH_PARENT);
        amountEditText.setLayoutParams(tvParam);
        if (tvTextSize != 0) {
            amountEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvTextSize);
        }

    }

    /**
     * Makes the field focusable, focuses it and asks the input method service to show the soft
     * keyboard with SHOW_FORCED.
     */
    public static void showKeyboard(EditText et) {
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        et.requestFocus();
        et.findFocus();
        et.setCursorVisible(true);
        InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et,InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnDecrease) {
            // Steps stop at the bounds: with amount 2 and minAmount 1, one tap gives 1 and further
            // taps do nothing.
            if (amount > minAmount) {
                // The pre-decrement changes the field. setAmount then rewrites the text, which
                // runs afterTextChanged and notifies the listener.
                setAmount(--amount);
                amountEditText.clearFocus();
            }
        } else if (id == R.id.btnIncrease) {
            if (amount < goodsStorage) {
                setAmount(++amount);
                amountEditText.clearFocus();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, such as while the user clears the field, is skipped because isDigitsOnly
        // accepts "". amount then keeps its last value. Digits beyond int range, e.g. 9999999999,
        // are treated as above the upper bound.
        if (null != s && !s.toString().isEmpty() && TextUtils.isDigitsOnly(s.toString())) {
            if (amountEditText != null) {
                try {
                    amount = Integer.valueOf(s.toString());
                } catch (NumberFormatException e) {
                    amount = Integer.MAX_VALUE;
                }
                if(amount<minAmount){
                    amountEditText.setText(String.valueOf(minAmount));
                }
                // Rewriting the text re-enters this method with the clamped value, so the field is
                // corrected before the outer call resumes. With goodsStorage 5 and input 12, the
                // nested call sets amount to 5 and notifies, then the outer call notifies again
                // with 5.
                if(amount>goodsStorage){
                    amountEditText.setText(String.valueOf(goodsStorage));
                }
                if (amountChangeListener != null) {
                    amountChangeListener.onAmountChanged(AmountView.this, amount);
                }
            }
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * There is no bounds check here; the text update runs afterTextChanged, which clamps the value
     * and notifies the listener.
     */
    public void setAmount(int amount) {
        this.amount = amount;
        amountEditText.setText(String.valueOf(amount));
    }

    /**
     * Only stores the bound; the current amount is not re-clamped until the text next changes.
     */
    public void setGoodsStorage(int goodsStorage) {
        this.goodsStorage = goodsStorage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        amountChangeListener = listener;
    }

    public interface OnAmountChangeListener {
        void onAmountChanged(View view, int amount);
    }
}
