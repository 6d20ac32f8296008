/*
 * Connects a BargainEditActivity to the views of its edit layout. The constructor finds each view
 * by its R.id, stores it in the activity field of the same name, and routes the save button's
 * clicks to onViewClicked. unbind nulls those fields again and detaches the listener. The field
 * names match the bargain form's, but several ids differ, for example title_bar_layout, rvPicList,
 * tv_save, tv_shouqi and section0 to section3. Each id here must therefore match this activity's
 * own layout.
 */
package com.quarinex.decoration.marketing.activity;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.view.CancelOrderView;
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
 * Copies views from the bargain edit form's layout into its @BindView fields, sends clicks to its @OnClick method, and
 * clears them again in unbind; one binding serves one activity.
 */
public class BargainEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses the null to refuse a second call.
     */
    private BargainEditActivity target;
    /**
     * Collects the views given listeners in the constructor; only tv_save is added to it.
     */
    private final List<View> clickViews = new ArrayList<>();

    /**
     * Uses the decor view of the activity's window as the search root, so setContentView must
     * already have run. Otherwise every required view is missing and the first lookup throws.
     */
    @UiThread
    public BargainEditActivity_ViewBinding(BargainEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if its id is absent under source, and the message
     * quotes the field description. A layout that drops one of these views fails here rather than
     * later with a null field.
     */
    @UiThread
    public BargainEditActivity_ViewBinding(final BargainEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails on a view of the wrong class as well as on a missing one,
        // so changing a view's class in the layout must be matched here.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tvTihuoType, "field 'tvTihuoType'", TextView.class);
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rvPicList, "field 'rvPicList'", RecyclerView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.startTime, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.endTime, "field 'endTime'", TextView.class);
        // Found as a plain View so the single object can be both cast into tvSave and given the
        // click listener. castView throws before the listener is set if tv_save is not a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
        target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
        // The debouncing listener lets one click through and ignores the rest until the main
        // thread has run its reset, so repeated taps in quick succession call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Kept so unbind can remove this listener. The anonymous listener holds target, so leaving
        // it attached keeps the activity reachable from the button.
        clickViews.add(view);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.tv_shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.tv_zhankai, "field 'tvZhankai'", TextView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.settingLayout, "field 'settingLayout'", LinearLayout.class);
        // These rows and sections are assigned without a cast. A missing id still throws, but any
        // view class is accepted.
        target.section0 = Utils.findRequiredView(source, R.id.section0, "field 'section0'");
        target.section1 = Utils.findRequiredView(source, R.id.section1, "field 'section1'");
        target.llLine_spmc = Utils.findRequiredView(source, R.id.llLine_spmc, "field 'llLine_spmc'");
        target.llLine_sptp = Utils.findRequiredView(source, R.id.llLine_sptp, "field 'llLine_sptp'");
        target.llLine_spyj = Utils.findRequiredView(source, R.id.llLine_spyj, "field 'llLine_spyj'");
        target.llLine_kjdj = Utils.findRequiredView(source, R.id.llLine_kjdj, "field 'llLine_kjdj'");
        target.llLine_kksl = Utils.findRequiredView(source, R.id.llLine_kksl, "field 'llLine_kksl'");
        target.llLine_sfsyzs = Utils.findRequiredView(source, R.id.llLine_sfsyzs, "field 'llLine_sfsyzs'");
        target.llLine_twxq = Utils.findRequiredView(source, R.id.llLine_twxq, "field 'llLine_twxq'");
        target.section2 = Utils.findRequiredView(source, R.id.section2, "field 'section2'");
        target.llLine_kssj = Utils.findRequiredView(source, R.id.llLine_kssj, "field 'llLine_kssj'");
        target.llLine_jssj = Utils.findRequiredView(source, R.id.llLine_jssj, "field 'llLine_jssj'");
        target.llLine_kjyxq = Utils.findRequiredView(source, R.id.llLine_kjyxq, "field 'llLine_kjyxq'");
        target.llLine_kjrs = Utils.findRequiredView(source, R.id.llLine_kjrs, "field 'llLine_kjrs'");
        target.llLine_kkcs = Utils.findRequiredView(source, R.id.llLine_kkcs, "field 'llLine_kkcs'");
        target.llLine_hdsm = Utils.findRequiredView(source, R.id.llLine_hdsm, "field 'llLine_hdsm'");
        target.section3 = Utils.findRequiredView(source, R.id.section3, "field 'section3'");
        target.llLine_thmd = Utils.findRequiredView(source, R.id.llLine_thmd, "field 'llLine_thmd'");
        target.llLine_thsj = Utils.findRequiredView(source, R.id.llLine_thsj, "field 'llLine_thsj'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling the field before clearing means a second call hits the IllegalStateException
        // below instead of touching the activity again.
        BargainEditActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The fields are cleared in the same order the constructor set them. A view bound there
        // but not nulled here would stay referenced by the activity after unbind.
        target.titleBarLayout = null;
        target.llContent = null;
        target.tvTihuoType = null;
        target.rvPicList = null;
        target.startTime = null;
        target.endTime = null;
        target.tvSave = null;
        target.cancelOrderView = null;
        target.sendCouponView = null;
        target.shareEarnView = null;
        target.useCouponView = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.settingLayout = null;
        target.section0 = null;
        target.section1 = null;
        target.llLine_spmc = null;
        target.llLine_sptp = null;
        target.llLine_spyj = null;
        target.llLine_kjdj = null;
        target.llLine_kksl = null;
        target.llLine_sfsyzs = null;
        target.llLine_twxq = null;
        target.section2 = null;
        target.llLine_kssj = null;
        target.llLine_jssj = null;
        target.llLine_kjyxq = null;
        target.llLine_kjrs = null;
        target.llLine_kkcs = null;
        target.llLine_hdsm = null;
        target.section3 = null;
        target.llLine_thmd = null;
        target.llLine_thsj = null;
        // Detaches each registered listener, then empties the list so this binding holds no views
        // at all.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews.clear();
    }
}
