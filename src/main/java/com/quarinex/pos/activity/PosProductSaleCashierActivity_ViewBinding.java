/*
 * Binds the cashier screen's views to fields of PosProductSaleCashierActivity and clears them
 * again. The two-argument constructor looks up each view by id under a root view, casts it to the
 * field's type and assigns it. unbind nulls the same fields so the activity no longer holds its
 * views. The calls form a pair: bind once, then unbind once, because a second unbind throws. Every
 * lookup is required, so if the layout lacks any listed id the whole bind fails rather than
 * leaving one field null.
 */
package com.quarinex.pos.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.pos.R;

import butterknife.internal.Utils;

/**
 * Holds the activity from bind until unbind; a null target means the bindings were already
 * cleared.
 */
public class PosProductSaleCashierActivity_ViewBinding implements Unbinder {
  public PosProductSaleCashierActivity target;

  @UiThread
  public PosProductSaleCashierActivity_ViewBinding(PosProductSaleCashierActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PosProductSaleCashierActivity_ViewBinding(PosProductSaleCashierActivity target,
      View source) {
    // The target is stored before any lookup so unbind can reach it later.
    this.target = target;

    // Each call finds the view by id, checks that it is of the given class and assigns it; the
    // quoted field name only shows up in the exception when the id is missing or the class does
    // not match.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'tvTotal'", TextView.class);
    target.tvClearBtn = Utils.findRequiredViewAsType(source, R.id.clear_btn, "field 'tvClearBtn'", TextView.class);
    target.tvRepayBtn = Utils.findRequiredViewAsType(source, R.id.repay_btn, "field 'tvRepayBtn'", TextView.class);
    target.llDiscountLayout = Utils.findRequiredViewAsType(source, R.id.discount_ayout, "field 'llDiscountLayout'", LinearLayout.class);
    target.rlCouponDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_discount_layout, "field 'rlCouponDiscount'", RelativeLayout.class);
    target.tvCouponDiscount = Utils.findRequiredViewAsType(source, R.id.coupon_discount, "field 'tvCouponDiscount'", TextView.class);
    target.rlPointsDiscount = Utils.findRequiredViewAsType(source, R.id.points_discount_layout, "field 'rlPointsDiscount'", RelativeLayout.class);
    target.tvPointsDiscount = Utils.findRequiredViewAsType(source, R.id.points_discount, "field 'tvPointsDiscount'", TextView.class);
    target.rlPromotion = Utils.findRequiredViewAsType(source, R.id.promotion_layout, "field 'rlPromotion'", RelativeLayout.class);
    target.rlVipPromotionLayout = Utils.findRequiredViewAsType(source, R.id.vip_promotion_layout, "field 'rlVipPromotionLayout'", RelativeLayout.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.promotion, "field 'tvPromotion'", TextView.class);
    target.tvVipPromotion = Utils.findRequiredViewAsType(source, R.id.vip_promotion, "field 'tvVipPromotion'", TextView.class);
    target.tvDiscountBtn = Utils.findRequiredViewAsType(source, R.id.discount_btn, "field 'tvDiscountBtn'", TextView.class);
    target.tvDiscountValue = Utils.findRequiredViewAsType(source, R.id.discount_value, "field 'tvDiscountValue'", TextView.class);
    target.tvShowPaidList = Utils.findRequiredViewAsType(source, R.id.show_pay_list, "field 'tvShowPaidList'", TextView.class);
    target.tvPaid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'tvPaid'", TextView.class);
    target.payList = Utils.findRequiredViewAsType(source, R.id.pay_list, "field 'payList'", LinearLayout.class);
    // The id listview is bound as an XLinearLayout; the class argument, not the id, decides the
    // cast.
    target.xLinearLayout = Utils.findRequiredViewAsType(source, R.id.listview, "field 'xLinearLayout'", XLinearLayout.class);
    target.tvNeedPay = Utils.findRequiredViewAsType(source, R.id.need_pay, "field 'tvNeedPay'", TextView.class);
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.change, "field 'tvChange'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // tvNeedPay1 is bound to its own id, need_pay1, separate from tvNeedPay above, so the two
    // fields are two distinct views.
    target.tvNeedPay1 = Utils.findRequiredViewAsType(source, R.id.need_pay1, "field 'tvNeedPay1'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.pay, "field 'tvPay'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.rlZdzk = Utils.findRequiredViewAsType(source, R.id.rl_zdzk, "field 'rlZdzk'", RelativeLayout.class);
    target.giftLayout = Utils.findRequiredViewAsType(source, R.id.gift_layout, "field 'giftLayout'", RelativeLayout.class);
    target.rvCashBack = Utils.findRequiredViewAsType(source, R.id.cash_back_layout, "field 'rvCashBack'", RelativeLayout.class);
    target.tvCashBack = Utils.findRequiredViewAsType(source, R.id.tv_cash_back, "field 'tvCashBack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local and nulls the field first, so a repeated call hits the null
    // check and throws instead of clearing twice.
    PosProductSaleCashierActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set by the constructor, in the same order, so the activity keeps no
    // references to its views; any field added to the constructor must also be cleared here.
    target.titleBarLayout = null;
    target.tvTotal = null;
    target.tvClearBtn = null;
    target.tvRepayBtn = null;
    target.llDiscountLayout = null;
    target.rlCouponDiscount = null;
    target.tvCouponDiscount = null;
    target.rlPointsDiscount = null;
    target.tvPointsDiscount = null;
    target.rlPromotion = null;
    target.rlVipPromotionLayout = null;
    target.tvPromotion = null;
    target.tvVipPromotion = null;
    target.tvDiscountBtn = null;
    target.tvDiscountValue = null;
    target.tvShowPaidList = null;
    target.tvPaid = null;
    target.payList = null;
    target.xLinearLayout = null;
    target.tvNeedPay = null;
    target.tvChange = null;
    target.recyclerView = null;
    target.tvNeedPay1 = null;
    target.tvPay = null;
    target.tvGift = null;
    target.rlZdzk = null;
    target.giftLayout = null;
    target.rvCashBack = null;
    target.tvCashBack = null;
  }
}
