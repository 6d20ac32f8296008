/*
 * Binds SampleRecyclerActivity to its views: the constructor finds four required views and stores
 * them in the activity's fields, then finds eight buttons and routes each one's clicks to
 * onViewClicked. It keeps the button references so that unbind can detach their listeners and
 * clear every reference. unbind may run only once per binding.
 */
package com.quarinex.common.sample.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.banner.CircleIndicator;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.daldenia.component.R;

public class SampleRecyclerActivity_ViewBinding implements Unbinder {
  public SampleRecyclerActivity target;

  /**
   * Held only so that unbind can remove the click listeners set on these buttons.
   */
  public View addOneButton;
  public View addAllButton;
  public View removeButton;
  public View modifyButton;
  public View addHeaderButton;
  public View removeHeaderButton;
  public View addFooterButton;
  public View removeFooterButton;

  @UiThread
  public SampleRecyclerActivity_ViewBinding(SampleRecyclerActivity target) {
    // With no root given, the search covers the activity window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SampleRecyclerActivity_ViewBinding(final SampleRecyclerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted name only
    // labels that error.
    target.tblTitle = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tblTitle'", TitleBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    // One local is reused for every button: each button is found, stored in its field, and then
    // given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.add_one, "method 'onViewClicked'");
    addOneButton = view;
    // The debouncing listener drops a click that arrives before the main thread has moved past an
    // earlier one, then passes the click to onViewClicked, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_all, "method 'onViewClicked'");
    addAllButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove, "method 'onViewClicked'");
    removeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify, "method 'onViewClicked'");
    modifyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_header, "method 'onViewClicked'");
    addHeaderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_header, "method 'onViewClicked'");
    removeHeaderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_footer, "method 'onViewClicked'");
    addFooterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_footer, "method 'onViewClicked'");
    removeFooterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SampleRecyclerActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the check above catches any later call even while the fields
    // below are still being reset.
    this.target = null;

    target.tblTitle = null;
    target.rvContent = null;
    target.edtSearch = null;
    target.indicator = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    addOneButton.setOnClickListener(null);
    addOneButton = null;
    addAllButton.setOnClickListener(null);
    addAllButton = null;
    removeButton.setOnClickListener(null);
    removeButton = null;
    modifyButton.setOnClickListener(null);
    modifyButton = null;
    addHeaderButton.setOnClickListener(null);
    addHeaderButton = null;
    removeHeaderButton.setOnClickListener(null);
    removeHeaderButton = null;
    addFooterButton.setOnClickListener(null);
    addFooterButton = null;
    removeFooterButton.setOnClickListener(null);
    removeFooterButton = null;
  }
}
