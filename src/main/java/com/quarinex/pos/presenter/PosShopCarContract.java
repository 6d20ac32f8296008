/*
 * Declares the shopping cart screen's contract. The view is a refreshable list that can also show
 * a calculated value, and the paging presenter adds, removes, decrements and reprices cart
 * entries. A listener receives each row's button clicks.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosServiceSaleModel;

import java.util.List;

public interface PosShopCarContract {

    interface View extends BaseRecyclerRefreshContact.View {

        /**
         * Receives the calculated cart value as a ready-made string.
         */
        void setCalculateValue(String str);
    }

    interface ShopCarPresenter extends BaseRecyclerRefreshContact.PagingContract<PosServiceSaleModel> {

        void setGoodsList(List<PosServiceSaleModel> list);

        void showGoodsList(List<PosServiceSaleModel> list);

        void setAddInfo(PosServiceSaleModel addInfo);

        void setDelInfo(PosServiceSaleModel delInfo);

        void setSubtractInfo(PosServiceSaleModel dataBean);

        void clearCart();

        /**
         * Reports a price edit for one row, giving its position, the new price as text and the
         * row's model.
         */
        void onItemChanged(int position, String newPrice, PosServiceSaleModel data);

    }

    interface ShopCarItemListener {
        void setSaleManClickListener(PosServiceSaleModel posServiceSaleModel);

        void setDelClickListener(PosServiceSaleModel posServiceSaleModel);

        void setAmountClickListener(PosServiceSaleModel posServiceSaleModel);

        void setAddClickListener(PosServiceSaleModel posServiceSaleModel);

        void setDiscountClickListener(PosServiceSaleModel posServiceSaleModel);

        void setSubtractClickListener(PosServiceSaleModel posServiceSaleModel);
    }


}
