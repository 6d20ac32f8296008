/*
 * Shows a text-entry prompt as a frameless dialog fragment built from the pos_dialog_input_je
 * layout, and reports the typed text to a TextInputCallback. The Builder and its static factory
 * wrappers put the title, hint, preset text, input type, button labels and both cancel flags into
 * the arguments Bundle, and set the filter and callback as fields. onActivityCreated applies those
 * arguments to the views bound in onCreateView, then focuses the field and requests the keyboard.
 * The buttons, the key listener and dismissal report back through the text callback and the
 * separate dismiss listener. Validating the format of the input is left to the caller.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;

import app.dialogcallback.TextInputCallback;
import app.dialog.listener.DialogEventListener;

/**
 * 带标题输入框，需要自行对输入格式 校验
 */
public class PosInputJeDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    /**
     * Despite its name, this is the editable input. The message argument sets only its hint, and
     * the content argument sets its starting text.
     */
    @BindView(R.id.tv_message)
    public EditText tvMessage;
    /**
     * Separator that is hidden and shown along with the cancel button.
     */
    @BindView(R.id.line)
    public View vLine;
    @BindView(R.id.btnCancel)
    public TextView btnCancel;
    @BindView(R.id.btnConfirm)
    public TextView btnConfirm;

    /**
     * Assigned in onCreateView and released in onDestroyView. Releasing it sets the view fields to
     * null.
     */
    public Unbinder unbinder;
    public TextInputCallback listener;
    public DialogEventListener dismissListener;
    /**
     * Filled from the arguments in onActivityCreated, where it defaults to true. Both
     * setCancelable and onKey depend on it.
     */
    public boolean cancelable;
    //是否有取消按钮 true: 取消按钮可见  false: 取消按钮不可见
    public boolean visibleCancel;

    /**
     * Assigned by Builder.build instead of going through the arguments. When it is non-null, it
     * replaces all of the EditText's filters.
     */
    public InputFilter filter;

    /**
     * Stores the flag in the arguments too, since onActivityCreated reloads the field from there.
     * Once onActivityCreated has run, calling this alters no view. Without arguments, only the
     * field is updated.
     */
    public PosInputJeDialog setVisibleCancel(boolean visibleCancel) {
        this.visibleCancel = visibleCancel;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("isVisibleCancel", visibleCancel);
        }
        return this;
    }

    /**
     * Every factory creates a new Builder and sets just the named values. The rest keep the
     * defaults: both flags true, and every string, the filter and the callback null.
     */
    public static PosInputJeDialog newWithMessage(String message) {
        return new Builder().setMessage(message).build();
    }

    public static PosInputJeDialog newWithMessageAndListener(String message, TextInputCallback callback) {
        return new Builder().setMessage(message).setListener(callback).build();
    }

    public static PosInputJeDialog newWithTitleAndMessage(String title, String message) {
        return new Builder().setTitle(title).setMessage(message).build();
    }

    public static PosInputJeDialog newWithTitleMessageAndListener(String title, String message, TextInputCallback callback) {
        return new Builder().setTitle(title).setMessage(message).setListener(callback).build();
    }

    public static PosInputJeDialog newWithTypeAndFilter(String title, String message, String type, InputFilter filter, TextInputCallback callback) {
        return new Builder().setTitle(title).setMessage(message).setType(type).setFilter(filter).setListener(callback).build();
    }

    public static PosInputJeDialog newWithContentAndType(String title, String message, String content, String type, TextInputCallback callback) {
        return new Builder().setTitle(title).setMessage(message).setContent(content).setType(type).setListener(callback).build();
    }

    public static PosInputJeDialog newWithCancelable(String title, String message, boolean cancelable) {
        return new Builder().setTitle(title).setMessage(message).setCancelable(cancelable).build();
    }

    public static PosInputJeDialog newWithCancelableAndListener(String title, String message, boolean cancelable, TextInputCallback callback) {
        return new Builder().setTitle(title).setMessage(message).setCancelable(cancelable).setListener(callback).build();
    }

    public static PosInputJeDialog newWithMessageCancelableAndListener(String message, boolean cancelable, TextInputCallback callback) {
        return new Builder().setMessage(message).setCancelable(cancelable).setListener(callback).build();
    }

    public static PosInputJeDialog newWithVisibleCancel(String message, boolean cancelable, boolean visibleCancel, TextInputCallback callback) {
        return new Builder().setMessage(message).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(callback).build();
    }

    /**
     * Setter order in the chain does not matter, because each setter only records its value until
     * build.
     */
    public static PosInputJeDialog newWithButtonTexts(String message, boolean cancelable, boolean visibleCancel, String cancelText, String confirmText, TextInputCallback callback) {
        return new Builder().setMessage(message).setConfirmText(confirmText).setCancelText(cancelText).setCancelable(cancelable).setVisibleCancel(visibleCancel).setListener(callback).build();
    }

    /**
     * Called after onCreateView, so the bound views are available here. If no arguments were set,
     * it returns early and the layout defaults remain.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle data = getArguments();
        if (data == null) {
            return;
        }
        String title = data.getString("title");
        String message = data.getString("message");
        String content = data.getString("content");
        String type = data.getString("type");
        String cancelText = data.getString("cancelText");
        String confirmText = data.getString("confirmText");
        // A missing key reads as true, matching the Builder defaults, so such a dialog is
        // cancelable and shows its cancel button.
        cancelable = data.getBoolean("cancelable", true);
        visibleCancel = data.getBoolean("isVisibleCancel", true);
        // A null or empty title hides the title view instead of showing blank space.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // The message is shown only as a hint. It vanishes once text is entered and is never
        // passed to the callback.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            // Moves the cursor to the end of the preset text. For example, "300" puts it at index
            // 3.
            tvMessage.setSelection(content.length());
        }
        if (filter != null) {
            // This drops any filters the layout configured on the field, such as a maximum length.
            tvMessage.setFilters(new InputFilter[]{filter});
        }
        // "number" accepts digits only, "point" also accepts a decimal separator, and "text" is
        // plain text. An unrecognised value keeps the input type from the layout.
        if (!TextUtils.isEmpty(type)) {
            if (TextUtils.equals("number", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if (TextUtils.equals("text", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if (TextUtils.equals("point", type)) {
                tvMessage.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        }
        if (!TextUtils.isEmpty(cancelText)) {
            btnCancel.setText(cancelText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            btnConfirm.setText(confirmText);
        }
        // The separator and the cancel button are always hidden or shown together.
        if (!visibleCancel) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }
        // Handles back-press and outside-touch cancellation at the fragment level. onKey
        // additionally consumes back and escape when this is false.
        setCancelable(cancelable);

        // Runs 100 ms later so focus and the keyboard are requested once the dialog window is
        // showing. By then the views may be unbound or the fragment detached.
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvMessage == null || getContext() == null) {
                    return;
                }
                tvMessage.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(tvMessage, 0);
                }
            }
        }, 100);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style using the DialogNoFrame theme.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Makes this fragment the key, dismiss and show listener of the underlying dialog.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_input_je, container, false);
        // The minimum width is 86% of the device screen width, using integer math. For example,
        // 720 px gives 720 * 86 / 100 = 619.
        view.setMinimumWidth((Resources.getSystem().getDisplayMetrics().widthPixels * 86) / 100);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views and detaches the button listeners. The binding throws if this is
        // reached twice for one view.
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs for every way the dialog closes, including buttons, back and outside touch, and
        // then notifies the separate dismiss listener.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes back and escape, by returning true, only when the dialog is not cancelable. All
        // other cases return false and keep the default behaviour.
        return !cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE);
    }

    @Override
    public void onShow(DialogInterface dialog) {
    }

    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (view.getId() == R.id.btnConfirm) {
            // The emptiness check uses the trimmed text, but the callback receives the untrimmed
            // text. For example, " 8 " arrives as " 8 ", and whitespace alone triggers no callback
            // before the dialog closes.
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                listener.onTextConfirmed(tvMessage.getText().toString());
            }
            dismiss();
        }
    }

    public void setListener(TextInputCallback listener) {
        this.listener = listener;
    }

    /**
     * Sets the dismiss listener, which is separate from the text callback.
     */
    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }


    /**
     * Holds the options until build. Both flags start as true, and all other fields start as null.
     */
    public static class Builder {
        public String title;
        public String message;
        public String content;
        public String type;
        public String cancelText;
        public String confirmText;
        public boolean cancelable = true;
        public boolean visibleCancel = true;
        public InputFilter filter;
        public TextInputCallback listener;

        /**
         * Returns a new fragment on each call. Strings and flags go into the arguments, while the
         * callback and filter are set directly on the instance.
         */
        public PosInputJeDialog build() {
            PosInputJeDialog dialog = new PosInputJeDialog();
            Bundle data = new Bundle();
            data.putString("title", title);
            data.putString("message", message);
            data.putString("content", content);
            data.putString("type", type);
            data.putBoolean("cancelable", cancelable);
            data.putBoolean("isVisibleCancel", visibleCancel);
            data.putString("cancelText", cancelText);
            data.putString("confirmText", confirmText);
            dialog.setArguments(data);
            dialog.setListener(listener);
            dialog.filter = filter;
            return dialog;
        }

        public void show(FragmentManager fm, String tag) {
            // Creates a new instance on every call, so two calls show two dialogs.
            build().show(fm, tag);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }


        public Builder setContent(String content) {
            this.content = content;
            return this;
        }


        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setVisibleCancel(boolean visibleCancel) {
            this.visibleCancel = visibleCancel;
            return this;
        }

        public Builder setListener(TextInputCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder setFilter(InputFilter filter) {
            this.filter = filter;
            return this;
        }


    }
}
