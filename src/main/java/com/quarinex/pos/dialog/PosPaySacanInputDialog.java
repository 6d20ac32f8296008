/*
 * Shows an input dialog with a main text field, an optional second field, a scan button and
 * cancel/confirm buttons. ScanInputBuilder, which the static create factories wrap, stores the
 * texts, input type, button labels and cancel flags in the fragment arguments. The callback and
 * the InputFilter are set directly on the instance instead. onActivityCreated applies the
 * arguments to the views, then focuses the main field and raises the soft keyboard after a short
 * delay. The scan button opens the "commonscan" route tagged "result", and onEventMainThread
 * writes a matching scan result into the main field. Confirm checks that the required fields are
 * filled before passing them to the callback, and dismissal is passed on to an optional
 * DialogEventListener.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.pos.R;
import com.quarinex.router.Router;

import app.core2.ServiceHub;

import app.util.ToastUtil;

import app.dialogcallback.ThreeFieldCallback;

import app.dialog.listener.DialogEventListener;

public class PosPaySacanInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {


    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvMessage)
    public EditText tvMessage;
    @BindView(R.id.scan)
    public ImageView scan;
    @BindView(R.id.btnCancel)
    public TextView btnCancel;
    @BindView(R.id.btnConfirm)
    public TextView btnConfirm;
    /**
     * Container for the second field. It is shown only when a message1 hint was given, and its
     * visibility decides whether confirm requires the second field.
     */
    @BindView(R.id.wxShow)
    public LinearLayout wxShow;
    @BindView(R.id.tvLabel)
    public TextView tvLabel;
    @BindView(R.id.tvMessage1)
    public EditText tvMessage1;
    @BindView(R.id.vLine)
    public View vLine;
    public Unbinder unbinder;
    public boolean cancelable;
    public ThreeFieldCallback listener;

    /**
     * Called after the base dismissal handling, when it is set.
     */
    public DialogEventListener dismissListener;
    /**
     * Overwritten in onActivityCreated from the "isVisibleCancel" argument, which defaults to
     * true. setVisibleCancel on a built dialog also writes that argument.
     */
    public boolean visibleCancel;

    /**
     * Applied to the main field in onActivityCreated; kept on the instance, not in the arguments.
     */
    public InputFilter filter;

    public PosPaySacanInputDialog() {
    }

    /**
     * If there are no arguments, only the field changes, and onActivityCreated then returns before
     * it touches any view. Calling this after onActivityCreated changes no view.
     */
    public PosPaySacanInputDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        if (getArguments() != null) {
            getArguments().putBoolean("isVisibleCancel", visibleCancel);
        }
        return this;
    }


    /**
     * Each of these factories is a fixed builder chain. Any value not passed keeps the builder
     * default: cancellable, cancel button visible, no filter, and the layout's button texts.
     */
    public static PosPaySacanInputDialog createWithMessage(String message) {
        return new ScanInputBuilder()
                .setMessage(message)
                .build();
    }

    public static PosPaySacanInputDialog createWithMessageAndListener(String message, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setMessage(message)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithTitleAndMessage(String title, String message) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .build();
    }

    public static PosPaySacanInputDialog createWithTitleMessageAndListener(String title, String message, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithFilter(String title, String message, String type, InputFilter inputFilter, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .setType(type)
                .setFilter(inputFilter)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithType(String title, String message, String content, String type, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .setContent(content)
                .setType(type)
                .setListener(listener)
                .build();
    }

    /**
     * A non-empty message1 shows the second field and makes it required on confirm.
     */
    public static PosPaySacanInputDialog createWithMessage1(String title, String message, String message1, boolean cancelable, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .setMessage1(message1)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    public static PosPaySacanInputDialog createWithTitleMessageAndCancelable(String title, String message, boolean cancelable) {
        return new ScanInputBuilder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .build();
    }

    public static PosPaySacanInputDialog createWithMessageCancelableAndListener(String message, boolean cancelable, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    /**
     * visibleCancel hides only the cancel button and its divider; cancelable separately controls
     * BACK, ESC and setCancelable.
     */
    public static PosPaySacanInputDialog createWithVisibleCancel(String message, boolean cancelable, boolean visibleCancel, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setMessage(message)
                .setCancelable(cancelable)
                .setVisibleCancel(visibleCancel)
                .setListener(listener)
                .build();
    }

    /**
     * A null or empty cancelText or confirmText leaves the layout's own button label.
     */
    public static PosPaySacanInputDialog createWithButtons(String message, boolean cancelable, boolean visibleCancel, String cancelText, String confirmText, ThreeFieldCallback listener) {
        return new ScanInputBuilder()
                .setMessage(message)
                .setConfirmText(confirmText)
                .setCancelText(cancelText)
                .setCancelable(cancelable)
                .setVisibleCancel(visibleCancel)
                .setListener(listener)
                .build();
    }

    public static ThreeFieldCallback bindListener(PosPaySacanInputDialog dialog, ThreeFieldCallback outerListener) {
        dialog.listener = outerListener;
        return outerListener;
    }

    /**
     * Static so that the builder can set the filter directly on the instance; returns the filter
     * unchanged.
     */
    public static InputFilter setFilter(PosPaySacanInputDialog dialog, InputFilter filter) {
        dialog.filter = filter;
        return filter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }

        String title = arguments.getString("title");
        String message = arguments.getString("message");
        String message1 = arguments.getString("message1");
        String content = arguments.getString("content");
        String type = arguments.getString("type");
        String cancelText = arguments.getString("cancelText");
        String confirmText = arguments.getString("confirmText");
        // Hidden when message1 is null or empty, which also makes the second field optional on
        // confirm.
        wxShow.setVisibility(TextUtils.isEmpty(message1) ? View.GONE : View.VISIBLE);
        // Both flags default to true when their key is missing.
        cancelable = arguments.getBoolean("cancelable", true);
        visibleCancel = arguments.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
            // The label is the hint with every "请输入" removed and a full-width colon added, so the
            // hint "请输入订单号" gives the label "订单号：". Without a message, the label and hint keep the
            // layout's values.
            tvLabel.setText(message.replace("请输入", "") + "：");
        }
        if (!TextUtils.isEmpty(message1)) {
            tvMessage1.setHint(message1);
        }
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            // Puts the cursor after the prefilled text, so typing adds to the end.
            tvMessage.setSelection(content.length());
        }
        if (filter != null) {
            // Replaces the field's whole filter array, including any length limit set in the
            // layout, with this one filter.
            tvMessage.setFilters(new InputFilter[]{filter});
        }
        if (!TextUtils.isEmpty(type)) {
            // Only "number" and "text" are recognised; any other type leaves the layout's input
            // type.
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        // vLine is shown and hidden together with the cancel button.
        if (!visibleCancel) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        setCancelable(cancelable);
        // Focus and the soft keyboard are requested 100 ms later, after this method returns;
        // getContext() is read when the runnable runs, not now.
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvMessage.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputManager != null)
                    inputManager.showSoftInput(tvMessage, 0);
            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_pay_scan_input, container, false);
        // 86% of the system display width, computed in integers: for example, 720 px gives 720 *
        // 860 / 1000 = 619 px after the fraction is dropped.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 860 / 1000);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        ServiceHub.delete(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set the unbinder when it bound the views.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }


    public void onEventMainThread(LSScanToH5Event h5CallBack) {
        String callBack = h5CallBack.getH5CallBack();
        // Matches the "result" callback name that the scan button sends, and replaces the main
        // field's whole text, not its hint.
        if (android.text.TextUtils.equals("result", callBack)) {
            tvMessage.setText(h5CallBack.getScanResult());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallows BACK and ESC when the dialog is not cancelable; returning false otherwise lets
        // default cancellation go ahead. With no arguments, cancelable stays false.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.scan})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            // Checks run in order: an empty main field (after trimming) is reported first and
            // keeps the dialog open. Only then is the second field checked, and only while it is
            // shown.
            if (TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                ToastUtil.showToast(getContext(), "请输入原单信息");
                return;
            }
            if (wxShow.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(tvMessage1.getText().toString().trim())) {
                    ToastUtil.showToast(getContext(), "请输入原单支付金额");
                    return;
                }
            }
            // Values are passed untrimmed, so "  A1 " reaches the callback with its spaces. The
            // second value is the second field's text even when that field is hidden, and the flag
            // is always false.
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                listener.onFieldsConfirmed(tvMessage.getText().toString(), tvMessage1.getText().toString(), false);
            }
            dismiss();
        } else if (id == R.id.scan) {
            // The scan result comes back later through onEventMainThread, and the dialog stays
            // open meanwhile.
            Router.getInstance().build("commonscan")
                    .withString("callbackName", "result")
                    .navigation(getContext());
        }
    }

    public void setListener(ThreeFieldCallback listener) {
        this.listener = listener;
    }

    public static class ScanInputBuilder {

        public String title;
        public String message;
        public String message1;
        public String content;
        public String type;
        public ThreeFieldCallback listener;
        /**
         * Both flags start as true, so a dialog built without setting them can be cancelled and
         * shows its cancel button.
         */
        public boolean visibleCancel = true;
        public boolean cancelable = true;
        public InputFilter filter;
        public String cancelText;
        public String confirmText;

        public ScanInputBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ScanInputBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ScanInputBuilder setMessage1(String message) {
            this.message1 = message;
            return this;
        }

        public ScanInputBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public ScanInputBuilder setFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }

        public ScanInputBuilder setType(String type) {
            this.type = type;
            return this;
        }

        public ScanInputBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public ScanInputBuilder setVisibleCancel(boolean visibleCancel) {
            this.visibleCancel = visibleCancel;
            return this;
        }

        public ScanInputBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public ScanInputBuilder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ScanInputBuilder setListener(ThreeFieldCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Null strings are stored as they are and read back as null, which onActivityCreated
         * treats as not set; the listener and filter skip the bundle.
         */
        public PosPaySacanInputDialog build() {
            PosPaySacanInputDialog dialog = new PosPaySacanInputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("message1", message1);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", visibleCancel);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            dialog.setArguments(bundle);
            bindListener(dialog, this.listener);
            PosPaySacanInputDialog.setFilter(dialog, this.filter);
            return dialog;
        }

        /**
         * Each call builds a new dialog, so the builder can be reused to show another one.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            PosPaySacanInputDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }
}
