package com.quarinex.decoration.marketing.activity;

import com.google.gson.Gson;
import com.quarinex.decoration.marketing.model.AdvanceSaleEditRequest;
import com.quarinex.decoration.marketing.model.AdvanceSaleRequest;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.presenter.AdvanceSalePresenter;

import router.RoutePath;

/**
 * Changes a saved presale: filled like a copy, but sent as an edit of the saved activity.
 */
@RoutePath(path = "modifypresell")
public class AdvanceSaleEditActivity extends AdvanceSaleCopyActivity {

    @Override
    public AdvanceSalePresenter createPresenter() {
        return new AdvanceSalePresenter() {
            @Override
            public void createAdvanceSale(AdvanceSaleRequest request) {
                editAdvanceSale(toEditRequest(request, getToken()));
            }
        };
    }

    /**
     * The edit carries the form's fields of the same names; the single goods' name, pictures, price
     * and count, and the activity's token.
     */
    public static AdvanceSaleEditRequest toEditRequest(AdvanceSaleRequest request, String token) {
        Gson gson = new Gson();
        AdvanceSaleEditRequest edit = gson.fromJson(gson.toJson(request), AdvanceSaleEditRequest.class);
        if (request.getGoods() != null && !request.getGoods().isEmpty()) {
            RequestGoodsInfo goods = request.getGoods().get(0);
            edit.setGoods_name(goods.getGoods_name());
            edit.setCover_img(goods.getCover_img());
            edit.setGoods_num(goods.getGoods_num());
            edit.setFloor_price(goods.getFloor_price());
            edit.setOriginal_price(goods.getOriginal_price());
        }
        edit.setToken(token);
        return edit;
    }
}
