package com.quarinex.decoration.marketing.activity;

import com.google.gson.Gson;
import com.quarinex.decoration.marketing.model.RequestGoodsInfo;
import com.quarinex.decoration.marketing.model.TemaiEditRequest;
import com.quarinex.decoration.marketing.model.TemaiRequest;
import com.quarinex.decoration.marketing.presenter.TemaiPresenter;

import router.RoutePath;

/**
 * Changes a saved flash sale: the copy form loads it by its token, and the filled form is sent as
 * an edit of that activity instead of a new one.
 */
@RoutePath(path = "modifytemai")
public class TeMaiEditActivity extends TeMaiCopyActivity {

    @Override
    public TemaiPresenter createPresenter() {
        return new TemaiPresenter() {
            @Override
            public void submitTemai(TemaiRequest request) {
                editTemai(toEditRequest(request, token));
            }
        };
    }

    /**
     * The edit carries the form's fields of the same names; the single goods' name, pictures, price
     * and count, and the activity's token.
     */
    public static TemaiEditRequest toEditRequest(TemaiRequest request, String token) {
        Gson gson = new Gson();
        TemaiEditRequest edit = gson.fromJson(gson.toJson(request), TemaiEditRequest.class);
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
