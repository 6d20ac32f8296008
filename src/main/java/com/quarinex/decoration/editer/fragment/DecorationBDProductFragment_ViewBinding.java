/*
 * Binds the fragment's four view fields from the inflated layout by id. unbind later sets them
 * back to null and marks the binding as cleared.
 */
package com.quarinex.decoration.editer.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.decoration.R;

import butterknife.internal.Utils;

public class DecorationBDProductFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards means the bindings were already cleared.
   */
  public DecorationBDProductFragment target;

  @UiThread
  public DecorationBDProductFragment_ViewBinding(DecorationBDProductFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is missing from the layout or the
    // view has another type.
    target.editProductKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_product_keys_word, "field 'editProductKeysWord'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvProductSearch = Utils.findRequiredViewAsType(source, R.id.tv_product_search, "field 'tvProductSearch'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_productmanage, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationBDProductFragment target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editProductKeysWord = null;
    target.ivClear = null;
    target.tvProductSearch = null;
    target.tvCommit = null;
  }
}
