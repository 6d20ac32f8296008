/*
 * Connects a CopyBuyingActivity to the views of its group-buying copy layout. The constructor
 * looks up each view by its R.id, stores it in the activity field of matching name, and routes the
 * save button's clicks to onViewClicked. unbind nulls those fields in the same order and removes
 * the one listener it registered. Several fields take ids whose names differ from theirs:
 * startTime and endTime come from tv_right1 and tv_right2, tvShouqi from shouqi, tvZhankai from
 * zhankai, and tvTihuoType from tihuo_type. The layout must already be set, and unbind can run
 * only once.
 */
package com.quarinex.decoration.marketing.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.UseCouponView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies views from the group-buying copy form's layout into its @BindView fields, sends clicks to its @OnClick method, and
 * clears them again in unbind; one binding serves one activity.
 */
public class CopyBuyingActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity between construction and unbind. Its null state is what a second unbind
     * detects.
     */
    private CopyBuyingActivity target;
    /**
     * Lists the views that got a listener in the constructor, so unbind detaches exactly those;
     * only the save button is added.
     */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * Searches from the window's decor view, so it only succeeds after setContentView. Before
     * that, the first missing view throws.
     */
    @UiThread
    public CopyBuyingActivity_ViewBinding(CopyBuyingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws IllegalStateException if its id is absent under source, quoting
     * the description string. A layout change that drops or renames one of these ids therefore
     * fails at bind time rather than as a later null field.
     */
    @UiThread
    public CopyBuyingActivity_ViewBinding(final CopyBuyingActivity target, View source) {
        this.target = target;

        // The title bar comes from R.id.title_bar here. The other bindings read title_bar_layout
        // or titleBarLayout, so each layout's id must match its own binding.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        // Rows are stored as plain View without a cast. Unlike findRequiredViewAsType, this
        // accepts any view class once the id exists.
        target.llLine_zdsms = Utils.findRequiredView(source, R.id.ll_line_zdsms, "field 'llLine_zdsms'");
        target.llLine_spyj = Utils.findRequiredView(source, R.id.ll_line_spyj, "field 'llLine_spyj'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.ll_line_sptp, "field 'llLine_sptp'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.ll_line_spmc, "field 'llLine_spmc'");
        // llXrt and llCjt are cast to LinearLayout, so changing either container's class in the
        // layout makes this throw.
        target.llXrt = Utils.findRequiredViewAsType(source, R.id.ll_xrt, "field 'llXrt'", LinearLayout.class);
        target.llCjt = Utils.findRequiredViewAsType(source, R.id.ll_cjt, "field 'llCjt'", LinearLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llLine_dztj = Utils.findRequiredView(source, R.id.ll_line_dztj, "field 'llLine_dztj'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.ll_line_twxq, "field 'llLine_twxq'");
        // ll_type_1 keeps the id as its field name, unlike the camel-case llLine_ fields around
        // it.
        target.ll_type_1 = Utils.findRequiredView(source, R.id.ll_type_1, "field 'll_type_1'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.ll_line_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.ll_line_thsj, "field 'llLine_thsj'");
        target.llLine_isshow = Utils.findRequiredView(source, R.id.ll_line_isshow, "field 'llLine_isshow'");
        target.llLine_tgsx = Utils.findRequiredView(source, R.id.ll_line_tgsx, "field 'llLine_tgsx'");
        target.llLine_mrzugm = Utils.findRequiredView(source, R.id.ll_line_mrzugm, "field 'llLine_mrzugm'");
        target.llLine_hdsm = Utils.findRequiredView(source, R.id.ll_line_hdsm, "field 'llLine_hdsm'");
        target.llLine_ctrs = Utils.findRequiredView(source, R.id.ll_line_ctrs, "field 'llLine_ctrs'");
        target.llLine_ctmk = Utils.findRequiredView(source, R.id.ll_line_ctmk, "field 'llLine_ctmk'");
        target.llLine_zdcts = Utils.findRequiredView(source, R.id.ll_line_zdcts, "field 'llLine_zdcts'");
        target.llLine_ptj = Utils.findRequiredView(source, R.id.ll_line_ptj, "field 'llLine_ptj'");
        target.llLine_cytj = Utils.findRequiredView(source, R.id.ll_line_cytj, "field 'llLine_cytj'");
        target.llLine_ptyxq = Utils.findRequiredView(source, R.id.ll_line_ptyxq, "field 'llLine_ptyxq'");
        target.llLine_sfzdct = Utils.findRequiredView(source, R.id.ll_line_sfzdct, "field 'llLine_sfzdct'");
        // A separate view from llLine_sfzdct with its own id; both must exist in the layout.
        target.llLine_sfzdct_divider = Utils.findRequiredView(source, R.id.ll_line_sfzdct_divider, "field 'llLine_sfzdct_divider'");
        target.llLine_sfkqct = Utils.findRequiredView(source, R.id.ll_line_sfkqct, "field 'llLine_sfkqct'");
        target.llLine_tjjqrct = Utils.findRequiredView(source, R.id.ll_line_tjjqrct, "field 'llLine_tjjqrct'");
        target.llLine_fwts = Utils.findRequiredView(source, R.id.ll_line_fwts, "field 'llLine_fwts'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.ll_line_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.ll_line_jssj, "field 'llLine_jssj'");
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.ll_line_sfsyzs, "field 'llLine_sfsyzs'");
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.ll_section1, "field 'section1'");
        target.section2 = Utils.findRequiredView(source, R.id.ll_section2, "field 'section2'");
        target.section3 = Utils.findRequiredView(source, R.id.ll_section3, "field 'section3'");
        // section31 takes its view from ll_section3_1, while section4 follows it from ll_section4.
        target.section31 = Utils.findRequiredView(source, R.id.ll_section3_1, "field 'section31'");
        target.section4 = Utils.findRequiredView(source, R.id.ll_section4, "field 'section4'");
        // Fetched untyped so that one View object is both stored in tvSave and given the click
        // listener. castView then rejects it if it is not a TextView, before any listener is
        // attached.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The debouncing listener lets one click through and drops the rest until the main thread
        // has run its reset, so a rapid double tap calls onViewClicked once. The listener keeps a
        // reference to the activity through target.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Recorded so unbind can detach it. Otherwise the button would keep a path back to the
        // activity after its fields are cleared.
        clickViews.add(view);
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        // The time rows are read from tv_right1 and tv_right2, not from ids named after the
        // fields; renaming those ids in the layout must be matched here.
        target.startTime = Utils.findRequiredViewAsType(source, R.id.tv_right1, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.tv_right2, "field 'endTime'", TextView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        // inviteDataView is bound only in this class among these bindings, so a layout without it
        // fails here.
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        // These three TextViews come from ids without a tv_ prefix: shouqi, zhankai and
        // tihuo_type.
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the field be nulled before clearing begins. A second call then fails
        // at the check below instead of running again.
        CopyBuyingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Mirrors the constructor's assignments in the same order. A field added there must be
        // nulled here too, or the activity keeps that view after unbind.
        target.titleBarLayout = null;
        target.llLine_zdsms = null;
        target.llLine_spyj = null;
        target.llLine_sptp = null;
        target.llLine_spmc = null;
        target.llXrt = null;
        target.llCjt = null;
        target.llContent = null;
        target.llLine_dztj = null;
        target.llLine_twxq = null;
        target.ll_type_1 = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        target.llLine_isshow = null;
        target.llLine_tgsx = null;
        target.llLine_mrzugm = null;
        target.llLine_hdsm = null;
        target.llLine_ctrs = null;
        target.llLine_ctmk = null;
        target.llLine_zdcts = null;
        target.llLine_ptj = null;
        target.llLine_cytj = null;
        target.llLine_ptyxq = null;
        target.llLine_sfzdct = null;
        target.llLine_sfzdct_divider = null;
        target.llLine_sfkqct = null;
        target.llLine_tjjqrct = null;
        target.llLine_fwts = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_sfsyzs = null;
        target.section0 = null;
        target.section1 = null;
        target.section2 = null;
        target.section3 = null;
        target.section31 = null;
        target.section4 = null;
        target.tvSave = null;
        target.rvPicList = null;
        target.startTime = null;
        target.endTime = null;
        target.useCouponView = null;
        target.cancelOrderView = null;
        target.shareEarnView = null;
        target.sendCouponView = null;
        target.inviteDataView = null;
        target.settingLayout = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.tvTihuoType = null;
        // Removing the listener breaks the button's link to the activity, and clearing the list
        // leaves the binding holding no views.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
