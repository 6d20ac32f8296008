/*
 * ConfirmDialog is a dialog fragment with a title, a message, and one or two buttons. The static
 * factories put either string texts or string resource ids into the arguments bundle and attach
 * the click listeners. onCreate turns those arguments into the four text fields. It then tries an
 * external dialog supplied through SdkRegistry, and if that dialog is shown it dismisses itself.
 * Otherwise onCreateView and onViewCreated inflate the layout, fill it from the same fields, and
 * route both button clicks through onClick to the stored listeners before dismissing.
 */
package com.quarinex.component.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.component.R;

import app.account.SdkRegistry;

/**
 * The view fields are null until onViewCreated runs. The text fields are filled in onCreate,
 * before any view exists.
 */
public class ConfirmDialog extends KidDialogFragment implements View.OnClickListener {

    public TextView okButton, negButton, titleView;
    public EditText messageView;
    public View lineView, btnLineView;

    public DialogInterface.OnClickListener posListener;
    public DialogInterface.OnClickListener negListener;

    /**
     * A resource id of 0 means "no text". onCreate turns a 0 id into a null string rather than
     * calling getString.
     */
    public int titleRes, messageRes, posRes, negRes;
    public String titleText;
    public String messageText;
    public String posText;
    public String negText;

    /**
     * Creates a dialog with no negative button. Passing 0 as the negative resource makes negText
     * null, so onViewCreated hides the cancel button.
     */
    public static ConfirmDialog ofResources(int title, int message, int posText, DialogInterface.OnClickListener listener) {
        return ofResourcesFull(title, message, posText, listener, 0, null);
    }

    /**
     * Stores only the resource ids. Because no string keys are written, the strings read back in
     * onCreate are all empty, and onCreate falls back to resolving these ids.
     */
    public static ConfirmDialog ofResourcesFull(int title, int message, int posText, DialogInterface.OnClickListener listener, int negText, DialogInterface.OnClickListener negListener) {
        Bundle bundle = new Bundle();
        bundle.putInt("titleRes", title);
        bundle.putInt("messageRes", message);
        bundle.putInt("posRes", posText);
        bundle.putInt("negRes", negText);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        dialog.setPosListener(listener);
        dialog.setNegListener(negListener);
        return dialog;
    }

    public static ConfirmDialog ofMessagePosRes(int message, int posText, DialogInterface.OnClickListener listener) {
        return ofMessagePosResFull(message, posText, listener, 0, null);
    }

    /**
     * Sets the title id to 0, so onViewCreated hides the title and its divider line.
     */
    public static ConfirmDialog ofMessagePosResFull(int message, int posText, DialogInterface.OnClickListener listener, int negText, DialogInterface.OnClickListener negListener) {
        return ofResourcesFull(0, message, posText, listener, negText, negListener);
    }

    /**
     * Both title and message are 0 here. The dialog shows only the positive button over an empty
     * message field.
     */
    public static ConfirmDialog ofPosRes(int posText, DialogInterface.OnClickListener listener) {
        return ofResources(0, 0, posText, listener);
    }

    public static ConfirmDialog ofPosResFull(int posText, DialogInterface.OnClickListener listener, int negText, DialogInterface.OnClickListener negListener) {
        return ofMessagePosResFull(0, posText, listener, negText, negListener);
    }

    /**
     * Uses the string path, so any resource ids are ignored. Null title and message leave those
     * views empty or hidden.
     */
    public static ConfirmDialog ofPosText(String posText, DialogInterface.OnClickListener listener) {
        return ofTitleMessagePos(null, null, posText, listener);
    }

    public static ConfirmDialog ofMessageText(String message, String posText, DialogInterface.OnClickListener listener) {
        return ofMessageTextFull(message, posText, listener, null, null);
    }

    public static ConfirmDialog ofMessageTextFull(String message, String posText, DialogInterface.OnClickListener listener, String negText, DialogInterface.OnClickListener negListener) {
        return ofAllTexts(null, message, posText, listener, negText, negListener);
    }

    public static ConfirmDialog ofTitleMessagePos(String title, String message, String posText, DialogInterface.OnClickListener listener) {
        return ofAllTexts(title, message, posText, listener, null, null);
    }

    /**
     * Stores only the string keys. onCreate uses these strings as long as at least one of the four
     * is non-empty. Otherwise it reads the resource-id keys, which this path leaves unset.
     */
    public static ConfirmDialog ofAllTexts(String title, String message, String posText, DialogInterface.OnClickListener listener, String negText, DialogInterface.OnClickListener negListener) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("pos", posText);
        bundle.putString("neg", negText);

        ConfirmDialog dialog = new ConfirmDialog();
        dialog.setArguments(bundle);
        dialog.setPosListener(listener);
        dialog.setNegListener(negListener);

        return dialog;
    }

    /**
     * Returns true only when SdkRegistry exists, has a dialoger, and that dialoger reports it
     * showed the two-button dialog. In every other case it returns false and this fragment's own
     * layout is used. The wrapped listeners pass getDialog() and a button index of 0, just as
     * onClick does.
     */
    private boolean showExternal() {
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getDialoger() != null) {
            return SdkRegistry.getInstance().getDialoger().showTwoButtonDialog(
                    getActivity(), titleText, messageText,
                    posText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (posListener != null) {
                                posListener.onClick(getDialog(), 0);
                            }
                        }
                    },
                    negText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (negListener != null) {
                                negListener.onClick(getDialog(), 0);
                            }
                        }
                    });
        }
        return false;
    }

    public DialogInterface.OnClickListener getNegListener() {
        return negListener;
    }

    public DialogInterface.OnClickListener getPosListener() {
        return posListener;
    }

    /**
     * Both buttons report index 0, so callers tell them apart by which listener fires, not by the
     * index. The listener runs before the dismiss, and dismissAllowingStateLoss avoids an
     * exception if state is already saved.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_btn) {
            if (posListener != null) {
                posListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        } else if (v.getId() == R.id.cacel_btn) {
            if (negListener != null) {
                negListener.onClick(getDialog(), 0);
            }
            dismissAllowingStateLoss();
        }

    }

    /**
     * STYLE_NO_FRAME together with DialogNoFrame leaves the inflated layout to draw its own frame.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);

        // Arguments must be present, as every factory sets them. A ConfirmDialog built without a
        // factory has no bundle to read.
        final Bundle bundle = getArguments();
        titleText = bundle.getString("title");
        messageText = bundle.getString("message");
        posText = bundle.getString("pos");
        negText = bundle.getString("neg");
        // Resource ids are read only when all four strings are empty. So a bundle from
        // ofAllTexts(null, "Hi", null, l, null, null) keeps "Hi" and never resolves ids. A bundle
        // from ofPosRes(id, l) has no strings, so posText becomes getString(id) and the other
        // three texts stay null.
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(messageText)
                && TextUtils.isEmpty(posText)
                && TextUtils.isEmpty(negText)) {
            titleRes = bundle.getInt("titleRes");
            messageRes = bundle.getInt("messageRes");
            posRes = bundle.getInt("posRes");
            negRes = bundle.getInt("negRes");

            titleText = (titleRes == 0 ? null : getString(titleRes));
            messageText = (messageRes == 0 ? null : getString(messageRes));
            posText = (posRes == 0 ? null : getString(posRes));
            negText = (negRes == 0 ? null : getString(negRes));
        }

        // The external dialog has taken over, so this fragment dismisses itself. Its listeners
        // were already handed to the external dialog.
        if (showExternal()) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touching outside does not close the dialog, so a choice has to come from a button or the
        // Back key.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.confirm_dialog, container, false);
        // Sets the minimum width to four fifths of the screen width, multiplying before dividing
        // in integer math. For example, a width of 1080 px gives 1080 * 4 / 5 = 864 px.
        v.setMinimumWidth(getActivity().getResources().getDisplayMetrics().widthPixels
                * 4 / 5);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        negButton = view.findViewById(R.id.cacel_btn);
        okButton = view.findViewById(R.id.ok_btn);
        titleView = view.findViewById(R.id.title);
        messageView = view.findViewById(R.id.message);
        lineView = view.findViewById(R.id.line);
        btnLineView = view.findViewById(R.id.btn_line);

        okButton.setOnClickListener(this);
        negButton.setOnClickListener(this);

        // The OK button stays visible even when posText is null. Only the title, its divider line
        // and the cancel button are hidden when their text is empty.
        titleView.setText(titleText);
        messageView.setText(messageText);
        okButton.setText(posText);
        negButton.setText(negText);
        titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        lineView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        negButton.setVisibility(TextUtils.isEmpty(negText) ? View.GONE : View.VISIBLE);

        // Called last, so a subclass override can change any text or visibility set above.
        onViewsBound(negText, okButton, titleView, messageView, negButton);
    }

    /**
     * An empty hook for subclasses. It receives the bound views and negText once the default
     * binding is done.
     */
    public void onViewsBound(String negText, TextView okButton, TextView titleView, TextView messageView, TextView negButton) {
    }

    public void setNegListener(DialogInterface.OnClickListener negListener) {
        this.negListener = negListener;
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        this.posListener = posListener;
    }
}
