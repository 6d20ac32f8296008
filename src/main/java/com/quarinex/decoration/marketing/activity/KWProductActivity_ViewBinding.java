/*
 * Binds a KWProductActivity's views to its search, searchEdit and smartRefreshLayout fields and
 * sends search-button clicks to SearchData. It builds on MarketingSearchActivity_ViewBinding,
 * whose constructor runs first and binds the same three views. unbind clears this class's own
 * references, then hands over to the parent's unbind.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.quarinex.decoration.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KWProductActivity_ViewBinding extends MarketingSearchActivity_ViewBinding {
    /**
     * Held until unbind; a null value means the bindings were already cleared.
     */
    public KWProductActivity productActivity;
    public View productSearchView;

    @UiThread
    public KWProductActivity_ViewBinding(KWProductActivity kWProductActivity) {
        // With no explicit root, views are looked up in the window's decor view, so the activity's
        // content view must already be set.
        this(kWProductActivity, kWProductActivity.getWindow().getDecorView());
    }

    @UiThread
    public KWProductActivity_ViewBinding(final KWProductActivity kWProductActivity, View view) {
        super(kWProductActivity, view);
        this.productActivity = kWProductActivity;
        View search = Utils.findRequiredView(view, R.id.search, "field 'search' and method 'SearchData'");
        kWProductActivity.search = Utils.castView(search, R.id.search, "field 'search'", TextView.class);
        this.productSearchView = search;
        // A view keeps only one click listener, so this debounced listener replaces the one the
        // parent constructor set on the same view; both call SearchData.
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                kWProductActivity.SearchData();
            }
        });
        kWProductActivity.searchEdit = Utils.findRequiredViewAsType(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
        kWProductActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        KWProductActivity kWProductActivity = this.productActivity;
        if (kWProductActivity != null) {
            this.productActivity = null;
            kWProductActivity.search = null;
            kWProductActivity.searchEdit = null;
            kWProductActivity.smartRefreshLayout = null;
            this.productSearchView.setOnClickListener(null);
            this.productSearchView = null;
            // The parent's unbind still has its own target, so it clears the same fields again and
            // detaches its own view reference.
            super.unbind();
            return;
        }
        // Reached on a second unbind, because the first one set productActivity to null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
