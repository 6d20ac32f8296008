/*
 * Runs a paged keyword product search for a refreshable list and loads goods details for a chosen
 * product. The stored keyword is shared by refresh and load-more, which both call searchProducts.
 * The page number comes from the base presenter, and results reach the list through the
 * ModelCallback before the view's state layout switches to empty, content or error. Goods details
 * are fetched separately by SKU id and shown together with the product they belong to.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.model.ProductListInfo;
import com.quarinex.decoration.editer.model.ProductListResponse;
import com.quarinex.decoration.marketing.model.GoodsDetails;

import decoration.marketing.api.MarketingApi;

import app.marketing2.MarketingUrls;

import app.network2.RetrofitClient;

import app.callback3.ModelCallback;

import app.urls.ApiUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MarketingSearchPresenter extends BaseRecyclerRefreshPresenter<MarketingSearchContract.View,ProductInfo>
		implements MarketingSearchContract.MarketingSearchActions {
	/**
	 * Read by both refresh and load-more, so changing it with setKey affects the next page request
	 * without resetting paging; search sets it and then triggers the base refresh.
	 */
	public String keyword;
	public List<ProductInfo> products = new ArrayList<>();

	public MarketingApi api = RetrofitClient.create2(MarketingApi.class);

	public void search(String key) {
		this.keyword = key;
		onRefresh();
	}

	/**
	 * Hides the loading progress on both outcomes; on error the message is toasted first. The
	 * product is final so the success consumer can pair it with the fetched result.
	 */
	public void loadGoodsDetails(final ProductInfo product) {
		api.getGoodsDetails(MarketingUrls.GOODS_DETAIL_URL,product.getSkuId())
				.compose(this.<BaseAppEntity<GoodsDetails>>handleEverythingResult(true))
				.map(new Function<BaseAppEntity<GoodsDetails>, GoodsDetails>() {
					@Override
					public GoodsDetails apply(BaseAppEntity<GoodsDetails> goodsDetailsBaseAppEntity) throws Exception {
						return goodsDetailsBaseAppEntity.getContent();
					}
				}).map(new Function<GoodsDetails, GoodsDetails.ResultBean>() {
			@Override
			public GoodsDetails.ResultBean apply(GoodsDetails goodsDetails) throws Exception {
				return goodsDetails.getResult();
			}
		}).subscribe(new Consumer<GoodsDetails.ResultBean>() {
			@Override
			public void accept(GoodsDetails.ResultBean goodsResultBean) throws Exception {
				getView().hideLoadingProgress();
				getView().showProductDetail(product, goodsResultBean);
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				getView().showToast(throwable.getMessage());
				getView().hideLoadingProgress();
			}
		});
	}

	@Override
	@SuppressLint("CheckResult")
	public void searchProducts(final ModelCallback<ProductInfo> callback, String key) {
		// The base presenter's current page is sent as a string together with the keyword.
		api.getProductListByKeyWords(ApiUrls.GOODS_LIST_URL, String.valueOf(getCurrentPage()), key)
				.compose(this.<BaseAppEntity<ProductListResponse>> handleEverythingResult())
				.filter(new Predicate<BaseAppEntity<ProductListResponse>>() {
					@Override
					public boolean test(BaseAppEntity<ProductListResponse> productListResponse) throws Exception {
						// Every failure case throws, carrying the response code and message, so
						// this filter never drops an item: an unsuccessful response, missing
						// content or missing result goes to the error consumer instead.
						if (!productListResponse.isSuccessful() ||
								productListResponse.getContent() == null ||
								productListResponse.getContent().getResult() == null) {
							throw new KResultException(productListResponse.getCode(), productListResponse.getMessage());
						}
						return true;
					}
				})
				.map(new Function<BaseAppEntity<ProductListResponse>, ProductListInfo>() {
					@Override
					public ProductListInfo apply(BaseAppEntity<ProductListResponse> productListResponse) throws Exception {
						if (productListResponse.getContent().getResult() == null) {
							throw new KResultException(productListResponse.getCode(), productListResponse.getMessage());
						}
						return productListResponse.getContent().getResult();
					}
				})
				.subscribe(new Consumer<ProductListInfo>() {
					@Override
					public void accept(ProductListInfo productListInfo) throws Exception {

						// A null list becomes an empty one, so the callback always receives a
						// list.
						if (productListInfo.getList() == null) {
							productListInfo.setList(new ArrayList<ProductInfo>());
						}
						getView().getDataSuccess();
						callback.onSuccess(productListInfo.getList());
						// Checked after callback.onSuccess, so the empty or content state follows
						// the adapter as it stands once the callback has handled this page.
						if (getView().getRecyclerAdapter().getItemCount() == 0) {
							getView().getStateLayout().showEmpty();
						} else {
							getView().getStateLayout().showContent();
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						// Nothing is touched after the view detaches. Only a failure on page 1
						// shows the error state and calls getDataFailed; a failed later page just
						// reports to the callback and keeps the list already shown.
						if (isViewAttached()) {
							getView().hideLoadingProgress();
							callback.onError(throwable.getMessage());
							if (getCurrentPage() == 1) {
								getView().getStateLayout().showError();
								getView().getDataFailed();
							}
						}
					}
				});
	}

	public String getKey() {
		return keyword;
	}

	public void setKey(String key) {
		keyword = key;
	}
	
	/**
	 * Refresh and load-more send the same request; which page is fetched depends only on the base
	 * presenter's page counter.
	 */
	@Override
	public void onRefresh(ModelCallback<ProductInfo> callback) {
		searchProducts(callback,getKey());
	}

	@Override
	public void onLoadMore(ModelCallback<ProductInfo> callback) {
		searchProducts(callback,getKey());
	}
}
