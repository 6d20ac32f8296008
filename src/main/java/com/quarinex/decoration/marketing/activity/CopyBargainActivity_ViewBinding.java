/*
 * Connects a CopyBargainActivity to the views of its copy layout. The constructor finds each view
 * by its R.id, stores it in the activity field of matching name, and sends the submit button's
 * clicks to onViewClicked. unbind nulls those fields and detaches that one listener. The submit
 * button is kept in a single field rather than a list, since only it gets a listener. Ids often
 * differ from the bargain forms' for the same fields, such as ll_content, setting_layout,
 * tv_start_time, tv_end_time and tv_submit.
 */
package com.quarinex.decoration.marketing.activity;

import com.quarinex.decoration.marketing.view.CancelOrderView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import android.widget.TextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.view.UseCouponView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

/**
 * Copies views from the bargain copy form's layout into its fields, sends the submit button's
 * clicks to onViewClicked, and clears them again in unbind; one binding serves one activity.
 */
public class CopyBargainActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind; a null here makes any later unbind
     * throw.
     */
    private CopyBargainActivity target;
    /**
     * The one view given a listener, kept so unbind can detach it. It is non-null from
     * construction until unbind.
     */
    private View submitView;

    /**
     * Looks the views up under the window's decor view, so this works only after setContentView.
     * Before that the first required lookup throws.
     */
    @UiThread
    public CopyBargainActivity_ViewBinding(CopyBargainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * A missing id throws IllegalStateException naming the field from the description, and a view
     * of the wrong class throws during the cast. Binding thus fails at once instead of leaving a
     * field null.
     */
    @UiThread
    public CopyBargainActivity_ViewBinding(final CopyBargainActivity target, View source) {
        this.target = target;

        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // Stored as plain View, so only the view's presence is checked, not its class.
        target.section0 = Utils.findRequiredView(source, R.id.section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.section1, "field 'section1'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.llLine_spmc, "field 'llLine_spmc'");
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.llLine_sfsyzs, "field 'llLine_sfsyzs'");
        target.llLine_spyj = Utils.findRequiredView(source, R.id.llLine_spyj, "field 'llLine_spyj'");
        target.llLine_kjdj = Utils.findRequiredView(source, R.id.llLine_kjdj, "field 'llLine_kjdj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.llLine_twxq, "field 'llLine_twxq'");
        target.llLine_kksl = Utils.findRequiredView(source, R.id.llLine_kksl, "field 'llLine_kksl'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.llLine_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.section2 = Utils.findRequiredView(source, R.id.section2, "field 'section2'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.llLine_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.llLine_jssj, "field 'llLine_jssj'");
        target.llLine_kkcs = Utils.findRequiredView(source, R.id.llLine_kkcs, "field 'llLine_kkcs'");
        target.llLine_kjrs = Utils.findRequiredView(source, R.id.llLine_kjrs, "field 'llLine_kjrs'");
        target.llLine_kjyxq = Utils.findRequiredView(source, R.id.llLine_kjyxq, "field 'llLine_kjyxq'");
        target.llLine_hdsm = Utils.findRequiredView(source, R.id.llLine_hdsm, "field 'llLine_hdsm'");
        target.section3 = Utils.findRequiredView(source, R.id.section3, "field 'section3'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.llLine_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.llLine_thsj, "field 'llLine_thsj'");
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.use_coupon_view, "field 'useCouponView'", UseCouponView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.send_coupon_view, "field 'sendCouponView'", SendCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.share_earn_view, "field 'shareEarnView'", ShareEarnView.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancel_order_view, "field 'cancelOrderView'", CancelOrderView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.tv_shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tv_tihuo_type, "field 'tvTihuoType'", TextView.class);
        // The start and end times come from tv_start_time and tv_end_time here, although the
        // fields are still named startTime and endTime.
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'endTime'", TextView.class);
        // Fetched untyped so that the same View object is both stored in tvSave and given the
        // listener. The tvSave field is filled from R.id.tv_submit.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_submit, "field 'tvSave'", TextView.class);
        // Saved before the listener is attached. If castView above throws, the constructor stops
        // and no listener is left without a record.
        submitView = view;
        // The debouncing listener accepts one click and ignores the rest until the main thread has
        // run its reset, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target and then nulling the field makes a second call throw before anything is
        // cleared again.
        CopyBargainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Mirrors the constructor's assignments in the same order. A view bound there but left out
        // here would stay referenced by the activity after unbind.
        target.titleBarLayout = null;
        target.llContent = null;
        target.section0 = null;
        target.section1 = null;
        target.llLine_spmc = null;
        target.llLine_sfsyzs = null;
        target.llLine_spyj = null;
        target.llLine_kjdj = null;
        target.llLine_twxq = null;
        target.llLine_kksl = null;
        target.llLine_sptp = null;
        target.rvPicList = null;
        target.section2 = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_kkcs = null;
        target.llLine_kjrs = null;
        target.llLine_kjyxq = null;
        target.llLine_hdsm = null;
        target.section3 = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.useCouponView = null;
        target.sendCouponView = null;
        target.shareEarnView = null;
        target.cancelOrderView = null;
        target.settingLayout = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.tvTihuoType = null;
        target.startTime = null;
        target.endTime = null;
        target.tvSave = null;

        // submitView cannot be null here, because the constructor either set it or threw.
        // Detaching the listener frees the button from holding the activity, and nulling the field
        // releases the button itself.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
