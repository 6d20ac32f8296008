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

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds the views and click handlers of LSSettingActivity; unbind undoes both.
 */
public class LSSettingActivity_ViewBinding implements Unbinder {
  public LSSettingActivity target;

  /**
   * Views with click listeners are kept only so that unbind can remove their listeners.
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
    // Uses the window's decor view as the root, so every id in the activity's layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LSSettingActivity_ViewBinding(final LSSettingActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once, cast into its field and kept, so the same instance is
    // bound and later cleared.
    target.titleBar = ViewFinder.findViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarLayout.class);
    view = ViewFinder.findView(source, R.id.addressreturn, "field 'addressreturn' and method 'updateAgreeReturn'");
    target.addressreturn = ViewFinder.castView(view, R.id.addressreturn, "field 'addressreturn'", RelativeLayout.class);
    view2699 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.updateAgreeReturn();
      }
    });
    view = ViewFinder.findView(source, R.id.tv_submit, "field 'tvSubmit' and method 'exitLogin'");
    target.tvSubmit = ViewFinder.castView(view, R.id.tv_submit, "field 'tvSubmit'", TypeFaceTextView.class);
    view3756 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.exitLogin();
      }
    });
    view = ViewFinder.findView(source, R.id.updatepass, "field 'updatepass' and method 'updatePassWord'");
    target.updatepass = ViewFinder.castView(view, R.id.updatepass, "field 'updatepass'", RelativeLayout.class);
    view3799 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.updatePassWord();
      }
    });
    // rbPushSpeak, rbPrint and tvHide get no listener here; onCreate sets theirs.
    target.rbPushSpeak = ViewFinder.findViewAsType(source, R.id.rb_push_speak, "field 'rbPushSpeak'", RadioButton.class);
    target.pushSpeakView = ViewFinder.findView(source, R.id.pushspeak, "field 'pushSpeakView'");
    target.rbPrint = ViewFinder.findViewAsType(source, R.id.rb_print, "field 'rbPrint'", RadioButton.class);
    view = ViewFinder.findView(source, R.id.tv_version, "field 'tvVersion' and method 'checkUpdate'");
    target.tvVersion = ViewFinder.castView(view, R.id.tv_version, "field 'tvVersion'", TypeFaceTextView.class);
    view3769 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.checkUpdate();
      }
    });
    view = ViewFinder.findView(source, R.id.tv_wifi_ip, "field 'tvWifiIp' and method 'configWifiPrint'");
    target.tvWifiIp = ViewFinder.castView(view, R.id.tv_wifi_ip, "field 'tvWifiIp'", TypeFaceTextView.class);
    view3776 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.configWifiPrint();
      }
    });
    target.tvHide = ViewFinder.findViewAsType(source, R.id.tv_hide, "field 'tvHide'", TypeFaceTextView.class);
    view = ViewFinder.findView(source, R.id.rl_cloud_print, "field 'rlEvlaTra' and method 'settingEvlaTra'");
    target.rlEvlaTra = ViewFinder.castView(view, R.id.rl_cloud_print, "field 'rlEvlaTra'", RelativeLayout.class);
    view3368 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.settingEvlaTra();
      }
    });
    target.tvCloudName = ViewFinder.findViewAsType(source, R.id.tv_cloud_name, "field 'tvCloudName'", TextView.class);
    target.rlPrint = ViewFinder.findViewAsType(source, R.id.rl_print, "field 'rlPrint'", RelativeLayout.class);
    view = ViewFinder.findView(source, R.id.rl_bluetooth_setting, "field 'rlPrintPaperWidth' and method 'printerPaperWidth'");
    target.rlPrintPaperWidth = ViewFinder.castView(view, R.id.rl_bluetooth_setting, "field 'rlPrintPaperWidth'", RelativeLayout.class);
    view3364 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.printerPaperWidth();
      }
    });
    target.rlWifiPrint = ViewFinder.findViewAsType(source, R.id.rl_wifi_print, "field 'rlWifiPrint'", RelativeLayout.class);
    target.tvLabelPrinterName = ViewFinder.findViewAsType(source, R.id.tv_label_printer_name, "field 'tvLabelPrinterName'", TypeFaceTextView.class);
    view = ViewFinder.findView(source, R.id.rl_label_printer_select, "field 'rl_label_printer_select' and method 'selectLabelPrinter'");
    target.rl_label_printer_select = ViewFinder.castView(view, R.id.rl_label_printer_select, "field 'rl_label_printer_select'", RelativeLayout.class);
    view3376 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.selectLabelPrinter();
      }
    });
    // These two rows have no field; the view is kept only for unbinding.
    view = ViewFinder.findView(source, R.id.rl_check_net, "method 'checkNet'");
    view3366 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.checkNet();
      }
    });
    view = ViewFinder.findView(source, R.id.rl_clean_cache, "method 'cleanCache'");
    view3367 = view;
    view.setOnClickListener(new ClickListener() {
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
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity holds no views after unbind.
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

    // Listeners are removed because each one refers to the target activity.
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
