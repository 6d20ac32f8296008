/*
 * Declares a search contract built on observables: createSearchObservable turns a keyword into an
 * Observable of result lists, the same type that searchWithObservable accepts along with a
 * ModelCallback of Object, and the View reports success, failure and product detail display.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import app.callback3.ModelCallback;

import io.reactivex.Observable;

import java.util.List;

public interface MarketingSearchV2Contract {
    interface MarketingSearchV2Actions {
        void searchWithObservable(ModelCallback<Object> callback, Observable<List<Object>> observable);

        Observable<List<Object>> createSearchObservable(String keyword);
    }

    interface View extends BaseRecyclerRefreshContact.View {

        void getDataSuccess();

        void getDataFailed();

        void showProductDetail(ProductInfo product, GoodsDetails.ResultBean goodsDetail);
    }
}
