/*
 * Finds each view the activity declares with @BindView by its resource id and assigns it to the
 * matching public field, then clears those fields again when unbound. The single-argument
 * constructor binds against the activity's window decor view, while the two-argument one accepts
 * any root view, so bindings must be created after the layout is set.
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

public class PosOrderReturnSettingBatchActivity_ViewBinding implements Unbinder {
    public PosOrderReturnSettingBatchActivity target;

    @UiThread
    public PosOrderReturnSettingBatchActivity_ViewBinding(PosOrderReturnSettingBatchActivity target) {
        // Uses the decor view as the search root so every view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PosOrderReturnSettingBatchActivity_ViewBinding(PosOrderReturnSettingBatchActivity target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing from the layout or the view is not of the
        // given type, naming the field in the message.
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
        PosOrderReturnSettingBatchActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target is nulled on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the activity's references to its views, so bound views should
        // not be used after unbind.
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
