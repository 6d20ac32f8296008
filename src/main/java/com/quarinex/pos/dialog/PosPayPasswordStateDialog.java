/*
 * Shows a frameless password panel anchored to the bottom of the screen, where an on-screen number
 * keyboard drives the password view. Views are looked up in onViewCreated. There the password view
 * is linked to the keyboard, and each password change is stored in the password field and passed
 * to the InputListener. The close icon tells the BackListener and then dismisses, while the back
 * key and outside touches do not close the panel. Listeners are read when events happen, so they
 * can be set at any time, but resetPassword needs the views to exist already.
 */
package com.quarinex.pos.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.pos.R;
import com.quarinex.pos.view.keyboard.NumberKeyboardView;
import com.quarinex.pos.view.keyboard.PayPasswordView;

import password.OnPasswordChangedListener;

public class PosPayPasswordStateDialog extends BaseDialogFragment implements View.OnClickListener, DialogInterface.OnKeyListener {


    /**
     * Assigned in onViewCreated, like the other two view fields, and null until the view has been
     * created.
     */
    public NumberKeyboardView keyboardView;
    public PayPasswordView passwordView;
    public LinearLayout contentLayout;

    /**
     * The latest value reported by the password view; null until the first change.
     */
    public String password;
    public BackListener backListener;
    public InputListener inputListener;

    public static PosPayPasswordStateDialog getInstance() {
        return new PosPayPasswordStateDialog();

    }

    /**
     * Requires onViewCreated to have run, since passwordView is assigned there.
     */
    public void resetPassword() {
        passwordView.clear();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close) {
            // The back callback runs before dismiss, so the listener sees the dialog still
            // showing.
            if (backListener != null) {
                backListener.onBack();
            }
            dismiss();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate because DialogFragment needs its style set before onCreateDialog
        // builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.DialogNoFrame);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // With no window there are no attributes to move, so the dialog returns with default
        // placement and without the outside-touch setting below.
        if (window == null) {
            return dialog;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pos_dialog_paypwd, container, false);
        // The minimum width is the display width reported by the system resources, so the panel
        // spans the full width.
        view.setMinimumWidth(Resources.getSystem().getDisplayMetrics().widthPixels);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Consumes a BACK event whose repeat count is 0, so the back key does not cancel the
        // dialog; other keys and repeated BACK events fall through to default handling.
        return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        ImageView closeImageView = view.findViewById(R.id.close);
        passwordView = view.findViewById(R.id.password);
        closeImageView.setOnClickListener(this);
        // getDialog() is available here because a shown DialogFragment creates its dialog before
        // its view.
        dialog.setOnKeyListener(this);
        passwordView.setOnPasswordChangedListener(new OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String psw) {
                // Stored before the listener is notified, so a listener that reads the field sees
                // the new value.
                password = psw;

                if (inputListener != null) {
                    inputListener.onInput(password);
                }

            }
        });
        keyboardView = view.findViewById(R.id.number_keyboard);
        // Hands the keyboard found just above to the password view, so that lookup must come
        // before this call.
        passwordView.setKeyboardView(keyboardView);
        contentLayout = view.findViewById(R.id.ll_content);
        contentLayout.setVisibility(View.VISIBLE);
    }

    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    public interface BackListener {
        void onBack();
    }

    public interface InputListener {
        void onInput(String psw);
    }

    public void setOnBackListener(BackListener listener) {
        this.backListener = listener;
    }

    // 此弹框不使用基类的默认处理
    @Override
    public void initDialog() {
    }


}
