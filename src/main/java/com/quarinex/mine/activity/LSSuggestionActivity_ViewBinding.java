/*
 * Wires LSSuggestionActivity's title bar, suggestion input and submit button to views found under
 * a root view, and sends submit clicks to the activity's subSuggestion method. The constructor
 * fills the activity's fields. unbind clears those fields, detaches the click listener, and can
 * run only once per binding.
 */
package com.quarinex.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

public class LSSuggestionActivity_ViewBinding implements Unbinder {
  public LSSuggestionActivity target;

  /**
   * Holds the submit view apart from the activity's field, so unbind can still remove its listener
   * after the activity fields are nulled.
   */
  public View viewTvSubmit;

  @UiThread
  public LSSuggestionActivity_ViewBinding(LSSuggestionActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSuggestionActivity_ViewBinding(final LSSuggestionActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.etSuggestContent = Utils.findRequiredViewAsType(source, R.id.et_suggest_content, "field 'etSuggestContent'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'subSuggestion'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    viewTvSubmit = view;
    // Debounced: clicks that arrive before the listener re-enables itself on the next main-thread
    // pass are dropped, which guards subSuggestion against rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.subSuggestion();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSuggestionActivity target = this.target;
    // A second call finds target null and throws, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSuggestContent = null;
    target.tvSubmit = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
