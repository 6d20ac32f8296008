/*
 * Declares the contract for picking gifts under a rule that has stages, where each list row is a
 * StagesBean rather than a single SKU. The presenter offers the same SKU selection, gift query,
 * confirmation and rule binding as the plain gift contract, and adds selectStage, which takes a
 * stage with its rule index and position. GradientListener passes SKU selection, count changes and
 * removals back from the rows, plus a confirm action and a stage selection carrying both the rule
 * index and the position within the stage.
 */
package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.QueryGoodsResponse;

public interface PosSelectGiftGradientContract
{
    interface View extends BaseRecyclerRefreshContact.View
    {
        void setPrice(String price);

        void navigate(String path, Bundle bundle, int requestCode);
    }

    /**
     * The list holds StagesBean rows, while selectSku still takes a SkuListBean inside a stage.
     */
    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean>
    {
        void selectSku(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean sku, int index);

        void addProduct(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rowsBean, String type);

        void queryGifts(String goodsinfo);

        void confirmSelection();

        void bindRule(PosGiftSaleResponse.ResultBean.RuleListBean rule, int ruleIndex, String posId, String uid);

        void refreshSelection();

        /**
         * Takes the stage, the rule index and the row position, so the presenter knows which stage
         * of which rule was picked.
         */
        void selectStage(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean data, int ruleIndex, int position);
    }

    /**
     * Row callbacks pass a rule index, except onRemove, which passes subRuleIndex, and
     * onStageSelected, which passes both a rule index and a position within the stage.
     */
    interface GradientListener
    {
        void onSelect(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int ruleIndex);

        void onCountChanged(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int ruleIndex);

        void onRemove(PosGiftSaleResponse.ResultBean.RuleListBean.SkuListBean entity, int subRuleIndex);

        void onConfirm();

        void onStageSelected(PosGiftSaleResponse.ResultBean.RuleListBean.StagesBean entity, int ruleIndex, int positionInStage);
    }
    
}
