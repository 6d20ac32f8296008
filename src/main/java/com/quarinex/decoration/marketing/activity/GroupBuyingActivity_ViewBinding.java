/*
 * Connects a GroupBuyingActivity to its layout: the two-argument constructor looks up each view by
 * resource id under a root view, stores it in the matching activity field and wires the save
 * button to the activity's onViewClicked, and unbind later undoes all of it. The binder keeps the
 * activity and the save view so that unbind can null every field and detach the click listener. It
 * must be constructed after the activity's content view is set, and unbind may run only once per
 * binder.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;

public class GroupBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that bindings were
     * already cleared.
     */
    public GroupBuyingActivity activity;
    /**
     * Kept apart from activity.tvSave because unbind nulls that field first and still needs the
     * view to remove its click listener.
     */
    public View saveView;

    /**
     * Searches the whole window by using the decor view as root, so it only finds views once the
     * activity has set its content view.
     */
    @UiThread
    public GroupBuyingActivity_ViewBinding(GroupBuyingActivity GroupBuyingActivity) {
        this(GroupBuyingActivity, GroupBuyingActivity.getWindow().getDecorView());
    }

    /**
     * Assigns the activity's fields directly, so those fields must not be private; source may be
     * any view that contains the whole layout.
     */
    @UiThread
    public GroupBuyingActivity_ViewBinding(final GroupBuyingActivity activity, View source) {
        this.activity = activity;
        // Every lookup here is required: if an id is absent under source, or the view is not of
        // the requested class, it throws IllegalStateException whose message includes the quoted
        // field description, so the layout must contain all of these ids.
        activity.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        activity.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        // findRequiredView returns a plain View, so these container fields are only checked for
        // presence, not for type.
        activity.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        activity.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        activity.section2 = Utils.findRequiredView(source, R.id.ll_section2, "field 'section2'");
        activity.section3 = Utils.findRequiredView(source, R.id.ll_section3, "field 'section3'");
        activity.section31 = Utils.findRequiredView(source, R.id.ll_section3_1, "field 'section31'");
        activity.section4 = Utils.findRequiredView(source, R.id.ll_section4, "field 'section4'");
        activity.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        activity.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        activity.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        activity.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        activity.llLine_ptj = Utils.findRequiredView(source, R.id.ll_line_ptj, "field 'llLine_ptj'");
        activity.llLine_isshow = Utils.findRequiredView(source, R.id.ll_line_isshow, "field 'llLine_isshow'");
        activity.llLine_dztj = Utils.findRequiredView(source, R.id.ll_line_dztj, "field 'llLine_dztj'");
        activity.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        activity.llLine_zdsms = Utils.findRequiredView(source, R.id.ll_line_zdsms, "field 'llLine_zdsms'");
        activity.llLine_fwts = Utils.findRequiredView(source, R.id.ll_line_fwts, "field 'llLine_fwts'");
        activity.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        activity.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        activity.llLine_ptyxq = Utils.findRequiredView(source, R.id.ll_line_ptyxq, "field 'llLine_ptyxq'");
        activity.llLine_ctrs = Utils.findRequiredView(source, R.id.ll_line_ctrs, "field 'llLine_ctrs'");
        activity.llLine_ctmk = Utils.findRequiredView(source, R.id.ll_line_ctmk, "field 'llLine_ctmk'");
        activity.llLine_tgsx = Utils.findRequiredView(source, R.id.ll_line_tgsx, "field 'llLine_tgsx'");
        activity.llLine_zdcts = Utils.findRequiredView(source, R.id.ll_line_zdcts, "field 'llLine_zdcts'");
        activity.llLine_mrzugm = Utils.findRequiredView(source, R.id.ll_line_mrzugm, "field 'llLine_mrzugm'");
        activity.llLine_sfkqct = Utils.findRequiredView(source, R.id.ll_line_sfkqct, "field 'llLine_sfkqct'");
        activity.llLine_tjjqrct = Utils.findRequiredView(source, R.id.ll_line_tjjqrct, "field 'llLine_tjjqrct'");
        activity.llLine_sfzdct = Utils.findRequiredView(source, R.id.ll_line_sfzdct, "field 'llLine_sfzdct'");
        activity.llLine_sfzdct_divider = Utils.findRequiredView(source, R.id.ll_line_sfzdct_divider, "field 'llLine_sfzdct_divider'");
        activity.llLine_sfsyzs = Utils.findRequiredView(source, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");
        activity.ll_type_1 = Utils.findRequiredView(source, R.id.ll_type_1, "field 'll_type_1'");
        activity.llLine_cytj = Utils.findRequiredView(source, R.id.ll_line_cytj, "field 'llLine_cytj'");
        activity.llLine_hdsm = Utils.findRequiredView(source, R.id.ll_line_hdsm, "field 'llLine_hdsm'");
        activity.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        activity.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        // The start and end time fields depend on the ids tv_right1 and tv_right2 keeping those
        // names in the layout.
        activity.startTime = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'startTime'", TextView.class);
        activity.endTime = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'endTime'", TextView.class);
        activity.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        activity.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        activity.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        activity.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
        // The custom view classes are type-checked here at bind time, so a layout element of
        // another type fails at once rather than when the activity first uses it.
        activity.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        activity.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        activity.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        activity.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        activity.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        activity.llXrt = Utils.findRequiredViewAsType(source, R.id.ll_xrt, "field 'llXrt'", LinearLayout.class);
        activity.llCjt = Utils.findRequiredViewAsType(source, R.id.ll_cjt, "field 'llCjt'", LinearLayout.class);
        // One lookup serves both the tvSave field and the click binding, which is why the
        // description names both.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        activity.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        saveView = view;
        // DebouncingOnClickListener ignores rapid repeated taps, so a quick series of taps on save
        // does not call onViewClicked for each tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener captures the final activity parameter, which is why unbind must
                // remove it to stop the view from holding the activity.
                activity.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the field into a local before clearing it so the rest of unbind can still reach
        // the activity.
        GroupBuyingActivity activity = this.activity;
        // A second call finds null here and throws, so each binder must be unbound exactly once.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared before the fields so the binder already counts as unbound while the views
            // are being released.
            this.activity = null;
            // After this, any activity code that touches these fields sees null instead of the old
            // views.
            activity.titleBarLayout = null;
            activity.llContent = null;
            activity.section0 = null;
            activity.section1 = null;
            activity.section2 = null;
            activity.section3 = null;
            activity.section31 = null;
            activity.section4 = null;
            activity.llLine_spmc = null;
            activity.llLine_sptp = null;
            activity.rvPicList = null;
            activity.llLine_spyj = null;
            activity.llLine_ptj = null;
            activity.llLine_isshow = null;
            activity.llLine_dztj = null;
            activity.llLine_twxq = null;
            activity.llLine_zdsms = null;
            activity.llLine_fwts = null;
            activity.llLine_kssj = null;
            activity.llLine_jssj = null;
            activity.llLine_ptyxq = null;
            activity.llLine_ctrs = null;
            activity.llLine_ctmk = null;
            activity.llLine_tgsx = null;
            activity.llLine_zdcts = null;
            activity.llLine_mrzugm = null;
            activity.llLine_sfkqct = null;
            activity.llLine_tjjqrct = null;
            activity.llLine_sfzdct = null;
            activity.llLine_sfzdct_divider = null;
            activity.llLine_sfsyzs = null;
            activity.ll_type_1 = null;
            activity.llLine_cytj = null;
            activity.llLine_hdsm = null;
            activity.llLine_thmd = null;
            activity.llLine_thsj = null;
            activity.startTime = null;
            activity.endTime = null;
            activity.tvShouqi = null;
            activity.tvZhankai = null;
            activity.settingLayout = null;
            activity.tvTihuoType = null;
            activity.useCouponView = null;
            activity.sendCouponView = null;
            activity.shareEarnView = null;
            activity.inviteDataView = null;
            activity.cancelOrderView = null;
            activity.llXrt = null;
            activity.llCjt = null;
            activity.tvSave = null;
            // Without this the save view would keep calling the activity's onViewClicked after the
            // fields are cleared.
            saveView.setOnClickListener(null);
            saveView = null;
        }
    }
}
