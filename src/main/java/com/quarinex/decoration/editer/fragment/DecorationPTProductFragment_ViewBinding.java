/*
 * Binds the fragment's six view fields from the inflated layout by id: both filter labels, the
 * keyword box, the clear icon, the search button and the refresh layout. unbind nulls the same
 * fields and marks the binding as cleared, so calling it twice throws.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.internal.Utils;

public class DecorationPTProductFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards signals that the bindings are gone.
   */
  public DecorationPTProductFragment target;

  @UiThread
  public DecorationPTProductFragment_ViewBinding(DecorationPTProductFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if an id is absent from the layout or its
    // view has another type.
    target.tvPinglei = Utils.findRequiredViewAsType(source, R.id.pinglei, "field 'tvPinglei'", TextView.class);
    target.tvPingpai = Utils.findRequiredViewAsType(source, R.id.pingpai, "field 'tvPingpai'", TextView.class);
    target.editProductKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_product_keys_word, "field 'editProductKeysWord'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvProductSearch = Utils.findRequiredViewAsType(source, R.id.tv_product_search, "field 'tvProductSearch'", TextView.class);
    // The refresh layout is bound too, because getDataSuccess and getDataFailed change its
    // visibility.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationPTProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so a repeated unbind fails at the check above.
    this.target = null;

    target.tvPinglei = null;
    target.tvPingpai = null;
    target.editProductKeysWord = null;
    target.ivClear = null;
    target.tvProductSearch = null;
    target.smartRefreshLayout = null;
  }
}
