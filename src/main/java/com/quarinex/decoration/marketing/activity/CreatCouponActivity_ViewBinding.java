/*
 * Looks up 28 views of the coupon-creation screen by resource id and stores each one in a field of
 * CreatCouponActivity; unbind later sets the same 28 fields back to null. The one-argument
 * constructor searches the whole window, while the two-argument one searches any given root.
 * Either way the views must already exist, because a missing view, or one of the wrong class,
 * stops the constructor with an exception. A binding can be unbound only once, and the target
 * reference it holds is what marks it as still live.
 */
package com.quarinex.decoration.marketing.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

/**
 * Copies views from the coupon form's layout into its @BindView fields, and
 * clears them again in unbind; one binding serves one activity.
 */
public class CreatCouponActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which relies on its null value to detect a second
     * call.
     */
    private CreatCouponActivity target;

    /**
     * Uses the window's decor view as the search root, so it must be called after the activity has
     * set its content view; called earlier, the first required lookup fails.
     */
    @UiThread
    public CreatCouponActivity_ViewBinding(CreatCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in sequence with no rollback, so if one lookup throws, the fields set
     * before it stay filled.
     */
    @UiThread
    public CreatCouponActivity_ViewBinding(final CreatCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent under source or the view is not of
        // the given class; the quoted field name only goes into that error message.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleBarLayout'", TitleBarLayout.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tvNameLimit = Utils.findRequiredViewAsType(source, R.id.tv_name_limit, "field 'tvNameLimit'", TextView.class);
        target.ivManjian = Utils.findRequiredViewAsType(source, R.id.manjian, "field 'ivManjian'", ImageView.class);
        target.ivWumenkan = Utils.findRequiredViewAsType(source, R.id.wumenkan, "field 'ivWumenkan'", ImageView.class);
        target.rlManjian = Utils.findRequiredViewAsType(source, R.id.rl_manjian, "field 'rlManjian'", RelativeLayout.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etLimitPrice = Utils.findRequiredViewAsType(source, R.id.et_limit_price, "field 'etLimitPrice'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.etCanReceive = Utils.findRequiredViewAsType(source, R.id.et_can_receive, "field 'etCanReceive'", EditText.class);
        target.tvTypeTime = Utils.findRequiredViewAsType(source, R.id.type_time, "field 'tvTypeTime'", TextView.class);
        target.tvTypeDays = Utils.findRequiredViewAsType(source, R.id.type_days, "field 'tvTypeDays'", TextView.class);
        target.rlLimitTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_limit_time_layout, "field 'rlLimitTimeLayout'", RelativeLayout.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
        // Cast to LinearLayout, while the other two layout ids here are cast to RelativeLayout, so
        // changing the element type in the layout alone breaks binding.
        target.rlLimitDaysLayout = Utils.findRequiredViewAsType(source, R.id.rl_limit_days_layout, "field 'rlLimitDaysLayout'", LinearLayout.class);
        target.etDays = Utils.findRequiredViewAsType(source, R.id.et_days, "field 'etDays'", EditText.class);
        target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.last_day, "field 'tvLastDay'", TextView.class);
        target.ivToggleWeichat = Utils.findRequiredViewAsType(source, R.id.toggle_weichat, "field 'ivToggleWeichat'", ImageView.class);
        target.etExplain = Utils.findRequiredViewAsType(source, R.id.et_explain, "field 'etExplain'", EditText.class);
        target.tvExplainLimit = Utils.findRequiredViewAsType(source, R.id.tv_explain_limit, "field 'tvExplainLimit'", TextView.class);
        target.tvCreat = Utils.findRequiredViewAsType(source, R.id.creat, "field 'tvCreat'", TextView.class);
        target.tvStoreTotal = Utils.findRequiredViewAsType(source, R.id.store_total, "field 'tvStoreTotal'", TextView.class);
        // These two use findRequiredView, which checks only that the view exists and does no cast,
        // so these fields receive a plain View.
        target.llChooseAll = Utils.findRequiredView(source, R.id.llChooseAll, "field 'llChooseAll'");
        target.tvChooseAll = Utils.findRequiredView(source, R.id.tv_choose_all, "field 'tvChooseAll'");
        target.tvStoreChoice = Utils.findRequiredViewAsType(source, R.id.store_choice, "field 'tvStoreChoice'", TextView.class);
        // Bound as the project's XLinearLayout type, so the layout element must be that class or a
        // subclass of it.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XLinearLayout.class);
        target.tvMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'tvMore'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is cleared before any views are nulled, so
        // a second call hits the exception instead of running again.
        CreatCouponActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity holds no views after
        // unbinding; a field added above needs a matching line here.
        target.titleBarLayout = null;
        target.etName = null;
        target.tvNameLimit = null;
        target.ivManjian = null;
        target.ivWumenkan = null;
        target.rlManjian = null;
        target.etPrice = null;
        target.etLimitPrice = null;
        target.etNumber = null;
        target.etCanReceive = null;
        target.tvTypeTime = null;
        target.tvTypeDays = null;
        target.rlLimitTimeLayout = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.rlLimitDaysLayout = null;
        target.etDays = null;
        target.tvLastDay = null;
        target.ivToggleWeichat = null;
        target.etExplain = null;
        target.tvExplainLimit = null;
        target.tvCreat = null;
        target.tvStoreTotal = null;
        target.llChooseAll = null;
        target.tvChooseAll = null;
        target.tvStoreChoice = null;
        target.listview = null;
        target.tvMore = null;
    }
}
