/*
 * Butter Knife binding for AdvanceSaleActivity. The constructors look up each view of the
 * activity's layout by id and assign it to the matching field of the activity, and unbind() sets
 * every one of those fields back to null. The binding holds its activity in target from
 * construction until unbind(), which may run only once. The layout must be in place before
 * construction; a view absent from it, or one of the wrong type, makes the constructor throw.
 */
package com.quarinex.decoration.marketing.activity;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.marketing.view.BuyLimitView;
import com.quarinex.decoration.marketing.view.CancelOrderView;
import com.quarinex.decoration.marketing.view.InviteDataView;
import com.quarinex.decoration.marketing.view.SendCouponView;
import com.quarinex.decoration.marketing.view.ShareEarnView;
import com.quarinex.decoration.marketing.view.SpecsViewForAdvanceSale;
import com.quarinex.decoration.marketing.view.UseCouponView;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarinex.decoration.R;

/**
 * Copies views from the presale form's layout into its @BindView fields, and
 * clears them again in unbind; one binding serves one activity.
 */
public class AdvanceSaleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
     */
    private AdvanceSaleActivity target;

    @UiThread
    public AdvanceSaleActivity_ViewBinding(AdvanceSaleActivity target) {
        // Uses the window's decor view as the root for every lookup, so the activity's content
        // view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AdvanceSaleActivity_ViewBinding(final AdvanceSaleActivity target, View source) {
        // The fields are assigned directly, so they must be visible to this class from the same
        // package and cannot be private.
        this.target = target;

        // Each lookup throws IllegalStateException when the id is absent under source or the view
        // cannot be cast to the given class; the quoted text names the field in that message. A
        // failure partway leaves the fields bound before it already set.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarLayout'", TitleBarLayout.class);
        target.addPic = Utils.findRequiredViewAsType(source, R.id.ll_add_pic, "field 'addPic'", LinearLayout.class);
        target.rvPicList = Utils.findRequiredViewAsType(source, R.id.rv_pic_list, "field 'rvPicList'", RecyclerView.class);
        // Bound as a plain View, with no type check.
        target.section0 = Utils.findRequiredView(source, R.id.ll_section0, "field 'section0'");
        target.productLayout = Utils.findRequiredViewAsType(source, R.id.product_layout, "field 'productLayout'", LinearLayout.class);
        target.cancelOrderView = Utils.findRequiredViewAsType(source, R.id.cancelOrderView, "field 'cancelOrderView'", CancelOrderView.class);
        target.useCouponView = Utils.findRequiredViewAsType(source, R.id.useCouponView, "field 'useCouponView'", UseCouponView.class);
        target.shareEarnView = Utils.findRequiredViewAsType(source, R.id.shareEarnView, "field 'shareEarnView'", ShareEarnView.class);
        target.buyLimitView = Utils.findRequiredViewAsType(source, R.id.buy_limit_view, "field 'buyLimitView'", BuyLimitView.class);
        target.tvShop = Utils.findRequiredViewAsType(source, R.id.product_shop, "field 'tvShop'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
        target.choiceStartTime = Utils.findRequiredViewAsType(source, R.id.choice_start_time, "field 'choiceStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
        target.choiceEndTime = Utils.findRequiredViewAsType(source, R.id.choice_end_time, "field 'choiceEndTime'", TextView.class);
        target.tvSaleStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_start_time, "field 'tvSaleStartTime'", TextView.class);
        target.tvSaleEndTime = Utils.findRequiredViewAsType(source, R.id.tv_sale_end_time, "field 'tvSaleEndTime'", TextView.class);
        target.tvPayStartTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_start_time, "field 'tvPayStartTime'", TextView.class);
        target.tvPayEndTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_end_time, "field 'tvPayEndTime'", TextView.class);
        target.tvRichText = Utils.findRequiredViewAsType(source, R.id.product_richtext_status, "field 'tvRichText'", TextView.class);
        target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
        target.tvShouqi = Utils.findRequiredViewAsType(source, R.id.shouqi, "field 'tvShouqi'", TextView.class);
        target.tvZhankai = Utils.findRequiredViewAsType(source, R.id.zhankai, "field 'tvZhankai'", TextView.class);
        target.settingLayout = Utils.findRequiredViewAsType(source, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
        target.tvManagerRecommend = Utils.findRequiredViewAsType(source, R.id.manager_recommend, "field 'tvManagerRecommend'", TextView.class);
        target.inviteDataView = Utils.findRequiredViewAsType(source, R.id.inviteDataView, "field 'inviteDataView'", InviteDataView.class);
        target.tvServerType = Utils.findRequiredViewAsType(source, R.id.server_type, "field 'tvServerType'", TextView.class);
        target.ivShowMini = Utils.findRequiredViewAsType(source, R.id.show_mini, "field 'ivShowMini'", ImageView.class);
        // The EditText fields and the custom view classes below are checked in the same way, so
        // changing a view's class in the layout also needs the field type and the class given here
        // changed.
        target.edDingjin = Utils.findRequiredViewAsType(source, R.id.ed_dingjin, "field 'edDingjin'", EditText.class);
        target.edKedi = Utils.findRequiredViewAsType(source, R.id.ed_kedi, "field 'edKedi'", EditText.class);
        target.edProductActivePrice = Utils.findRequiredViewAsType(source, R.id.et_product_active_price, "field 'edProductActivePrice'", EditText.class);
        target.edProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'edProductName'", EditText.class);
        target.edProductNumber = Utils.findRequiredViewAsType(source, R.id.et_product_number, "field 'edProductNumber'", EditText.class);
        target.edProductPromotion = Utils.findRequiredViewAsType(source, R.id.et_product_promotion, "field 'edProductPromotion'", EditText.class);
        target.tvKediTips = Utils.findRequiredViewAsType(source, R.id.tv_kedi_tips, "field 'tvKediTips'", TextView.class);
        target.sendCouponView = Utils.findRequiredViewAsType(source, R.id.sendCouponView, "field 'sendCouponView'", SendCouponView.class);
        // Last lookup. A new bound field on the activity needs one line here and one matching
        // clear in unbind().
        target.specsView = Utils.findRequiredViewAsType(source, R.id.specs_layout, "field 'specsView'", SpecsViewForAdvanceSale.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before target is cleared, so the activity's fields can still be
        // reached below.
        AdvanceSaleActivity target = this.target;
        if (target == null) {
            // A second unbind() ends here without touching the activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // From here on, the binding no longer refers to the activity.
        this.target = null;

        // Each field set in the constructor is nulled, so after unbind() the activity no longer
        // holds its views through these fields.
        target.titleBarLayout = null;
        target.addPic = null;
        target.rvPicList = null;
        target.section0 = null;
        target.productLayout = null;
        target.cancelOrderView = null;
        target.useCouponView = null;
        target.shareEarnView = null;
        target.buyLimitView = null;
        target.tvShop = null;
        target.tvStartTime = null;
        target.choiceStartTime = null;
        target.tvEndTime = null;
        target.choiceEndTime = null;
        target.tvSaleStartTime = null;
        target.tvSaleEndTime = null;
        target.tvPayStartTime = null;
        target.tvPayEndTime = null;
        target.tvRichText = null;
        target.tvSave = null;
        target.tvShouqi = null;
        target.tvZhankai = null;
        target.settingLayout = null;
        target.tvManagerRecommend = null;
        target.inviteDataView = null;
        target.tvServerType = null;
        target.ivShowMini = null;
        target.edDingjin = null;
        target.edKedi = null;
        target.edProductActivePrice = null;
        target.edProductName = null;
        target.edProductNumber = null;
        target.edProductPromotion = null;
        target.tvKediTips = null;
        target.sendCouponView = null;
        target.specsView = null;
    }
}
