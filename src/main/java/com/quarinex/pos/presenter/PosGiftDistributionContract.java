package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;

import java.util.List;

public interface PosGiftDistributionContract {

    interface RuleClickListener {
        /**
         * position is the clicked rule's position in the list.
         */
        void onRuleClick(PosGiftSaleResponse.ResultBean.RuleListBean listBean, int position);
    }

    interface View extends BaseRecyclerRefreshContact.View {

    }

    interface GiftPresenter extends BaseRecyclerRefreshContact.PagingContract<PosGiftSaleResponse.ResultBean.RuleListBean> {
        /**
         * Sets the gift rules to list for the given POS and user, together with the company id and
         * the member login info.
         */
        void setGiftRules(List<PosGiftSaleResponse.ResultBean.RuleListBean> ruleListBeans, String posId, String uid,String companyId, MemberLoginInfo memberInfo);
        void submitGifts(String ename, String empid);
    }
}
