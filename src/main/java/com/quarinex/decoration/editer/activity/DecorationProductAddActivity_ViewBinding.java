/*
 * ButterKnife binding for DecorationProductAddActivity. It finds the confirm button, search field,
 * clear icon and search button in the source view, assigns them to the activity's fields, and
 * attaches a click listener to confirm that calls selectFinish. unbind nulls the fields and
 * detaches that listener, and throws if the bindings were already cleared.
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

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DecorationProductAddActivity_ViewBinding implements Unbinder {
  public DecorationProductAddActivity target;

  /**
   * Kept so that unbind can remove the click listener after target.confirm has been nulled.
   */
  public View confirmView;

  @UiThread
  public DecorationProductAddActivity_ViewBinding(DecorationProductAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationProductAddActivity_ViewBinding(final DecorationProductAddActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'selectFinish'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
    // handling the first one, so a single tap calls selectFinish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.selectFinish();
      }
    });
    target.editProductKeysWord = Utils.findRequiredViewAsType(source, R.id.edit_product_keys_word, "field 'editProductKeysWord'", EditText.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.tvProductSearch = Utils.findRequiredViewAsType(source, R.id.tv_product_search, "field 'tvProductSearch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DecorationProductAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.editProductKeysWord = null;
    target.ivClear = null;
    target.tvProductSearch = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
