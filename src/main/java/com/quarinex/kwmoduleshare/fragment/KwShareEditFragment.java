/*
 * Shows a dialog anchored to the bottom of the screen for editing a share text, with a live
 * character counter, and returns the result through a PublishSubject. newInstance seeds both the
 * text field and currentText with the given content, and the TextWatcher keeps currentText in step
 * with edits. Pressing OK emits currentText once and completes the subject before dismissing.
 * Cancel dismisses without emitting, leaving the subject open. The soft keyboard is requested once
 * the dialog's window exists.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common2.ImageFileUtils;

import com.quarinex.component.dialog.KidDialogFragment;
import com.quarinex.kwmoduleshare.R;

import io.reactivex.subjects.PublishSubject;

public class KwShareEditFragment extends KidDialogFragment {
    public String content;
    public String currentText;
    /**
     * Supplied by the caller and may be null, in which case OK only dismisses.
     */
    public PublishSubject<String> publishSubject;

    public static KwShareEditFragment newInstance(String content, PublishSubject<String> publishSubject) {
        KwShareEditFragment fragment = new KwShareEditFragment();
        fragment.setContent(content);
        fragment.setPublishSubject(publishSubject);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.ShareTheme_Dialog_Bottom);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Gravity.BOTTOM pins the dialog window to the bottom edge, and the changed attributes are
        // handed back through onWindowAttributesChanged.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.BOTTOM;
            dialog.onWindowAttributesChanged(windowParams);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.share_fragment_edit, container, true);
        rootView.setMinimumWidth(getResources().getDisplayMetrics().widthPixels);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final TextView numText = view.findViewById(R.id.share_tv_edit_num);
        // The counter starts at 0 and is replaced by the content length when content is non-empty;
        // for example, "hello" shows 5.
        numText.setText(String.format(getString(R.string.share_share_edit_num), String.valueOf(0)));
        EditText et = view.findViewById(R.id.share_et_edit);
        et.setText(content);
        if (!TextUtils.isEmpty(content)) {
            // Puts the cursor after the last character of the prefilled text.
            et.setSelection(et.getText().length());
            numText.setText(String.format(getString(R.string.share_share_edit_num), String.valueOf(content.length())));
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The kept text is trimmed but the counter uses the untrimmed length: "  hi "
                // shows 5 while "hi" is stored.
                currentText = s.toString().trim();
                numText.setText(String.format(getString(R.string.share_share_edit_num), String.valueOf(s.length())));
            }
        });
        view.findViewById(R.id.share_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (publishSubject != null) {
                    // Null text is sent as an empty string. If OK is pressed without any edit,
                    // currentText still holds the untrimmed content given to setContent.
                    publishSubject.onNext(ImageFileUtils.emptyIfNull(currentText));
                    // After onComplete the subject ignores further onNext calls, so subscribers
                    // receive a single value.
                    publishSubject.onComplete();
                }
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.share_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

    }

    @Override
    public void onActivityCreated(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The dialog has been created by this stage; the null checks below cover a missing dialog
        // or window.
        applySoftInputMode();
    }

    /**
     * 打开时显示软键盘
     */
    private void applySoftInputMode() {
        Dialog dialog = getDialog();

        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    /**
     * Sets both fields, so pressing OK without editing still returns the given content.
     */
    public void setContent(String content) {
        this.content = content;
        this.currentText = content;
    }

    public void setPublishSubject(PublishSubject<String> publishSubject) {
        this.publishSubject = publishSubject;
    }
}
