/*
 * Declares the coupon create and edit contract: CouponActions lists the requests a presenter runs
 * (shop list, save, update, load details), and View lists the callbacks that report their results,
 * with separate error callbacks for saving and for loading details.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.CouponDetailsInfo;

import java.util.ArrayList;

public interface CreatCouponContract {

	interface CouponActions {
		public void getShopList();

		public void saveCoupon(String json);

		public void updateCoupon(String json);

		void loadCouponDetails(String resource_batch_mid_v2);

	}

	interface View extends BSBaseView {
		void showMessage(String errMsg);

		void showNotice(String errMsg);

		void showSaveSuccess();

		void showSaveError(String string);

		void showShopList(ArrayList<ShopInfo> shopInfoList);

		void showCouponDetails(CouponDetailsInfo couponDetailsInfo);

		void showEmptyState();

		void showDetailError(String errMsg);
	}
}
