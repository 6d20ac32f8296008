/*
 * Shows a search dialog with one input field. The field's text goes to a TextInputCallback on
 * confirm, on the keyboard's search action or after a barcode scan, and the cancel button calls
 * onCancel. Builder and the static factories put the display options in the fragment arguments,
 * but put the callback and input filter straight on the instance. Android then calls onCreate,
 * onCreateDialog, onCreateView (inflate and bind) and onActivityCreated, which copies the
 * arguments into views that must already be bound. onDestroyView releases the bindings.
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
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.router.Router;

import app.settings.BarcodeScanner;

import app.dialogcallback.TextInputCallback;

import app.dialog.listener.DialogEventListener;

public class PosSearchDialog extends BaseDialogFragment implements DialogInterface.OnKeyListener,
        DialogInterface.OnDismissListener, DialogInterface.OnShowListener, BarcodeScanner.ScanCallback {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    /**
     * Holds the search text, and its hint carries the message argument. Unbinding sets it back to
     * null, which is why the delayed focus task checks it first.
     */
    @BindView(R2.id.tv_message)
    EditText tvMessage;
    @BindView(R2.id.line)
    View vLine;
    @BindView(R2.id.btnCancel)
    TextView btnCancel;
    @BindView(R2.id.btnConfirm)
    TextView btnConfirm;

    /**
     * Set by Builder.build or setListener and not stored in the arguments, so a dialog recreated
     * by the system has no callback until setListener is called again. Every use checks it for
     * null.
     */
    private TextInputCallback listener;
    /**
     * Receives the dialog's dismiss event in onDismiss and is set only through setListener2.
     */
    private DialogEventListener dismissListener;
    private Unbinder unbinder;

    /**
     * Stays false until onActivityCreated reads it from the arguments. onKey uses it to decide
     * whether back and escape are swallowed.
     */
    private boolean cancelable;
    private boolean cancelVisible;
    /**
     * Kept only on the instance, like listener. When it is non-null, it replaces the field's
     * filters with this single filter.
     */
    private InputFilter inputFilter;

    /**
     * Created in onActivityCreated with this dialog as its scan callback, and fed key-down events
     * from onKey.
     */
    private BarcodeScanner keyHandler;

    /**
     * Collects options and hands them to a new dialog in build. cancelVisible and cancelable start
     * as true, and every other option starts as null.
     */
    public static class Builder {


        private String title;
        private String message;
        private String content;
        private String type;
        private boolean cancelVisible = true;
        private boolean cancelable = true;
        private String cancelText;
        private String confirmText;
        private TextInputCallback listener;
        private InputFilter inputFilter;

        public Builder() {
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder cancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder confirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder listener(TextInputCallback listener) {
            this.listener = listener;
            return this;
        }

        public Builder inputFilter(InputFilter inputFilter) {
            this.inputFilter = inputFilter;
            return this;
        }

        public Builder content(String content) {
            this.content = content;
            return this;
        }

        public Builder cancelVisible(boolean visible) {
            this.cancelVisible = visible;
            return this;
        }

        /**
         * Builds a fresh dialog on each call and shows it, so repeated calls show separate
         * instances.
         */
        public void show(FragmentManager fm, String tag) {
            build().show(fm, tag);
        }

        /**
         * Stores the string options under fixed keys that onActivityCreated reads back; the
         * cancel-visibility flag uses the key "isVisibleCancel". Null strings are stored as null
         * and later treated like empty ones.
         */
        public PosSearchDialog build() {
            PosSearchDialog mTextInputDialog = new PosSearchDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("content", content);
            bundle.putString("type", type);
            bundle.putBoolean("cancelable", cancelable);
            bundle.putBoolean("isVisibleCancel", cancelVisible);
            bundle.putString("cancelText", cancelText);
            bundle.putString("confirmText", confirmText);
            mTextInputDialog.setArguments(bundle);
            mTextInputDialog.listener = listener;
            mTextInputDialog.inputFilter = inputFilter;
            return mTextInputDialog;
        }
    }

    /**
     * Sets only the message, which becomes the field's hint. With no title, the title view is
     * hidden.
     */
    public static PosSearchDialog newWithTitle(String message) {
        return new Builder().message(message).build();
    }

    public static PosSearchDialog newWithTitleAndListener(String message, TextInputCallback listener) {
        return new Builder().message(message).listener(listener).build();
    }

    public static PosSearchDialog newWithTitleAndMessage(String title, String message) {
        return new Builder().title(title).message(message).build();
    }

    public static PosSearchDialog newWithTitleMessageAndListener(String title, String message, TextInputCallback listener) {
        return new Builder().title(title).message(message).listener(listener).build();
    }

    /**
     * Passes no preset content. type picks the keyboard ("number" or "text"), and the filter
     * limits what can be typed.
     */
    public static PosSearchDialog newWithTitleMessageContentFilter(String title, String message, String type, InputFilter inputFilter, TextInputCallback listener) {
        return new Builder().title(title).message(message).type(type).inputFilter(inputFilter).listener(listener).build();
    }

    public static PosSearchDialog newWithTitleMessageContentType(String title, String message, String content, String type, TextInputCallback listener) {
        return new Builder().title(title).message(message).content(content).type(type).listener(listener).build();
    }

    public static PosSearchDialog newWithTitleMessageCancelable(String title, String message, boolean cancelable) {
        return new Builder().title(title).message(message).cancelable(cancelable).build();
    }

    public static PosSearchDialog newWithTitleMessageCancelableAndListener(String title, String message, boolean cancelable, TextInputCallback listener) {
        return new Builder().title(title).message(message).cancelable(cancelable).listener(listener).build();
    }

    public static PosSearchDialog newWithTitleCancelableAndListener(String message, boolean cancelable, TextInputCallback listener) {
        return new Builder().message(message).cancelable(cancelable).listener(listener).build();
    }

    public static PosSearchDialog newWithTitleCancelableVisibleListener(String message, boolean cancelable, boolean cancelVisible, TextInputCallback listener) {
        return new Builder().message(message).cancelable(cancelable).cancelVisible(cancelVisible).listener(listener).build();
    }

    public static PosSearchDialog newWithAllButtons(String message,
                                                    boolean cancelable,
                                                    boolean cancelVisible,
                                                    String cancelText,
                                                    String confirmText,
                                                    TextInputCallback listener) {
        return new Builder().message(message).confirmText(confirmText).cancelText(cancelText).cancelable(cancelable).cancelVisible(cancelVisible).listener(listener).build();
    }

    /**
     * A non-empty scan result reports the field's current text to the listener, and an empty or
     * null code reports nothing. The dialog closes either way.
     */
    @Override
    public void onScanComplete(String code) {
        if (listener != null && !TextUtils.isEmpty(code)) {
            listener.onTextConfirmed(tvMessage.getText().toString());
        }
        dismiss();
    }

    public void setListener(TextInputCallback listener) {
        this.listener = listener;
    }

    public void setListener2(DialogEventListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Writes the flag into the arguments as well as the field, because onActivityCreated reloads
     * cancelVisible from the arguments and would otherwise overwrite a value set only on the
     * field. Returns this for chaining.
     */
    public PosSearchDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("isVisibleCancel", cancelVisible);
        }
        return this;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created before the null-arguments check, so the scanner exists for onKey even when the
        // dialog was built without arguments.
        keyHandler = new BarcodeScanner(this);
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String title = bundle.getString("title");
        String message = bundle.getString("message");
        String content = bundle.getString("content");
        String type = bundle.getString("type");
        String cancelText = bundle.getString("cancelText");
        String confirmText = bundle.getString("confirmText");
        // Missing flags default to true, which matches the Builder defaults.
        this.cancelable = bundle.getBoolean("cancelable", true);
        this.cancelVisible = bundle.getBoolean("isVisibleCancel", true);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // An empty message leaves the layout's own hint in place.
        if (!TextUtils.isEmpty(message)) {
            tvMessage.setHint(message);
        }
        // Moves the cursor after the preset text; for content "123" the selection goes to index 3.
        if (!TextUtils.isEmpty(content)) {
            tvMessage.setText(content);
            tvMessage.setSelection(content.length());
        }
        if (inputFilter != null) {
            tvMessage.setFilters(new InputFilter[]{inputFilter});
        }
        // Any type other than "number" or "text" keeps the input type from the layout.
        if (!TextUtils.isEmpty(type)) {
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
        // The divider line follows the cancel button's visibility in both branches.
        if (!cancelVisible) {
            btnCancel.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else {
            btnCancel.setVisibility(View.VISIBLE);
            vLine.setVisibility(View.VISIBLE);
        }

        // Passes the flag to the DialogFragment, which controls framework cancelling. onKey also
        // swallows back and escape based on the field.
        setCancelable(cancelable);

        tvMessage.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action. Blank or whitespace-only text is not
                // reported, but the dialog still closes, and returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                        listener.onTextConfirmed(tvMessage.getText().toString());
                    }
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // Requests focus and the soft keyboard 100 ms later rather than at once, after the dialog
        // window has had time to be shown.
        tvMessage.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvMessage != null) {
                    tvMessage.requestFocus();
                }
                // The dialog may already be detached when this runs
                Context context = getContext();
                if (context == null) {
                    return;
                }
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(tvMessage, 0);
                }
            }
        }, 100);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // While the dialog is showing it receives the key events, so attaching the key listener
        // here lets back handling and scanner input reach onKey.
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);
        dialog.setOnShowListener(this);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_search, container, false);
        // Sets a minimum width of 86% of the full screen width. On a 1080-pixel-wide display that
        // is 1080 * 86 / 100 = 928 pixels, with integer division dropping the fraction.
        // Multiplying before dividing stops the percentage from truncating to zero.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels * 86 / 100);
        // Keeps the Unbinder so that onDestroyView can release the bound views and click
        // listeners.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Tells the dismiss listener after the fragment's own dismiss handling, whether the dialog
        // closed by a button, a scan or cancelling.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Swallow back/escape when not cancelable; key-down events feed the scanner
        if (!cancelable && (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE)) {
            return true;
        }
        // Only key-down events reach the scanner, so each key press is counted once and not again
        // on key-up. Returning false leaves the event to normal handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            keyHandler.onKeyEvent(keyCode, event);
        }
        return false;
    }

    @OnClick({R2.id.btnCancel, R2.id.btnConfirm, R2.id.iv_scan})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Cancel always closes the dialog, and calls onCancel only when a listener is set.
        if (id == R.id.btnCancel) {
            if (listener != null) {
                listener.onCancel();
            }
            dismiss();
        } else if (id == R.id.btnConfirm) {
            // Text that is empty after trimming, such as "  ", is not reported, yet the dialog
            // still closes.
            if (listener != null && !TextUtils.isEmpty(tvMessage.getText().toString().trim())) {
                listener.onTextConfirmed(tvMessage.getText().toString());
            }
            dismiss();
        } else if (id == R.id.iv_scan) {
            Router.getInstance().build("commonscan").withString("callbackName", "zpQuery").navigation(getContext());
        }
    }
}
