/*
 * Shows an input dialog at 86% of the screen width, with a title, one text field, a scan button
 * and cancel/confirm buttons. QueryInputBuilder, or the create shortcut, puts the title, hint text
 * and cancel flag into the fragment arguments and sets the ThreeFieldCallback directly on the
 * instance. onActivityCreated then reads the arguments back into the views. The scan button opens
 * the "commonscan" route tagged "ddh", and onEventMainThread fills the field when an
 * LSScanToH5Event with that tag arrives. Confirm passes the raw field text to the callback without
 * checking it, and both buttons dismiss the dialog.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

import app.dialogcallback.ThreeFieldCallback;

/**
 * 订单查询输入框
 */
public class PosPayQueryInputDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    @BindView(R.id.title)
    public TextView tvTitle;
    @BindView(R.id.content)
    public EditText etContent;
    @BindView(R.id.scan)
    public ImageView scan;
    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.commit)
    public TextView commit;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    public Unbinder unbinder;
    /**
     * Read by onKey. It stays false if the fragment has no arguments, and then BACK and ESC are
     * swallowed.
     */
    public boolean cancelable;
    public ThreeFieldCallback listener;

    public PosPayQueryInputDialog() {
    }

    /**
     * A shortcut for the builder; content becomes the field's hint, not its text.
     */
    public static PosPayQueryInputDialog create(String title, String content, boolean cancelable, ThreeFieldCallback listener) {
        return new QueryInputBuilder()
                .setTitle(title)
                .setContent(content)
                .setCancelable(cancelable)
                .setListener(listener)
                .build();
    }

    /**
     * Sets the callback on the instance rather than in the arguments bundle, and returns it
     * unchanged.
     */
    public static ThreeFieldCallback bindListener(PosPayQueryInputDialog dialog, ThreeFieldCallback outerListener) {
        dialog.listener = outerListener;
        return outerListener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments, the title, hint and cancel flag keep the layout's values and the
        // field defaults.
        if (arguments == null) {
            return;
        }

        String title = arguments.getString("title");
        String content = arguments.getString("content");
        // Defaults to true when the key is missing, which matches the builder's default.
        cancelable = arguments.getBoolean("cancelable", true);
        tvTitle.setText(title);
        etContent.setHint(content);
        // Also passed to setCancelable, so the dialog's own cancel handling matches what onKey
        // does.
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete in onDestroy, so the two calls bracket the fragment's
        // lifetime.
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
        View view = inflater.inflate(R.layout.pos_scan_dialog, container, false);
        // The minimum width is 86% of the system display width, computed in integers: 1080 * 860 /
        // 1000 = 928 px, with the .8 dropped.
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
        // Clears the bound views after super.onDestroyView; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    public void onEventMainThread(LSScanToH5Event h5CallBack) {
        String callBack = h5CallBack.getH5CallBack();
        // Only scan results tagged with the "ddh" callback name, which the scan button sets, fill
        // the field; results carrying any other tag are ignored.
        if (android.text.TextUtils.equals("ddh", callBack)) {
            etContent.setText(h5CallBack.getScanResult());
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true swallows BACK and ESC when the dialog is not cancelable; returning false
        // lets the dialog's default handling cancel it.
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        return false;
    }

    @OnClick({R.id.scan, R.id.cancle, R.id.commit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.scan) {
            // Opens the scan screen; the result arrives later through onEventMainThread, not as a
            // return value.
            Router.getInstance().build("commonscan").withString("callbackName", "ddh").navigation(getContext());
        } else if (id == R.id.cancle) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.commit) {
            if (listener != null) {
                // Here the second value is always empty and the flag always false; the text is
                // passed untrimmed and may be empty.
                listener.onFieldsConfirmed(etContent.getText().toString(), "", false);
            }
            dismiss();
        }
    }

    public void setListener(ThreeFieldCallback listener) {
        this.listener = listener;
    }

    public static class QueryInputBuilder {

        public String title;
        public String content;
        public ThreeFieldCallback listener;
        /**
         * Starts as true, so built dialogs can be cancelled unless set otherwise.
         */
        public boolean cancelable = true;

        public QueryInputBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public QueryInputBuilder setContent(String content) {
            this.content = content;
            return this;
        }

        public QueryInputBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public QueryInputBuilder setListener(ThreeFieldCallback listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The strings go into the arguments bundle, where null values are allowed and read back as
         * null; the listener is attached directly to the instance.
         */
        public PosPayQueryInputDialog build() {
            PosPayQueryInputDialog dialog = new PosPayQueryInputDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("content", content);
            bundle.putBoolean("cancelable", cancelable);

            dialog.setArguments(bundle);
            bindListener(dialog, this.listener);

            return dialog;
        }

        /**
         * Builds a new dialog on every call, so repeated calls show separate instances.
         */
        public void show(FragmentManager fragmentManager, String tag) {
            PosPayQueryInputDialog dialog = build();
            dialog.show(fragmentManager, tag);
        }
    }
}
