/*
 * Connects PosterCategoryFragment's recyclerView to the view with id recycler_view inside the
 * inflated layout, and clears that field again on unbind.
 */
package com.quarinex.decoration.poster.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class PosterCategoryFragment_ViewBinding implements Unbinder {
  public PosterCategoryFragment target;

  @UiThread
  public PosterCategoryFragment_ViewBinding(PosterCategoryFragment target, View source) {
    this.target = target;

    // Throws if the view is absent or is not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterCategoryFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
