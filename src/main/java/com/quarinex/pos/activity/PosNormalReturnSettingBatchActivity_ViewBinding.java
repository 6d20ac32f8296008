/*
 * Binds each annotated view field of PosNormalReturnSettingBatchActivity to its view in the
 * layout, and clears those fields again on unbind. The one-argument constructor searches the
 * window's decor view, and the two-argument form searches any given root. Binding must run before
 * the activity's onCreate body touches the fields.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.R;

import butterknife.internal.Utils;

public class PosNormalReturnSettingBatchActivity_ViewBinding implements Unbinder {
  public PosNormalReturnSettingBatchActivity target;

  @UiThread
  public PosNormalReturnSettingBatchActivity_ViewBinding(
      PosNormalReturnSettingBatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosNormalReturnSettingBatchActivity_ViewBinding(
      PosNormalReturnSettingBatchActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and names the
    // field in the message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.batchno = Utils.findRequiredViewAsType(source, R.id.batchno, "field 'batchno'", EditText.class);
    target.tvStartime = Utils.findRequiredViewAsType(source, R.id.stime, "field 'tvStartime'", TextView.class);
    target.tvEndtime = Utils.findRequiredViewAsType(source, R.id.etime, "field 'tvEndtime'", TextView.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.comfirm = Utils.findRequiredViewAsType(source, R.id.comfirm, "field 'comfirm'", TextView.class);
    target.val_barcode = Utils.findRequiredViewAsType(source, R.id.val_barcode, "field 'val_barcode'", EditText.class);
    target.iv_subtract = Utils.findRequiredViewAsType(source, R.id.iv_subtract, "field 'iv_subtract'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosNormalReturnSettingBatchActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.titleBarLayout = null;
    target.batchno = null;
    target.tvStartime = null;
    target.tvEndtime = null;
    target.number = null;
    target.comfirm = null;
    target.val_barcode = null;
    target.iv_subtract = null;
    target.iv_add = null;
    target.iv_scan = null;
  }
}
