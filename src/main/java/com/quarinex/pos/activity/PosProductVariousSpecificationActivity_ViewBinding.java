/*
 * Binds the title bar, icon, three text lines and sku group of
 * PosProductVariousSpecificationActivity, and routes the ensure button to its onClick. unbind
 * nulls those fields and removes the button's listener, and it throws if it is called twice.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;
import com.quarinex.pos.view.SkuGroupLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosProductVariousSpecificationActivity_ViewBinding implements Unbinder {
  public PosProductVariousSpecificationActivity target;

  /**
   * Kept only so unbind can take the click listener off the ensure button.
   */
  public View ensureView;

  @UiThread
  public PosProductVariousSpecificationActivity_ViewBinding(
      PosProductVariousSpecificationActivity target) {
    // The decor view is the search root, so the activity's content view must be set first or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductVariousSpecificationActivity_ViewBinding(
      final PosProductVariousSpecificationActivity target, View source) {
    this.target = target;

    View view;
    // All fields are bound before the click listener is attached, so no click can reach onClick
    // while they are still unset.
    target.tbl_title = Utils.findRequiredViewAsType(source, R.id.tbl_title, "field 'tbl_title'", TitleBarLayout.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_bm = Utils.findRequiredViewAsType(source, R.id.tv_bm, "field 'tv_bm'", TextView.class);
    target.tv_tm = Utils.findRequiredViewAsType(source, R.id.tv_tm, "field 'tv_tm'", TextView.class);
    target.ly_sku = Utils.findRequiredViewAsType(source, R.id.ly_sku, "field 'ly_sku'", SkuGroupLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
    ensureView = view;
    // The debouncing listener ignores rapid repeat taps, so one burst of taps triggers a single
    // confirmSku or finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PosProductVariousSpecificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any second unbind throw at the check above.
    this.target = null;

    target.tbl_title = null;
    target.iv_icon = null;
    target.tv_title = null;
    target.tv_bm = null;
    target.tv_tm = null;
    target.ly_sku = null;

    // Drops the listener, whose anonymous class holds the activity.
    ensureView.setOnClickListener(null);
    ensureView = null;
  }
}
