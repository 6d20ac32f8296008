/*
 * Binds the title bar and pager views of DecorationChoiceListNewActivity by id, and routes taps on
 * the edit and preview views to goToEdit and goToPrev through ButterKnife's debouncing listeners.
 * unbind clears the fields and listeners, and it can run only once per binding.
 */
package com.quarinex.decoration.theme.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationChoiceListNewActivity_ViewBinding implements Unbinder {
  public DecorationChoiceListNewActivity target;

  public View pageEditView;

  public View pagePrevView;

  @UiThread
  public DecorationChoiceListNewActivity_ViewBinding(DecorationChoiceListNewActivity target) {
    // Uses the window's decor view as the root that every id lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationChoiceListNewActivity_ViewBinding(final DecorationChoiceListNewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given type, naming the field in the message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_page_edit, "method 'goToEdit'");
    // The view is kept so that unbind can detach its listener.
    pageEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_page_prev, "method 'goToPrev'");
    pagePrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToPrev();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationChoiceListNewActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.viewpager = null;

    // Listeners are removed before the references are dropped, so a later tap can no longer reach
    // the activity.
    pageEditView.setOnClickListener(null);
    pageEditView = null;
    pagePrevView.setOnClickListener(null);
    pagePrevView = null;
  }
}
