/*
 * Groups three interfaces around cart rows of type QueryShopCarResponse.SkuListBean. View is the
 * screen side, built on the base refresh view. ShopCarPresenter is a paging presenter over those
 * rows. ShopCarItemListener holds per-row callbacks. None declares default methods, so every
 * implementer must supply each method.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.view.DelView;

import java.util.List;

public interface PosGoodsListContract {

    /**
     * Extends BaseRecyclerRefreshContact.View, so an implementer also owes every method of that
     * base view.
     */
    interface View extends BaseRecyclerRefreshContact.View{
        void refreshCart();

        void showSkuList(List<QueryShopCarResponse.SkuListBean> carList, String source);

        void submitOrderWithSales(String uid);

        void showConfirmDialog(String confirm, boolean reLogin);

        void finishActivity2();

        void switchMemberUid(String uid);

        void showEmptyView();

        void openCashier(String orderId);

        void hideLoadingDialog();

        void showRecallOrDeleteDialog(String orderNo);

        void dismissDialog();

        boolean isShowSaleManDialog();
    }

    /**
     * Typed on SkuListBean, so the paged items are the same row type that removeItem, updateSku,
     * selectItem and deleteSku take.
     */
    interface ShopCarPresenter extends BaseRecyclerRefreshContact.PagingContract<QueryShopCarResponse.SkuListBean>{
        void getSysParams();

        void queryGoods(String barcode);

        void loadCart(String mobile);

        void reloadCart();

        void queryMember(String memberNum);

        void removeItem(QueryShopCarResponse.SkuListBean skuBean);

        void scanCode(String barcode);

        void updateSku(QueryShopCarResponse.SkuListBean sku);

        void setSelectAll(boolean selectAll);

        void selectItem(QueryShopCarResponse.SkuListBean skuBean);

        void searchGoods(String keyWord);

        void checkout();

        void changePrice(String salenum, String salerid, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean rows);

        void addProduct(String salenum, String issale, String origincode, String customizedesc, boolean reNum);

        void deleteSku(QueryShopCarResponse.SkuListBean sku);

        /**
         * adjustQuantity and changeQuantity share one signature (int, boolean, row), so callers
         * choose only by name.
         */
        void adjustQuantity(int reNum, boolean canReduce, QueryShopCarResponse.SkuListBean sku);

        void changeQuantity(int reNum, boolean canReduce, QueryShopCarResponse.SkuListBean sku);

        void addGoodsFromList(String salenum, String issale, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean);

        void saveCart(List<QueryShopCarResponse.SkuListBean> allCarList, String totalPayMoney);

        void refreshList();

        void applyDiscount(String trans_type, boolean trans_type2, String range);
    }

    /**
     * Each method except bindTags takes the row's SkuListBean, and onDelete also receives a
     * DelView.
     */
    interface ShopCarItemListener {
        void setValueOnClickListener(QueryShopCarResponse.SkuListBean data);

        void setSubtractClickListener(QueryShopCarResponse.SkuListBean data);

        void setPriceClickListener(QueryShopCarResponse.SkuListBean data);

        void setSaleManClickListener(QueryShopCarResponse.SkuListBean data);

        void setDpzkClickListener(QueryShopCarResponse.SkuListBean data);

        void setAddClickListener(QueryShopCarResponse.SkuListBean data);

        /**
         * Fully qualified because inside this contract the plain name View means the nested View
         * interface.
         */
        void bindTags(android.view.View tagLayout, List<String> data);

        void onDelete(DelView swipeLayout, QueryShopCarResponse.SkuListBean data);
    }
}
