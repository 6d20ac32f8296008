/*
 * Links QuerySalableMarketingListFragment's fields to views in the source layout by id, and routes
 * clicks on the search view to SearchData through a DebouncingOnClickListener. unbind nulls those
 * fields and detaches the click listener. A second call to unbind throws IllegalStateException,
 * because target is already null.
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

public class QuerySalableMarketingListFragment_ViewBinding implements Unbinder {
  public QuerySalableMarketingListFragment target;

  /**
   * The search view is kept here so unbind can remove its click listener after the fragment's
   * field is cleared.
   */
  public View searchClickView;

  @UiThread
  public QuerySalableMarketingListFragment_ViewBinding(final QuerySalableMarketingListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'SearchData'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.SearchData();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuerySalableMarketingListFragment target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.searchEdit = null;
    target.smartRefreshLayout = null;

    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
