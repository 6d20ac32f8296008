/*
 * Binds each view field of TeMaiCopyActivity to a view found by id. The constructor taking only
 * the activity searches its window's decor view, and the other constructor searches a root passed
 * in by the caller. Every lookup is required: a missing id or a view of another class throws,
 * naming the quoted field. unbind forgets the target and then sets each field to null, and a
 * second call throws.
 */
package com.quarinex.decoration.marketing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;

import butterknife.internal.Utils;

public class TeMaiCopyActivity_ViewBinding implements Unbinder {
  public TeMaiCopyActivity target;

  /**
   * The decor view is the top of the activity's window, so every view in its content layout can be
   * found beneath it.
   */
  @UiThread
  public TeMaiCopyActivity_ViewBinding(TeMaiCopyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeMaiCopyActivity_ViewBinding(TeMaiCopyActivity target, View source) {
    // Keeping the target is what lets unbind reach and clear these same fields later; nothing else
    // is stored here.
    this.target = target;

    // findRequiredViewAsType fails here, with the quoted description, if title_bar is not in the
    // layout or is not a TitleBarLayout, rather than leaving the field null for later code.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    // This single field uses findRequiredView without a class, so it only needs the id to exist
    // and is stored as a plain View.
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.edProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'edProductPrice'", EditText.class);
    target.edProductActivePrice = Utils.findRequiredViewAsType(source, R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
    target.edProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'edProductNumber'", EditText.class);
    target.edProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'edProductName'", EditText.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager are not set here.
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
    target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
    target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
    target.tvActiveTheme = Utils.findRequiredViewAsType(source, R.id.active_theme, "field 'tvActiveTheme'", TextView.class);
    target.tvServerType = Utils.findRequiredViewAsType(source, R.id.server_type, "field 'tvServerType'", TextView.class);
    target.tvManagerRecommend = Utils.findRequiredViewAsType(source, R.id.manager_recommend, "field 'tvManagerRecommend'", TextView.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
    target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.product_buytime, "field 'tvBuyTime'", TextView.class);
    target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.product_buyendtime, "field 'tvBuyEndTime'", TextView.class);
    target.edBuyMax = Utils.findRequiredViewAsType(source, R.id.ed_buy_max, "field 'edBuyMax'", EditText.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
    // The start and end time each come from two text views with their own ids.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
    target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
    target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
    target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
    // These custom view classes from marketing.view are type-checked like the standard widgets, so
    // the layout must declare these classes or their subclasses.
    target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
    target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
    target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
    target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeMaiCopyActivity target = this.target;
    // The null check makes a repeated unbind throw instead of clearing fields a second time, since
    // target is set to null just after it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer holds its views, so any of its code that
    // reads these fields after unbind finds null.
    target.titleBarLayout = null;
    target.specsView = null;
    target.productLayout = null;
    target.section0 = null;
    target.edProductPrice = null;
    target.edProductActivePrice = null;
    target.edProductNumber = null;
    target.edProductName = null;
    target.rvPicList = null;
    target.addPic = null;
    target.edProductPromotion = null;
    target.tvActiveTheme = null;
    target.tvServerType = null;
    target.tvManagerRecommend = null;
    target.tvRichText = null;
    target.ivShowMini = null;
    target.tvBuyTime = null;
    target.tvBuyEndTime = null;
    target.edBuyMax = null;
    target.tvShop = null;
    target.tvStartTime = null;
    target.choiceStartTime = null;
    target.tvEndTime = null;
    target.choiceEndTime = null;
    target.tvShouqi = null;
    target.tvZhankai = null;
    target.settingLayout = null;
    target.tvTihuoType = null;
    target.useCouponView = null;
    target.sendCouponView = null;
    target.shareEarnView = null;
    target.cancelOrderView = null;
    target.inviteDataView = null;
    target.tvSave = null;
  }
}
