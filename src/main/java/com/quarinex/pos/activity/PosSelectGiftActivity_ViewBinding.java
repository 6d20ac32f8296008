/*
 * Attaches PosSelectGiftActivity's five view fields, searching the given source view or, by
 * default, the window's decor view. Taps on the ensure, scan and search views all go to the single
 * onClick. Each clickable view is found once, cast into its field, kept in its own holder and
 * given a DebouncingOnClickListener. unbind drops the target, nulls all five fields, then detaches
 * and forgets the three listeners; a second call throws.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.pos.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PosSelectGiftActivity_ViewBinding implements Unbinder {
  public PosSelectGiftActivity target;

  public View tvEnsureView;

  public View ivScanView;

  public View searchView;

  @UiThread
  public PosSelectGiftActivity_ViewBinding(PosSelectGiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosSelectGiftActivity_ViewBinding(final PosSelectGiftActivity target, View source) {
    this.target = target;

    View view;
    // tvJiner and searchEdit get no listener, so they are looked up by type and need no holder
    // field.
    target.tvJiner = Utils.findRequiredViewAsType(source,
        R.id.tv_jiner, "field 'tvJiner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
    target.tvEnsure = Utils.castView(view,
        R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
    tvEnsureView = view;
    // The debouncing listener ignores a tap that follows right after another, so a quick double
    // tap on ensure reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source,
        R.id.search_edit, "field 'searchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onClick'");
    target.ivScan = Utils.castView(view,
        R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view,
        R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    PosSelectGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJiner = null;
    target.tvEnsure = null;
    target.searchEdit = null;
    target.ivScan = null;
    target.search = null;

    // The holders live on the binding rather than the activity, so they can still be reached after
    // target has been cleared.
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
