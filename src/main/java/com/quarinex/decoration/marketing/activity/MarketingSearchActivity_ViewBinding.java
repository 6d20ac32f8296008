/*
 * Connects a MarketingSearchActivity to its views: the constructor finds the search button, the
 * query EditText and the SmartRefreshLayout, stores them in the activity's fields, and sends
 * debounced button clicks to SearchData. unbind undoes this once, nulling the fields and the
 * listener. Subclasses such as KWProductActivity_ViewBinding extend it and must call this unbind,
 * as @CallSuper requires.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarketingSearchActivity_ViewBinding implements Unbinder {
    public MarketingSearchActivity target;
    /**
     * Kept apart from the activity's field so that unbind can still detach the click listener
     * after the activity's references are cleared.
     */
    public View searchView;

    @UiThread
    public MarketingSearchActivity_ViewBinding(MarketingSearchActivity marketingSearchActivity) {
        this(marketingSearchActivity, marketingSearchActivity.getWindow().getDecorView());
    }

    @UiThread
    public MarketingSearchActivity_ViewBinding(final MarketingSearchActivity marketingSearchActivity, View view) {
        this.target = marketingSearchActivity;
        // findRequiredView throws if R.id.search is absent, and the description string names the
        // field and method in that error.
        View search = Utils.findRequiredView(view, R.id.search, "field 'search' and method 'SearchData'");
        marketingSearchActivity.search = Utils.castView(search, R.id.search, "field 'search'", TextView.class);
        this.searchView = search;
        // The debouncing listener ignores a click that arrives while a previous one is still being
        // debounced, so a quick double tap starts only one search.
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                marketingSearchActivity.SearchData();
            }
        });
        marketingSearchActivity.searchEdit = Utils.findRequiredViewAsType(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
        marketingSearchActivity.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketingSearchActivity marketingSearchActivity = this.target;
        // The null check makes unbind one-shot: the first call clears target, and any later call
        // throws IllegalStateException.
        if (marketingSearchActivity != null) {
            this.target = null;
            marketingSearchActivity.search = null;
            marketingSearchActivity.searchEdit = null;
            marketingSearchActivity.smartRefreshLayout = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
