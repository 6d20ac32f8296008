/*
 * Builds a one-page list of promotion rows from data pulled through a callback, and reports taps
 * on those rows back through the same callback. The list framework asks the data source for a
 * page; the source reads the promotion data from mCallBack and turns it into row models with
 * createModels. The adapter receives this fragment as its click listener, so taps arrive in
 * onClick. There the promotion tags stored on the view are turned into a PromotionInfo.
 * setCallBack must run before the first page load, because the data source and onClick both do
 * nothing while mCallBack is null.
 */
package com.quarinex.appcashier.fragment;

import app.base.OrderProvider;
import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.os.Bundle;
import android.view.View;

import com.quarinex.appcashier.R;
import com.quarinex.appcashier.adapter.BxhPromotionAdapter;
import com.quarinex.appcashier.model.BxhDisablePromotionModel;
import com.quarinex.appcashier.model.BxhDisablePromotionTitleModel;
import com.quarinex.appcashier.model.BxhEnablePromotionModel;
import com.quarinex.appcashier.model.BxhPromotionDoNotUseModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

public class BxhPromotionFragment extends ItemListFragment<OrderProvider>
        implements View.OnClickListener {


    /**
     * Supplies the promotion data and receives the chosen promotion; left null, no rows are loaded
     * and taps are ignored.
     */
    public IBxhPromotionCallBack mCallBack;


    @Override
    public ItemAdapter<OrderProvider> createAdapter() {
        // Passing this fragment lets the adapter route row clicks to onClick.
        return new BxhPromotionAdapter(getActivity(), this);
    }

    /**
     * Implemented by the host to feed promotions in and take the user's selection out.
     */
    public interface IBxhPromotionCallBack {

        BxhPromotion getBxhPromotion();

        void selectItemCallBack(PromotionInfo promotionInfo);
    }

    @Override
    public PageDataSource<OrderProvider> createService() {
        return new PageDataSource<OrderProvider>() {

            @Override
            public void getPageData(int page, int pageSize, final PageLoadCallback<OrderProvider> pageLoadCallback) {
                // With no callback, onSuccess is never called, so the list receives no page at all
                // rather than an empty one.
                if (mCallBack != null) {
                    BxhPromotion bxhPromotion = mCallBack.getBxhPromotion();
                    List<OrderProvider> pageModes = createModels(bxhPromotion);
                    // The whole list is delivered as one page, whatever page and pageSize were
                    // requested.
                    pageLoadCallback.onSuccess(0, 0, pageModes);
                }
            }
        };
    }

    /**
     * Row order is every enabled promotion, then a do-not-use entry, then a disabled header, then
     * every disabled promotion. The do-not-use entry appears only when enabled items exist, and
     * the header only when disabled items exist. For example, 2 enabled and 1 disabled give 5
     * rows, while 0 enabled and 1 disabled give 2. A null input yields an empty list.
     */
    private List<OrderProvider> createModels(BxhPromotion bxhPromotion) {
        List<OrderProvider> models = new ArrayList<>();
        if (bxhPromotion == null) {
            return models;
        }
        List<BxhPromotion.PromotionModel> promotionEnableModels = bxhPromotion.getEnableList();
        List<BxhPromotion.PromotionModel> promotionDisableModels = bxhPromotion.getUnableList();
        if (promotionEnableModels != null && promotionEnableModels.size() > 0) {
            for (BxhPromotion.PromotionModel model : promotionEnableModels) {
                BxhEnablePromotionModel couponModel = new BxhEnablePromotionModel();
                couponModel.setPromotionCode(model.getPromotionCode());
                couponModel.setType(model.getType());
                couponModel.setTitleLabel(model.getTitleLabel());
                couponModel.setTimeLabel(model.getTimeLabel());
                couponModel.setPromotionDescLabel(model.getPromotionDescLabel());
                // Only enabled rows carry a selected state; disabled rows carry an unable reason
                // instead.
                couponModel.setSelected(model.isBxhPromotionSelected());
                models.add(couponModel);
            }
            models.add(new BxhPromotionDoNotUseModel());

        }
        if (promotionDisableModels != null && promotionDisableModels.size() > 0) {

            models.add(new BxhDisablePromotionTitleModel());

            for (BxhPromotion.PromotionModel model : promotionDisableModels) {
                BxhDisablePromotionModel couponModel = new BxhDisablePromotionModel();
                couponModel.setPromotionCode(model.getPromotionCode());
                couponModel.setType(model.getType());
                couponModel.setTitleLabel(model.getTitleLabel());
                couponModel.setTimeLabel(model.getTimeLabel());
                couponModel.setPromotionDescLabel(model.getPromotionDescLabel());
                couponModel.setUnableReason(model.getUnableReason());
                models.add(couponModel);
            }
        }
        return models;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {

        // A tap counts only when the view carries all three promotion tags; each tag must be a
        // String, or the casts below throw.
        if (v.getTag(R.id.tag_promotion_code) != null && v.getTag(R.id.tag_promotion_type) != null && v.getTag(R.id.tag_promotion_flag) != null) {
            String promotionCode = (String) v.getTag(R.id.tag_promotion_code);
            String promotionType = (String) v.getTag(R.id.tag_promotion_type);
            String promotionFlag = (String) v.getTag(R.id.tag_promotion_flag);
            if (mCallBack != null) {
                mCallBack.selectItemCallBack(Utils.kwGetBxhPromotionCfs(promotionCode, promotionType, promotionFlag));
            }
        }
    }

    public void setCallBack(IBxhPromotionCallBack callBack) {
        mCallBack = callBack;
    }
}
