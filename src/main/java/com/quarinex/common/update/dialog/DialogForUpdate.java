/*
 * Shows an update prompt as a frameless dialog fragment and shows download progress in its
 * progress bar. newInstance stores the message and force flag in the arguments, which onCreate
 * reads back, while the two click listeners are set straight on the instance. onViewCreated looks
 * up and wires the views. The OK button calls the positive listener and, when forced, shows the
 * progress bar; cancel calls the negative listener and dismisses. Updates passed to
 * onEventMainThread move the bar and may close the dialog. ServiceHub.release in onCreate is
 * paired with ServiceHub.delete in onDestroy.
 */
package com.quarinex.common.update.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.common.update.model.DownloadInfo;
import com.daldenia.component.R;

import app.core2.ServiceHub;

import app.update.holder.DownloadInfoHolder;

public class DialogForUpdate extends BaseDialogFragment implements View.OnClickListener {
    public View cancelButton;
    public View okButton;
    public String message;
    public TextView messageView;
    public String filePath;
    public DialogInterface.OnClickListener posListener;
    public DialogInterface.OnClickListener negListener;
    /**
     * When true, the cancel button is hidden and the dialog stays open after a state-2 update; it
     * is false until onCreate reads the argument.
     */
    public boolean force = false;
    public ProgressBar progressBar;

    /**
     * Only message and force go into the arguments bundle; the listeners are kept in fields and
     * are not part of the saved arguments.
     */
    public static DialogForUpdate newInstance(String message, DialogInterface.OnClickListener posListener, boolean force, DialogInterface.OnClickListener negListener) {
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putBoolean("force", force);
        DialogForUpdate targetFragment = new DialogForUpdate();
        targetFragment.setArguments(args);
        targetFragment.setPosListener(posListener);
        targetFragment.setNegListener(negListener);
        return targetFragment;
    }

    public DialogForUpdate() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK never dismisses the dialog itself; a dialog that is not forced closes on a state-2
        // download update instead.
        if (id == R.id.ok_btn) {
            if (posListener != null) {
                // The dialog and 0 are passed as the which value for both buttons, so a listener
                // cannot tell the buttons apart by that value.
                posListener.onClick(getDialog(), 0);
            }
            if (force) {
                progressBar.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.cancel_btn) {
            if (negListener != null) {
                negListener.onClick(getDialog(), 0);
            }
            // Allowing state loss lets the dismiss go through even after the host has saved its
            // state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LSDialogFrame);
        Bundle args = this.getArguments();
        // getArguments is assumed non-null here, which holds when the fragment is built through
        // newInstance.
        this.message = args.getString("message");
        this.force = args.getBoolean("force");
        ServiceHub.release(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_forupdate, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    public void initData() {

    }

    /**
     * A holder without a DownloadInfo is ignored. States 3 and 4 reset and hide the bar. State 2
     * keeps the file path, resets and hides the bar, and dismisses unless forced. State 1 keeps
     * the path and shows the reported progress. Any other state does nothing. progressBar must
     * already be set by onViewCreated.
     */
    public void onEventMainThread(DownloadInfoHolder downloadInfoHolder) {
        DownloadInfo downloadInfo = downloadInfoHolder.getDownloadInfo();

        if (downloadInfo == null) {
            return;
        }
        switch (downloadInfo.getState()) {
            case 4:
            case 3:
                this.progressBar.setProgress(0);
                this.progressBar.setVisibility(View.INVISIBLE);
                break;
            case 2:
                filePath = downloadInfo.getFilePath();
                this.progressBar.setProgress(0);
                this.progressBar.setVisibility(View.INVISIBLE);
                if(!force) {
                    dismissAllowingStateLoss();
                }

                break;
            case 1:
                filePath = downloadInfo.getFilePath();
                // Progress goes to setProgress unchanged, so it is read against the bar's maximum
                // from the layout.
                this.progressBar.setProgress(downloadInfo.getProgress());
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.cancelButton = view.findViewById(R.id.cancel_btn);
        this.okButton = view.findViewById(R.id.ok_btn);
        this.messageView = (TextView) view.findViewById(R.id.message);
        // Scrolling movement lets a long message scroll inside the TextView.
        this.messageView.setMovementMethod(ScrollingMovementMethod.getInstance());
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.okButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        this.messageView.setText(this.message);
        // In a forced dialog, OK is the only button left, because GONE also removes cancel from
        // the layout.
        this.cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
    }

    public void setNegListener(DialogInterface.OnClickListener negListener) {
        this.negListener = negListener;
    }

    public void setPosListener(DialogInterface.OnClickListener posListener) {
        this.posListener = posListener;
    }
}
