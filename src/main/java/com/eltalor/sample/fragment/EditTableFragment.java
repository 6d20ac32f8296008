/*
 * Shown over the editor, the form turns its two fields into counts of at least 1 and hands them to
 * the listener on OK; both OK and back remove the fragment.
 */
package com.eltalor.sample.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eltalor.mricheditor.R;

/**
 * Form over the editor for a table's rows and columns; OK hands both to the listener and closes.
 * An empty or non-numeric field counts as 1.
 */
public class EditTableFragment extends Fragment {

    public EditText etRows;
    public EditText etCols;
    public TableListener listener;
    public Unbinder unbinder;

    public interface TableListener {
        void onTableInserted(int rows, int columns);
    }

    public void setOnTableListener(TableListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_table, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Only a trimmed run of digits is parsed, and the result is raised to 1: "  7 " gives 7 and
     * "0" gives 1. "-3" and "" give 1 without parsing, and "99999999999" overflows int, so
     * parseInt throws and the catch returns 1.
     */
    private static int count(EditText editText) {
        String text = editText.getText().toString().trim();
        try {
            return TextUtils.isDigitsOnly(text) && !text.isEmpty() ? Math.max(Integer.parseInt(text), 1) : 1;
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    public void onClickBack() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onClickOK() {
        if (listener != null) {
            // Both fields are read only at click time, so the last typed values count.
            listener.onTableInserted(count(etRows), count(etCols));
        }
        // Closes whether or not a listener took the table.
        onClickBack();
    }
}
