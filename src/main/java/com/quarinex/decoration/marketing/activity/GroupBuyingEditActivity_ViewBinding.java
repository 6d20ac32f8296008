/*
 * Copies the views of the group-buying edit screen onto the fields of GroupBuyingEditActivity and
 * makes taps on the save button call its onViewClicked. The view lookups and the listener setup
 * all happen in the constructor. The save view is also kept in viewTvSave so that unbind can
 * remove its listener later. Once bound, the activity reads these fields directly. unbind clears
 * every field and may run only once for each binding.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the save view only so that unbind can undo what the constructor set up.
 */
public class GroupBuyingEditActivity_ViewBinding implements Unbinder {
    /**
     * Points to the bound activity until unbind sets it to null; that null is what makes a second
     * unbind throw.
     */
    public GroupBuyingEditActivity target;
    /**
     * Keeps the raw save view apart from target.tvSave, because unbind nulls the activity field
     * before it detaches this view's listener.
     */
    public View viewTvSave;

    /**
     * Binds against the window's decor view, so the activity's layout must already be set;
     * otherwise the required lookups below find nothing and throw.
     */
    @UiThread
    public GroupBuyingEditActivity_ViewBinding(GroupBuyingEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupBuyingEditActivity_ViewBinding(final GroupBuyingEditActivity target, View source) {
        // Stores the target before any lookup, so a throw from a later lookup leaves the target
        // already recorded.
        this.target = target;
        // Each required lookup throws if the id is missing from the tree or the view has the wrong
        // type, and the error names the field in quotes.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // The section and line rows are bound as plain View with no cast, so any view type with
        // that id is accepted.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.section2 = Utils.findRequiredView(source, R.id.ll_section2, "field 'section2'");
        target.section3 = Utils.findRequiredView(source, R.id.ll_section3, "field 'section3'");
        // section31 is bound from the separate ll_section3_1 id, not from ll_section3.
        target.section31 = Utils.findRequiredView(source, R.id.ll_section3_1, "field 'section31'");
        target.section4 = Utils.findRequiredView(source, R.id.ll_section4, "field 'section4'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_ptj = Utils.findRequiredView(source, R.id.ll_line_ptj, "field 'llLine_ptj'");
        target.llLine_isshow = Utils.findRequiredView(source, R.id.ll_line_isshow, "field 'llLine_isshow'");
        target.llLine_dztj = Utils.findRequiredView(source, R.id.ll_line_dztj, "field 'llLine_dztj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        target.llLine_zdsms = Utils.findRequiredView(source, R.id.ll_line_zdsms, "field 'llLine_zdsms'");
        target.llLine_fwts = Utils.findRequiredView(source, R.id.ll_line_fwts, "field 'llLine_fwts'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_ptyxq = Utils.findRequiredView(source, R.id.ll_line_ptyxq, "field 'llLine_ptyxq'");
        target.llLine_ctrs = Utils.findRequiredView(source, R.id.ll_line_ctrs, "field 'llLine_ctrs'");
        target.llLine_ctmk = Utils.findRequiredView(source, R.id.ll_line_ctmk, "field 'llLine_ctmk'");
        target.llLine_tgsx = Utils.findRequiredView(source, R.id.ll_line_tgsx, "field 'llLine_tgsx'");
        target.llLine_zdcts = Utils.findRequiredView(source, R.id.ll_line_zdcts, "field 'llLine_zdcts'");
        target.llLine_mrzugm = Utils.findRequiredView(source, R.id.ll_line_mrzugm, "field 'llLine_mrzugm'");
        target.llLine_sfkqct = Utils.findRequiredView(source, R.id.ll_line_sfkqct, "field 'llLine_sfkqct'");
        target.llLine_tjjqrct = Utils.findRequiredView(source, R.id.ll_line_tjjqrct, "field 'llLine_tjjqrct'");
        target.llLine_sfzdct = Utils.findRequiredView(source, R.id.ll_line_sfzdct, "field 'llLine_sfzdct'");
        // The divider under the sfzdct line has its own id, so it is bound separately from its
        // row.
        target.llLine_sfzdct_divider = Utils.findRequiredView(source, R.id.ll_line_sfzdct_divider, "field 'llLine_sfzdct_divider'");
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");
        target.ll_type_1 = Utils.findRequiredView(source, R.id.ll_type_1, "field 'll_type_1'");
        target.llLine_cytj = Utils.findRequiredView(source, R.id.ll_line_cytj, "field 'llLine_cytj'");
        target.llLine_hdsm = Utils.findRequiredView(source, R.id.ll_line_hdsm, "field 'llLine_hdsm'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        // startTime and endTime come from the generic ids tv_right1 and tv_right2, and the lookup
        // returns the first view in the tree with each id.
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'endTime'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.llXrt = Utils.findRequiredViewAsType(source, R.id.ll_xrt, "field 'llXrt'", LinearLayout.class);
        target.llCjt = Utils.findRequiredViewAsType(source, R.id.ll_cjt, "field 'llCjt'", LinearLayout.class);
        // Looks the save view up once, untyped, because the same view serves the field and the
        // click listener; the message names both, so a missing id reports each use.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        // castView then applies the TextView type check to the view already found.
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // Kept here because unbind needs this view after target.tvSave has been nulled.
        this.viewTvSave = view;
        // The debouncing listener ignores further clicks on any debouncing listener until the main
        // thread handles the reset it posts, so quick repeated taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls the constructor's final target parameter rather than this.target; unbind
                // removes this listener, so the call does not outlive the binding.
                target.onViewClicked();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Reads the target into a local so it can be checked and then used after this.target is
        // cleared.
        GroupBuyingEditActivity target = this.target;
        // A second unbind finds null here and throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the binding's own reference first, so that any later unbind hits the check above.
        this.target = null;
        // After these assignments, activity code that still touches a bound field gets null, so it
        // must not run after unbind.
        target.titleBarLayout = null;
        target.llContent = null;
        target.section0 = null;
        target.section1 = null;
        target.section2 = null;
        target.section3 = null;
        target.section31 = null;
        target.section4 = null;
        target.llLine_spmc = null;
        target.llLine_sptp = null;
        target.rvPicList = null;
        target.llLine_spyj = null;
        target.llLine_ptj = null;
        target.llLine_isshow = null;
        target.llLine_dztj = null;
        target.llLine_twxq = null;
        target.llLine_zdsms = null;
        target.llLine_fwts = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_ptyxq = null;
        target.llLine_ctrs = null;
        target.llLine_ctmk = null;
        target.llLine_tgsx = null;
        target.llLine_zdcts = null;
        target.llLine_mrzugm = null;
        target.llLine_sfkqct = null;
        target.llLine_tjjqrct = null;
        target.llLine_sfzdct = null;
        target.llLine_sfzdct_divider = null;
        target.llLine_sfsyzs = null;
        target.ll_type_1 = null;
        target.llLine_cytj = null;
        target.llLine_hdsm = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.startTime = null;
        target.endTime = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.settingLayout = null;
        target.tvTihuoType = null;
        target.useCouponView = null;
        target.sendCouponView = null;
        target.shareEarnView = null;
        target.inviteDataView = null;
        target.cancelOrderView = null;
        target.llXrt = null;
        target.llCjt = null;
        target.tvSave = null;
        // Detaches the listener through the saved view, because target.tvSave is already null at
        // this point.
        this.viewTvSave.setOnClickListener(null);
        this.viewTvSave = null;
    }
}
