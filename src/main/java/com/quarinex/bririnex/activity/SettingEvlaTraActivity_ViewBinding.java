/*
 * ButterKnife-style view binding for SettingEvlaTraActivity. The constructor looks up each view by
 * id under a root view, fills the activity's view fields, and attaches debouncing click listeners
 * that call the activity's handlers. It keeps every clicked view so unbind can detach the
 * listeners and clear the fields. unbind may run only once; a second call throws.
 */
package com.quarinex.bririnex.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.bririnex.R;
import com.quarinex.component.view.titlebar.TitleBarLayout;

public class SettingEvlaTraActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here is how a repeated unbind is detected.
   */
  public SettingEvlaTraActivity target;

  public View brandView;
  public View scanView;
  public View setNetView;
  public View selectPrintView;
  public View finishView;

  @UiThread
  public SettingEvlaTraActivity_ViewBinding(SettingEvlaTraActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingEvlaTraActivity_ViewBinding(final SettingEvlaTraActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    target.llScanAdd = Utils.findRequiredViewAsType(source, R.id.ll_scan_add, "field 'llScanAdd'", LinearLayout.class);
    // tv_brand is both a field and a click target, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'selectBrand'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    brandView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so selectBrand is not run twice by one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectBrand();
      }
    });
    target.etDeviceId = Utils.findRequiredViewAsType(source, R.id.et_device_id, "field 'etDeviceId'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "", EditText.class);
    target.tvPrintNet = Utils.findRequiredViewAsType(source, R.id.tv_print_net, "field 'tvPrintNet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'scanAdd'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.scanAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_net, "method 'setPrintNet'");
    setNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setPrintNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_print, "method 'selectPrint'");
    selectPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPrint();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'tvFinish'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvFinish();
      }
    });
  }

  /**
   * Clears the activity's view fields and removes every click listener so the views no longer call
   * into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingEvlaTraActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before anything else, so a second call throws instead of touching already cleared
    // fields.
    this.target = null;

    target.titleBar = null;
    target.llScanAdd = null;
    target.tvBrand = null;
    target.etDeviceId = null;
    target.etPwd = null;
    target.tvPrintNet = null;

    brandView.setOnClickListener(null);
    brandView = null;
    scanView.setOnClickListener(null);
    scanView = null;
    setNetView.setOnClickListener(null);
    setNetView = null;
    selectPrintView.setOnClickListener(null);
    selectPrintView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
