/*
 * Declares the return-cart screen's contract. CartActions lists the cart operations a presenter
 * offers: order and cart lookups, member lookup, parameter loads, adding goods singly or by batch,
 * changing sku detail, amount, price, remark and quantity, checking items, and submitting. View
 * lists what the screen must show in reply, with errors split by source.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.model.SystemParamsInfo;

import java.util.ArrayList;

public interface PosNormalReturnContract {

    /**
     * Most actions identify the target line by a String code. The sku update and delete actions
     * take the QueryShopCarResponse.SkuListBean itself.
     */
    interface CartActions {
        void queryOrderPaidList(String code);

        void queryShopCart(String code);

        void queryMember(String phone);

        void getSysParams();

        void getSystemParams();

        void addGoods(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean);

        void addGoodsBatch(QueryGoodsResponse.ResultBean.ProductsBean.RowsBean bean);

        /**
         * updateSkuDetail and updateSkuAmount share one parameter list of type, flag, bean, price
         * and remark.
         */
        void updateSkuDetail(int type, boolean flag, QueryShopCarResponse.SkuListBean bean, String price, String remark);

        void updateSkuAmount(int type, boolean flag, QueryShopCarResponse.SkuListBean bean, String price, String remark);

        void deleteSku(QueryShopCarResponse.SkuListBean bean);

        void setSaleManRequired(boolean r);

        void submitCart();

        void updateSkuPrice(String price, String code);

        void updateSkuRemark(String remark, String code);

        void updateGoodsRemark(String remark, String code);

        void removeItem(String code);

        void setAllChecked(boolean mSuccess);

        /**
         * The item to check is chosen by a String type, while setAllChecked applies one value to
         * every item.
         */
        void setItemChecked(String type, boolean mSuccess);

        void initShopCart();

        void updateQuantity(String price, int number, String code);
    }

    /**
     * Callbacks the return screen implements. Errors are split by source (member, discount, pay,
     * suspend), so each can be shown in its own place.
     */
    interface View extends BSBaseView {

        void showRecallOrDeleteDialog(String orderCode);

        void showMemberError(String msg);

        void showShopCartResult(QueryShopCarResponse response);

        void showDiscountError(String msg);

        void showMessage(String msg);

        void hideLoading();

        void onSystemParamsFailed(String msg);

        void dismissDialog();

        void refreshPage();

        void finishPage();

        void openCashier(String orderId);

        void showSystemParams(ArrayList<SystemParamsInfo> systemParamsInfos);

        void showPayError(String msg);

        void showShopCart(QueryShopCarResponse response);

        void showSuspendError(String msg);
        void showToastMessage(String msg);
        void getProductDiscountSuccess();
        void showWarning(String msg);
        /**
         * The only view method that returns a value, so the presenter can ask the screen whether
         * the salesman dialog should show.
         */
        boolean isShowSaleManDialog();
        void clearCart();
    }
}
