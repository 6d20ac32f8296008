/*
 * Shown over the editor, the form passes the trimmed address and display text to the listener on
 * OK, and both OK and back take the fragment off the screen.
 */
package com.eltalor.sample.fragment;

import android.os.Bundle;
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
 * Form over the editor for a link's address and text; OK hands both to the listener and closes.
 */
public class EditHyperlinkFragment extends Fragment {

    public EditText etAddress;
    public EditText etDisplayText;
    public HyperlinkListener listener;
    public Unbinder unbinder;

    public interface HyperlinkListener {
        void onHyperlink(String linkUrl, String linkText);
    }

    public void setOnHyperlinkListener(HyperlinkListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_hyperlink, container, false);
        // The Unbinder is kept for onDestroyView, so that method relies on this one having run
        // first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onClickBack() {
        // The removal is committed without being added to the back stack.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void onClickOK() {
        if (listener != null) {
            // Both fields are trimmed, so an address typed with spaces arrives bare, and empty
            // fields arrive as empty strings.
            listener.onHyperlink(etAddress.getText().toString().trim(), etDisplayText.getText().toString().trim());
        }
        // The form closes even when no listener is set, and what was typed is dropped.
        onClickBack();
    }
}
