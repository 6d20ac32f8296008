/*
 * Binds the search field, search button, scan icon, content list and preset label of
 * PosOrderReturnFragment, and sets them back to null on unbind.
 */
package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosOrderReturnFragment_ViewBinding implements Unbinder {

    public PosOrderReturnFragment fragment;

    @UiThread
    public PosOrderReturnFragment_ViewBinding(PosOrderReturnFragment fragment, View source) {

        // Every lookup below is required: a missing id, or a view of another type, throws during
        // binding.
        this.fragment = fragment;

        // Bind fields with ButterKnife.
        fragment.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        fragment.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        fragment.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
        // Here rv_content only has to be a RecyclerView, matching the field's declared type.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
        fragment.tv_preset = Utils.findRequiredViewAsType(source, R.id.tv_preset, "field 'tv_preset'", TextView.class);
    }

    /**
     * The adapter and layout manager that the fragment creates itself are left alone; only the
     * bound views are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        PosOrderReturnFragment fragment = this.fragment;
        // A second call finds the reference already null and throws instead of clearing twice.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        // Clear ButterKnife-managed views.
        fragment.searchEdit = null;
        fragment.search = null;
        fragment.scan = null;
        fragment.recyclerView = null;
        fragment.tv_preset = null;
    }
}
