/*
 * Binds the form layout of SecKillActivity2 into the activity's fields: text and edit fields, a
 * picture list, several custom sub-views and a save view. Clicks on the save view go to
 * onViewClicked. The constructor runs the lookups in order and throws at the first id that is
 * missing or has an unexpected type, so fields before that point stay assigned and later ones stay
 * unset. The save view is also kept in this object, because unbind clears the activity's reference
 * to it before detaching its listener. Everything is released once by unbind, and calling unbind
 * again throws.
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
import com.quarinex.component.view.xlinearlayout.XLinearLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsView;
import com.quarinex.decoration.marketing.view.UseCouponView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SecKillActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind sets it to null, and that null rejects a
   * second call.
   */
  public SecKillActivity2 target;

  /**
   * Kept separately so the listener can still be removed after target.tvSave has been nulled in
   * unbind.
   */
  public View tvSaveView;

  /**
   * Delegates with the decor view as the search root, so call it after setContentView or the
   * required ids cannot be found.
   */
  @UiThread
  public SecKillActivity2_ViewBinding(SecKillActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillActivity2_ViewBinding(final SecKillActivity2 target, View source) {
    this.target = target;

    // Holds only the save view, which is the one view here that needs both a field and a listener.
    View view;
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
    target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
    target.batchLayout = Utils.findRequiredViewAsType(source, R.id.batch_layout, "field 'batchLayout'", LinearLayout.class);
    target.batchList = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batchList'", XLinearLayout.class);
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    target.singleLayout = Utils.findRequiredViewAsType(source, R.id.single_layout, "field 'singleLayout'", LinearLayout.class);
    target.activeLayout = Utils.findRequiredViewAsType(source, R.id.active_layout, "field 'activeLayout'", LinearLayout.class);
    // Bound as a plain View with no cast, so a view of any type at this id is accepted.
    target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
    target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
    target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
    target.edProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'edProductName'", EditText.class);
    target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
    target.edProductPrice = Utils.findRequiredViewAsType(source, R.id.et_product_price, "field 'edProductPrice'", EditText.class);
    target.edProductActivePrice = Utils.findRequiredViewAsType(source, R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
    target.edProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'edProductNumber'", EditText.class);
    target.edProductDesc = Utils.findRequiredViewAsType(source, R.id.et_product_desc, "field 'edProductDesc'", TextView.class);
    target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
    target.tvSendCouponType = Utils.findRequiredViewAsType(source, R.id.send_coupon_type, "field 'tvSendCouponType'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.product_buytime, "field 'tvBuyTime'", TextView.class);
    target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.product_buyendtime, "field 'tvBuyEndTime'", TextView.class);
    target.edBuyMax = Utils.findRequiredViewAsType(source, R.id.ed_buy_max, "field 'edBuyMax'", EditText.class);
    target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
    target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
    target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
    target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
    target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
    target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    target.tvTihuoType = Utils.findRequiredViewAsType(source, R.id.tihuo_type, "field 'tvTihuoType'", TextView.class);
    // Each of these four custom views must be the named class or a subclass of it, or the lookup
    // throws with the field name in its message.
    target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
    target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
    target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
    target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
    // If tv_save is absent, this line throws before any listener is attached, and the message
    // names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // The debouncing listener drops clicks that arrive before it re-arms, so a rapid double tap on
    // save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied before it is cleared, so the check below throws on a repeated unbind
    // instead of nulling the fields again.
    SecKillActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field removes the activity's references to its views; any activity code that
    // reads these fields after unbind gets null.
    target.titleBarLayout = null;
    target.specsView = null;
    target.productLayout = null;
    target.batchLayout = null;
    target.batchList = null;
    target.add = null;
    target.singleLayout = null;
    target.activeLayout = null;
    target.section0 = null;
    target.rvPicList = null;
    target.addPic = null;
    target.edProductName = null;
    target.edProductPromotion = null;
    target.edProductPrice = null;
    target.edProductActivePrice = null;
    target.edProductNumber = null;
    target.edProductDesc = null;
    target.tvRichText = null;
    target.tvSendCouponType = null;
    target.tvBuyTime = null;
    target.tvBuyEndTime = null;
    target.edBuyMax = null;
    target.ivShowMini = null;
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
    target.tvSave = null;

    // Detaching the listener breaks the link from the view to the captured target activity, and
    // the holder field is then cleared as well.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
