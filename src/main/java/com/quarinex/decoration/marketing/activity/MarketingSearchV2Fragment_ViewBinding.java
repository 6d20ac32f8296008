/*
 * Connects MarketingSearchV2Fragment's three view fields to views found by id in the inflated
 * layout. ButterKnife's findRequiredViewAsType throws if a view is missing or has another type.
 * unbind nulls those fields and may run only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class MarketingSearchV2Fragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; unbind uses it as the marker for whether bindings are still live.
     */
    public MarketingSearchV2Fragment fragment;

    @UiThread
    public MarketingSearchV2Fragment_ViewBinding(MarketingSearchV2Fragment fragment, View source) {
        this.fragment = fragment;

        fragment.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", LinearLayout.class);
        fragment.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
        fragment.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MarketingSearchV2Fragment fragment = this.fragment;
        if (fragment == null) {
            // A second unbind call fails here instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call is treated as already unbound.
        this.fragment = null;

        fragment.addProduct = null;
        fragment.searchEdit = null;
        fragment.smartRefreshLayout = null;

    }
}
