/*
 * Binds LSSettingActivity's annotated fields to views found under a root view and attaches click
 * listeners that call the activity's handler methods; unbind undoes both. The constructor must run
 * after the layout is inflated, because every lookup is a required one, and Butterknife throws
 * when an id is absent. Each clickable view is kept in its own field so that unbind can remove its
 * listener and drop the reference. The same unbind call also nulls the activity's fields.
 */
package com.quarinex.mine.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LSSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bindings; it becomes null after unbind, which is how a second
   * unbind is detected.
   */
  public LSSettingActivity target;

  /**
   * These ten fields hold the views that carry a click listener, kept only so unbind can detach
   * them; for rl_check_net and rl_clean_cache they are the only references, since the activity has
   * no field for those views.
   */
  public View view2699;

  public View view3756;

  public View view3799;

  public View view3769;

  public View view3776;

  public View view3368;

  public View view3364;

  public View view3376;

  public View view3366;

  public View view3367;

  @UiThread
  public LSSettingActivity_ViewBinding(LSSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSettingActivity_ViewBinding(final LSSettingActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    // A view with both a field and a handler is found once, cast to the field's type, stored, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.addressreturn, "field 'addressreturn' and method 'updateAgreeReturn'");
    target.addressreturn = Utils.castView(view, R.id.addressreturn, "field 'addressreturn'", RelativeLayout.class);
    view2699 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread enables clicks again,
    // so a fast double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAgreeReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'exitLogin'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    view3756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.updatepass, "field 'updatepass' and method 'updatePassWord'");
    target.updatepass = Utils.castView(view, R.id.updatepass, "field 'updatepass'", RelativeLayout.class);
    view3799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassWord();
      }
    });
    // Views without a click handler are found and cast in a single step.
    target.rbPushSpeak = Utils.findRequiredViewAsType(source, R.id.rb_push_speak, "field 'rbPushSpeak'", RadioButton.class);
    target.pushSpeakView = Utils.findRequiredView(source, R.id.pushspeak, "field 'pushSpeakView'");
    target.rbPrint = Utils.findRequiredViewAsType(source, R.id.rb_print, "field 'rbPrint'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tvVersion' and method 'checkUpdate'");
    target.tvVersion = Utils.castView(view, R.id.tv_version, "field 'tvVersion'", TypeFaceTextView.class);
    view3769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wifi_ip, "field 'tvWifiIp' and method 'configWifiPrint'");
    target.tvWifiIp = Utils.castView(view, R.id.tv_wifi_ip, "field 'tvWifiIp'", TypeFaceTextView.class);
    view3776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.configWifiPrint();
      }
    });
    target.tvHide = Utils.findRequiredViewAsType(source, R.id.tv_hide, "field 'tvHide'", TypeFaceTextView.class);
    // The cloud print row fills the rlEvlaTra field and calls the settingEvlaTra handler.
    view = Utils.findRequiredView(source, R.id.rl_cloud_print, "field 'rlEvlaTra' and method 'settingEvlaTra'");
    target.rlEvlaTra = Utils.castView(view, R.id.rl_cloud_print, "field 'rlEvlaTra'", RelativeLayout.class);
    view3368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingEvlaTra();
      }
    });
    target.tvCloudName = Utils.findRequiredViewAsType(source, R.id.tv_cloud_name, "field 'tvCloudName'", TextView.class);
    target.rlPrint = Utils.findRequiredViewAsType(source, R.id.rl_print, "field 'rlPrint'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_bluetooth_setting, "field 'rlPrintPaperWidth' and method 'printerPaperWidth'");
    target.rlPrintPaperWidth = Utils.castView(view, R.id.rl_bluetooth_setting, "field 'rlPrintPaperWidth'", RelativeLayout.class);
    view3364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.printerPaperWidth();
      }
    });
    target.rlWifiPrint = Utils.findRequiredViewAsType(source, R.id.rl_wifi_print, "field 'rlWifiPrint'", RelativeLayout.class);
    target.tvLabelPrinterName = Utils.findRequiredViewAsType(source, R.id.tv_label_printer_name, "field 'tvLabelPrinterName'", TypeFaceTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_label_printer_select, "field 'rl_label_printer_select' and method 'selectLabelPrinter'");
    target.rl_label_printer_select = Utils.castView(view, R.id.rl_label_printer_select, "field 'rl_label_printer_select'", RelativeLayout.class);
    view3376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLabelPrinter();
      }
    });
    // Method-only binding: the activity has no field for this view, so it is kept only in its
    // listener field.
    view = Utils.findRequiredView(source, R.id.rl_check_net, "method 'checkNet'");
    view3366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.checkNet();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    view3367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cleanCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LSSettingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all seventeen bound fields so the activity no longer holds the views.
    target.titleBar = null;
    target.addressreturn = null;
    target.tvSubmit = null;
    target.updatepass = null;
    target.rbPushSpeak = null;
    target.pushSpeakView = null;
    target.rbPrint = null;
    target.tvVersion = null;
    target.tvWifiIp = null;
    target.tvHide = null;
    target.rlEvlaTra = null;
    target.tvCloudName = null;
    target.rlPrint = null;
    target.rlPrintPaperWidth = null;
    target.rlWifiPrint = null;
    target.tvLabelPrinterName = null;
    target.rl_label_printer_select = null;

    // Each listener is removed before its view is dropped, so the views no longer hold listeners
    // that reference the activity.
    view2699.setOnClickListener(null);
    view2699 = null;
    view3756.setOnClickListener(null);
    view3756 = null;
    view3799.setOnClickListener(null);
    view3799 = null;
    view3769.setOnClickListener(null);
    view3769 = null;
    view3776.setOnClickListener(null);
    view3776 = null;
    view3368.setOnClickListener(null);
    view3368 = null;
    view3364.setOnClickListener(null);
    view3364 = null;
    view3376.setOnClickListener(null);
    view3376 = null;
    view3366.setOnClickListener(null);
    view3366 = null;
    view3367.setOnClickListener(null);
    view3367 = null;
  }
}
