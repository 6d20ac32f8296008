/*
 * Shows a centered dialog with a title and one text field, then hands the field's text to an
 * ActionCallback when the commit button is pressed. Callers build it with newInstance, which
 * stores the inputs in the arguments bundle. onCreate reads them back into fields, and
 * onViewCreated binds the views and wires the buttons from those fields. The callback is set
 * separately through setCallBack and is not part of the arguments. In price mode the input is
 * filtered and the reported value gets a yen sign prefix.
 */
package com.quarinex.decoration.poster.dialog;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import decoration.util.MoneyValueFilter;

import app.callback2.ActionCallback;

import com.quarinex.common.dialog.BaseDialogFragment;
import com.quarinex.decoration.R;

public class PosterEditDialog extends BaseDialogFragment {
    public String title = "";
    public String content = "";
    public ActionCallback callBack;
    public boolean priceMode = false;
    public boolean haveEdit = false;

    public TextView titleView;
    public TextView cancelView;
    public TextView commitView;
    public EditText contentEdit;


    /**
     * The bundle keys written here must match the ones read in onCreate; note that priceMode is
     * stored under "isprice".
     */
    public static PosterEditDialog newInstance(String title, String content, boolean priceMode,boolean haveEdit) {
        PosterEditDialog instance = new PosterEditDialog();
        Bundle args = new Bundle();

        args.putString("title", title);
        args.putString("content", content);
        args.putBoolean("isprice", priceMode);
        args.putBoolean("haveEdit", haveEdit);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.PosterDialogTheme);

        // If arguments are present, a missing title or content key yields null, replacing the
        // empty-string defaults, while the two flags fall back to false.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            title = mBundle.getString("title");
            content = mBundle.getString("content");
            priceMode = mBundle.getBoolean("isprice",false);
            haveEdit = mBundle.getBoolean("haveEdit",false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.decoration_poster_edit_dialog, container, false);
        // The window is centered here, after inflation, because the dialog exists by the time
        // onCreateView runs.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = view.findViewById(R.id.title);
        contentEdit = view.findViewById(R.id.content);
        cancelView = view.findViewById(R.id.cancel);
        commitView = view.findViewById(R.id.commit);
        titleView.setText(title);

        // With haveEdit the content is real editable text and the cursor is placed after its last
        // character. Otherwise it is only a hint, so committing untouched input reports an empty
        // string.
        if(haveEdit) {
            contentEdit.setText(content);
            if(!TextUtils.isEmpty(content)) {
                contentEdit.setSelection(content.length());
            }
        }else {
            contentEdit.setHint(content);
        }

        if(priceMode) {
            // setFilters replaces every filter already on the field with this single one.
            contentEdit.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a callback the commit button does nothing and the dialog stays open.
                if(callBack==null) {
                    return ;
                }

                // For example, typed 12.5 is reported as ¥12.5, and an empty field as ¥ alone.
                if(priceMode) {
                    callBack.onActionValue("¥"+contentEdit.getText().toString());
                }else {
                    callBack.onActionValue(contentEdit.getText().toString());
                }

                dismissAllowingStateLoss();
            }
        });
    }

    public void setCallBack(ActionCallback callBack) {
        this.callBack = callBack;
    }
}
