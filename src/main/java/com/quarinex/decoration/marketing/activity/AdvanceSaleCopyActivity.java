package com.quarinex.decoration.marketing.activity;

import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AdvanceSaleResponse;

import java.util.ArrayList;

import router.RoutePath;

/**
 * Starts a presale from a saved one: once the stores are known, the saved presale (extra
 * "token") fills the form, which is then created as a new activity.
 */
@RoutePath(path = "copypresell")
public class AdvanceSaleCopyActivity extends AdvanceSaleActivity {

    public String getToken() {
        return getIntent().getExtras() == null ? null : getIntent().getExtras().getString("token");
    }

    @Override
    public void showShopList(ArrayList<ShopInfo> list) {
        super.showShopList(list);
        if (getToken() != null) {
            showLoadingProgress();
            mPresenter.loadAdvanceSale(getToken());
        }
    }

    @Override
    public void showAdvanceSale(AdvanceSaleResponse response) {
        showActivityInfo(response);
    }
}
