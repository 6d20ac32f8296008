/*
 * Fetches poster template categories through a Retrofit-created PosterApi and reports the outcome
 * to the attached view. The response passes through the base presenter's
 * handleEverythingResult(false) and is then unwrapped, so an unsuccessful or data-less envelope
 * becomes an error. A non-empty function list goes to showCategories; an empty list or any error
 * ends in a showMessage call.
 */
package com.quarinex.decoration.poster.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.poster.model.TemplateCategoryResponse;
import com.quarinex.decoration.theme.model.DecorationDataEntity;

import decoration.poster.api.PosterApi;

import app.network2.RetrofitClient;

import app.urls.ApiUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 海报分类列表
 */

public class PosterCategoryPresenter extends BSBasePresenterImpl<PosterCategoryContract.View>
        implements PosterCategoryContract.PosterCategoryModel {

    /**
     * Created once in the constructor and reused for every category request.
     */
    public PosterApi model;

    public PosterCategoryPresenter() {
        model = RetrofitClient.create2(PosterApi.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getPosterTemplateList() {
        model.fetchTemplateCategories(ApiUrls.POSTER_CATEGORY_URL)
                .compose(handleEverythingResult(false))

                .map(new Function<DecorationDataEntity<TemplateCategoryResponse>, TemplateCategoryResponse>() {
                    @Override
                    public TemplateCategoryResponse apply(DecorationDataEntity<TemplateCategoryResponse> entity) throws Exception {
                        // Throwing KResultException sends a failed or empty envelope to the error
                        // consumer, so the success consumer below only receives non-null data.
                        if (!entity.isSuccessful() || entity.getData() == null) {
                            throw new KResultException("", "内容获取失败");
                        }
                        return entity.getData();
                    }
                })
                .subscribe(new Consumer<TemplateCategoryResponse>() {
                    @Override
                    public void accept(TemplateCategoryResponse valueResponse) throws Exception {
                        // A null or empty function list counts as no content and is reported as
                        // the empty-content message, not as an empty list.
                        if (valueResponse.getFunctions() != null && !valueResponse.getFunctions().isEmpty()) {
                            getView().showCategories(valueResponse.getFunctions());
                        } else {
                            getView().showMessage("暂无内容");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only the error path checks that the view is attached; for the mapping
                        // failure above, the message shown is the fixed failure text.
                        if (isViewAttached()) {
                            String msg = throwable.getMessage();
                            getView().showMessage(msg);
                        }
                    }
                });
    }
}
