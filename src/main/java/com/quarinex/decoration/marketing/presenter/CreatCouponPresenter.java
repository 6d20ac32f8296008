/*
 * Runs the coupon screen's network requests through one MarketingApi and reports each outcome to
 * the attached view. Load, save and update each build a form map with the session user's uid and
 * token; the view then gets the first detail record, a success signal or an error message. The
 * shop list request instead flattens a city, district and store tree into a flat ShopInfo list.
 * Saving a new coupon also stores the returned batch id in preferences before the view is told it
 * succeeded.
 */
package com.quarinex.decoration.marketing.presenter;

import android.annotation.SuppressLint;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.model.BApiDataEntity2;
import com.quarinex.common.model.BApiDataEntity3;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import account.SessionManager;

import decoration.marketing.api.MarketingApi;

import app.network2.RetrofitClient;

import app.common3.PreferenceHelper;

import app.marketing2.MarketingUrls;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CreatCouponPresenter extends BSBasePresenterImpl<CreatCouponContract.View>
		implements CreatCouponContract.CouponActions {

	/**
	 * Built once per presenter instance and reused by every request below.
	 */
	public MarketingApi api = RetrofitClient.create2(MarketingApi.class);

	@SuppressLint("CheckResult")
	@Override
	public void loadCouponDetails(String resource_batch_mid_v2) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());//用户uid
		map.put("token", SessionManager.getInstance().getLsLoginInfoModel().getToken());//用户token
		// The caller's batch identifier is sent under the resource_batch_md5 key, whatever the
		// parameter is named.
		map.put("resource_batch_md5", resource_batch_mid_v2);
		api.getCouponDetails(MarketingUrls.GET_COUPON_BATCH_INFO_URL, map)
				.compose(this.<BApiDataEntity3<CouponDetailsInfo>>handleEverythingResult(false))
				.map(new Function<BApiDataEntity3<CouponDetailsInfo>, CouponDetailsInfo>() {
					@Override
					public CouponDetailsInfo apply(BApiDataEntity3<CouponDetailsInfo> entity) throws Exception {
						// An empty or missing data list becomes a KResultException carrying the
						// response code and message, so it ends in showDetailError rather than
						// showCouponDetails; when the list holds, say, three records, only the
						// first is shown.
						if (entity.getData() == null || entity.getData().isEmpty()) {
							throw new KResultException(entity.getCode(), entity.getMessage());
						}
						return entity.getData().get(0);
					}
				})
				.subscribe(new Consumer<CouponDetailsInfo>() {
					@Override
					public void accept(CouponDetailsInfo couponDetailsInfo) throws Exception {
						getView().showCouponDetails(couponDetailsInfo);
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().showDetailError(throwable.getMessage());
					}
				});
	}

	@SuppressLint("CheckResult")
	@Override
	public void saveCoupon(String json) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());//用户uid
		map.put("token", SessionManager.getInstance().getLsLoginInfoModel().getToken());//用户token
		// The whole coupon form travels as one JSON string in the params field; updateCoupon sends
		// the same shape.
		map.put("params", json);
		api.postCouponDetails(MarketingUrls.CREATE_COUPON_URL, map)
				.compose(this.<BApiDataEntity2<CouponDetailsInfo>>handleEverythingResult())
				.subscribe(new Consumer<BApiDataEntity2<CouponDetailsInfo>>() {
					@Override
					public void accept(BApiDataEntity2<CouponDetailsInfo> bApiDataEntity2) throws Exception {
						if(bApiDataEntity2.isSuccessful()){
							// The returned batch id is written under couponid before
							// showSaveSuccess is called; a failed response writes nothing and
							// passes getErrMsg to showSaveError.
							PreferenceHelper.putString5("couponid",bApiDataEntity2.getData().getC_bmd5());
							getView().showSaveSuccess();
						}else{
							getView().showSaveError(bApiDataEntity2.getErrMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().showSaveError(throwable.getMessage());
					}
				});
	}
	@Override
	public void updateCoupon(String json) {
		Map<String, String> map = new HashMap<>();
		map.put("uid", SessionManager.getInstance().getLsLoginInfoModel().getUserId());//用户uid
		map.put("token", SessionManager.getInstance().getLsLoginInfoModel().getToken());//用户token
		map.put("params", json);
		// Same flow as saveCoupon against the modify URL, except that no id is stored on success.
		api.postCouponDetails(MarketingUrls.MODIFY_COUPON_URL, map)
				.compose(this.<BApiDataEntity2>handleEverythingResult())
				.subscribe(new Consumer<BApiDataEntity2>() {
					@Override
					public void accept(BApiDataEntity2 bApiDataEntity2) throws Exception {
						if(bApiDataEntity2.isSuccessful()){
							getView().showSaveSuccess();
						}else{
							getView().showSaveError(bApiDataEntity2.getErrMsg());
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						getView().showSaveError(throwable.getMessage());
					}
				});
	}

	@SuppressLint("CheckResult")
	@Override
	public void getShopList() {
		// Created per call and filled by the subscriber, so each request starts from an empty
		// list.
		ArrayList<ShopInfo> shopInfoList = new ArrayList<ShopInfo>();
		// An empty parameter map is posted; unlike the other requests, no uid or token is added
		// here.
		api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<String, String>())
				.compose(this.<BaseAppEntity<AuthStoreResponse>>handleEverythingResult(false))
				.map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
					@Override
					public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> authStoreResponseBaseAppEntity) throws Exception {
						return authStoreResponseBaseAppEntity.getContent();
					}
				}).map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
			@Override
			public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse authStoreResponse) throws Exception {
				return authStoreResponse.getResult();
			}
		}).subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
			@Override
			public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeanList) throws Exception {
				ShopInfo shopInfo = null;
				// Flattens city, district and store into one list in tree order: two cities with
				// one district of three stores each give six entries, each keeping only storeCode
				// as storeid and storeName as storename.
				for (AuthStoreResponse.CityBean cityBean : cityBeanList) {

					for (AuthStoreResponse.DistrictBean districtBean : cityBean.getDistrictList()) {

						for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
							shopInfo = new ShopInfo();
							shopInfo.setStoreid(storeBean.getStoreCode());
							shopInfo.setStorename(storeBean.getStoreName());
							shopInfoList.add(shopInfo);
						}
					}
				}
				// When the tree holds no store at all, the view gets a fixed message instead of an
				// empty shop list.
				if (shopInfoList == null || shopInfoList.isEmpty()) {
					getView().showMessage("未获取到门店信息");
				} else {
					getView().showShopList(shopInfoList);
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) throws Exception {
				// Request and unwrapping errors go to the same showMessage callback as the empty
				// case.
				getView().showMessage(throwable.getMessage());
			}
		});
	}
}
