/*
 * Binds five views of PosNormalReturnFragment from the inflated layout and sets them back to null
 * on unbind.
 */
package com.quarinex.pos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;
import com.quarinex.pos.view.SlideRecyclerView;

import butterknife.internal.Utils;

public class PosNormalReturnFragment_ViewBinding implements Unbinder {

    public PosNormalReturnFragment fragment;

    @UiThread
    public PosNormalReturnFragment_ViewBinding(PosNormalReturnFragment fragment, View source) {

        // Each lookup below throws if its id is missing from the layout or the view has another
        // type, so the layout must contain all five views.
        this.fragment = fragment;

        // Bind fields with ButterKnife.
        fragment.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        fragment.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", TextView.class);
        fragment.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
        // The content list is bound as a SlideRecyclerView, so the view at rv_content must be of
        // that type.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recyclerView'", SlideRecyclerView.class);
        fragment.tv_preset = Utils.findRequiredViewAsType(source, R.id.tv_preset, "field 'tv_preset'", TextView.class);
    }

    /**
     * No base binding is extended here, so unbind only clears these five fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        PosNormalReturnFragment fragment = this.fragment;
        // Keeping the fragment in a field lets this check reject a second unbind; the reference is
        // cleared before the views are.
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
