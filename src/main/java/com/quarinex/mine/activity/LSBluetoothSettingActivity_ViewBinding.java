/*
 * Connects LSBluetoothSettingActivity's view fields and click handlers to its layout. The
 * constructor looks up each id under the source view and stores the cast views in the activity.
 * For the five clickable rows and buttons it also keeps the raw view here and attaches a
 * debouncing listener that calls the matching activity method. unbind nulls the activity fields,
 * detaches those five listeners and drops the kept views, and it may run only once per binding.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LSBluetoothSettingActivity_ViewBinding implements Unbinder {
  public LSBluetoothSettingActivity target;

  /**
   * The raw clickable views are kept here so unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  public View printerPaperWidthView;

  public View bluetoothSelectView;

  public View printModeView;

  public View jianView;

  public View jiaView;

  @UiThread
  public LSBluetoothSettingActivity_ViewBinding(LSBluetoothSettingActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSBluetoothSettingActivity_ViewBinding(final LSBluetoothSettingActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, then cast, stored and given its
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // The lookup message names both the field and the method bound to this id, so a missing view
    // reports both.
    view = Utils.findRequiredView(source, R.id.rl_printer_paper_width, "field 'rlPrintPaperWidth' and method 'printerPaperWidth'");
    target.rlPrintPaperWidth = Utils.castView(view, R.id.rl_printer_paper_width, "field 'rlPrintPaperWidth'", RelativeLayout.class);
    printerPaperWidthView = view;
    // The debouncing listener guards against double taps, so a quick repeat does not call
    // printerPaperWidth twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printerPaperWidth();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bluetooth_select, "field 'rlBluetoothSelect' and method 'bluetoothSetting'");
    target.rlBluetoothSelect = Utils.castView(view, R.id.rl_bluetooth_select, "field 'rlBluetoothSelect'", RelativeLayout.class);
    bluetoothSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The Bluetooth row opens the activity's bluetoothSetting handler.
        target.bluetoothSetting();
      }
    });
    target.tvBluetoothName = Utils.findRequiredViewAsType(source, R.id.tv_bluetooth_name, "field 'tvBluetoothName'", TypeFaceTextView.class);
    target.tvPrintWidth = Utils.findRequiredViewAsType(source, R.id.tv_print_width, "field 'tvPrintWidth'", TypeFaceTextView.class);
    // The print-mode row is bound to selectPrintBrand, not to a method named after the row.
    view = Utils.findRequiredView(source, R.id.rl_print_mode, "field 'rlPrintMode' and method 'selectPrintBrand'");
    target.rlPrintMode = Utils.castView(view, R.id.rl_print_mode, "field 'rlPrintMode'", RelativeLayout.class);
    printModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectPrintBrand();
      }
    });
    target.tvPrintMode = Utils.findRequiredViewAsType(source, R.id.tv_print_mode, "field 'tvPrintMode'", TypeFaceTextView.class);
    target.rlGoodsLineSpace = Utils.findRequiredViewAsType(source, R.id.rl_goods_line_space, "field 'rlGoodsLineSpace'", RelativeLayout.class);
    target.tvGoodsLineSpace = Utils.findRequiredViewAsType(source, R.id.tv_goods_line_space, "field 'tvGoodsLineSpace'", TypeFaceTextView.class);
    target.rbGoodsLineSpace = Utils.findRequiredViewAsType(source, R.id.rb_goods_line_space, "field 'rbGoodsLineSpace'", SwitchMaterial.class);
    // The minus and plus buttons share the activity's onClick.
    view = Utils.findRequiredView(source, R.id.bt_jian, "field 'tbJian' and method 'onClick'");
    target.tbJian = Utils.castView(view, R.id.bt_jian, "field 'tbJian'", Button.class);
    jianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed on, so the activity's onClick receives which button was
        // pressed.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jia, "field 'tbJia' and method 'onClick'");
    target.tbJia = Utils.castView(view, R.id.bt_jia, "field 'tbJia'", Button.class);
    jiaView = view;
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
    LSBluetoothSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeat unbind throws instead of running twice.
    this.target = null;

    target.titleBar = null;
    target.rlPrintPaperWidth = null;
    target.rlBluetoothSelect = null;
    target.tvBluetoothName = null;
    target.tvPrintWidth = null;
    target.rlPrintMode = null;
    target.tvPrintMode = null;
    target.rlGoodsLineSpace = null;
    target.tvGoodsLineSpace = null;
    target.rbGoodsLineSpace = null;
    target.tbJian = null;
    target.tbJia = null;

    // After the activity fields are cleared, each kept view loses its click listener and is
    // dropped; these are the same view objects that were stored in the activity.
    printerPaperWidthView.setOnClickListener(null);
    printerPaperWidthView = null;
    bluetoothSelectView.setOnClickListener(null);
    bluetoothSelectView = null;
    printModeView.setOnClickListener(null);
    printModeView = null;
    jianView.setOnClickListener(null);
    jianView = null;
    jiaView.setOnClickListener(null);
    jiaView = null;
  }
}
