/*
 * Shows the items of one usable package and checks the selected items before updating the
 * package's selection state. setBundle must come first, since onRefresh, the accessors and every
 * check read the stored package. checkConsumption runs its checks in order and stops at the first
 * failure with a toast. Only when all checks pass does refreshSelection mark the package and push
 * it to the view.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import app.callback3.ModelCallback;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.pos.adapter.PosWriteOffDetailAdapter;
import com.quarinex.pos.model.PosWriteOffModel;

import java.util.List;

public class PosWriteOffDetailPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffDetailContract.View, PosWriteOffModel.UsableListBean.ItemListBean> implements PosWriteOffDetailContract.WriteOffDetailPresenter {

    public ModelCallback<PosWriteOffModel.UsableListBean.ItemListBean> callback;
    public PosWriteOffModel.UsableListBean bundle;

    @Override
    public void onFilterChanged(String msg, String mobile) {

    }

    @Override
    public void checkConsumption() {
        // Reads the rows the adapter holds now, not the package's own item list.
        List<PosWriteOffModel.UsableListBean.ItemListBean> dataList = ((PosWriteOffDetailAdapter) getView().getRecyclerAdapter()).getDataList();
        int canUse = 0;
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : dataList) {
            if (itemListBean.isSelect()) {
                if (TextUtils.equals("2", itemListBean.getUseType())) {
                    canUse += itemListBean.getConsumption();
                }
            }
        }
        // Example: selected use-type "2" items with consumptions 30 and 50 give 80, which fails
        // against a recharge price of 70.
        if (canUse > bundle.getRechargePrice()) {
            getView().showToast("消费金额不能大于产品余额");
            return;
        }

        // In package type "4", each selected buy-type "2" item's count may not exceed its
        // remaining count, which is parsed from a string.
        if (TextUtils.equals("4", bundle.getPkgType())) {
            for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : dataList) {
                if (itemListBean.isSelect()) {
                    if (TextUtils.equals("2", itemListBean.getBuyType())) {
                        if (itemListBean.getCount() > Integer.valueOf(itemListBean.getRemaining())) {
                            getView().showToast("消费次数不可大于赠送余次");
                            return;
                        }
                    }
                }
            }
        }

        if (TextUtils.equals("9", bundle.getPkgType())) {
            int sum = 0;
            for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : dataList) {
                if (itemListBean.isSelect()) {
                    if (TextUtils.equals("2", itemListBean.getBuyType())) {
                        if (itemListBean.getCount() > Integer.valueOf(itemListBean.getRemaining())) {
                            getView().showToast("消费次数不可大于赠送余次");
                            return;
                        }
                    }

                    if (TextUtils.equals("1", itemListBean.getBuyType())) {
                        sum += itemListBean.getCount();
                    }
                }
            }
            // Buy-type "1" counts are summed against the package's surplus, while buy-type "2"
            // items are checked one by one. For example, counts 2 and 3 against a surplus of 4
            // give 5 and fail.
            if (sum > bundle.getSurplusNum()) {
                getView().showToast("消费次数不可大于套餐余次");
                return;
            }

        }

        // The final pass checks each selected use-type "3" or "1" item against its own remaining
        // count.
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : dataList) {
            if (itemListBean.isSelect()) {
                if (TextUtils.equals("3", itemListBean.getUseType())) {
                    if (itemListBean.getCount() > Integer.valueOf(itemListBean.getRemaining())) {
                        getView().showToast("消费数量不可大于剩余数量");
                        return;
                    }
                }
                if (TextUtils.equals("1", itemListBean.getUseType())) {
                    // Skipped only for buy-type "1" items in a type "4" package; every other
                    // use-type "1" item is checked.
                    if (!TextUtils.equals("4", bundle.getPkgType()) || !TextUtils.equals("1", itemListBean.getBuyType())) {

                        if (itemListBean.getCount() > Integer.valueOf(itemListBean.getRemaining())) {
                            getView().showToast("消费数量不可大于剩余数量");
                            return;
                        }
                    }
                }

            }
        }

        refreshSelection();

    }

    @Override
    public String getName() {
        return bundle.getPkgName();
    }

    @Override
    public String getPkgType() {
        return bundle.getPkgType();
    }

    @Override
    public PosWriteOffModel.UsableListBean getUsableListBean() {
        return bundle;
    }

    @Override
    public void refreshSelection() {
        // Resets first, so the package is selected only when at least one item is selected; an
        // empty item list leaves it unselected.
        bundle.setSelect(false);
        for (PosWriteOffModel.UsableListBean.ItemListBean itemListBean : bundle.getItemList()) {
            if (itemListBean.isSelect()) {
                bundle.setSelect(true);
            }
        }
        getView().setResultInfo(bundle);
    }


    @Override
    public void onLoadMore(ModelCallback<PosWriteOffModel.UsableListBean.ItemListBean> callback) {

    }

    @Override
    public void onRefresh(ModelCallback<PosWriteOffModel.UsableListBean.ItemListBean> callback) {
        getView().getRefreshLayout().setEnableRefresh(false);
        getView().getRefreshLayout().setEnableLoadMore(false);
        // Passes the package's item list to the list as a single page, with refresh and load-more
        // turned off.
        callback.onSuccess(bundle.getItemList());
    }

    @Override
    public void setBundle(PosWriteOffModel.UsableListBean bundle) {
        this.bundle = bundle;
        // Stores the package before refreshing, since onRefresh reads its item list.
        onRefresh();
    }
}
