/*
 * Finds the three search-screen views by id and stores them in the activity's public fields, then
 * nulls those fields on unbind.
 */
package com.quarinex.decoration.editer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationSearchProductPoolActivity_ViewBinding implements Unbinder {
  public DecorationSearchProductPoolActivity target;

  @UiThread
  public DecorationSearchProductPoolActivity_ViewBinding(
      DecorationSearchProductPoolActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationSearchProductPoolActivity_ViewBinding(
      DecorationSearchProductPoolActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type.
    target.editProductKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_product_keys_word, "field 'editProductKeysWord'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvProductSearch = Utils.findRequiredViewAsType(source, R.id.tv_product_search, "field 'tvProductSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationSearchProductPoolActivity target = this.target;
    // A second unbind throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProductKeysWord = null;
    target.ivClear = null;
    target.tvProductSearch = null;
  }
}
