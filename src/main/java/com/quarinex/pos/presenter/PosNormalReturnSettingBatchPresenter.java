/*
 * Looks up the batches of one goods code for the return screen. The request carries platform, dept
 * and goods code with an MD5 sign. The response passes through a success check, and the view gets
 * either the list or an error message through showBatchError.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import api.ApiUrls;

import app.net.PosApiService;
import app.network2.RetrofitClient;
import crypto.Md5Utils;
import app.settings.PrintUtils;

import account.SessionManager;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PosNormalReturnSettingBatchPresenter extends BSBasePresenterImpl<PosNormalReturnSettingBatchContract.View> implements PosNormalReturnSettingBatchContract.BatchActions {

    /**
     * Created once in the constructor and reused by every queryBatchInfo call.
     */
    private PosApiService apiService;

    public PosNormalReturnSettingBatchPresenter() {
        apiService = RetrofitClient.create(PosApiService.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void queryBatchInfo(String goodsCode) {
        // Platform number and dept code are read from the session and the POS settings on each
        // call, so the request follows the current login and dept.
        QueryBatchInfoByGoodsRequest request = new QueryBatchInfoByGoodsRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setGoodsCode(goodsCode);
        // The sign covers only the platform number and the dept code, not goodsCode. For platform
        // "P1" and dept "D2", the hashed text is "dralezo_platform_numP1deptCodeD2".
        request.setSign(Md5Utils.md5("dralezo_platform_num" + SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum() + "deptCode" + PrintUtils.getPosSettingModel().getDeptCode(), true));
        // The map step throws a KResultException with the server's code and message when the
        // response is not successful. Server errors and transport errors both end in the error
        // consumer and reach showBatchError.
        apiService.queryBatchInfoByGoods(ApiUrls.B_GOODS_LIST_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(
                            BaseAppEntity<QueryBatchInfoResponse> response) throws Exception {
                        if (response.isSuccessful())
                            return response.getContent();
                        else
                            throw new KResultException(response.getCode(), response.getMessage());
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {

                    @Override
                    public void accept(QueryBatchInfoResponse response)
                            throws Exception {
                        // A null or empty result is not passed on as an empty list. It shows a
                        // fixed message through showBatchError instead, so showBatchList only ever
                        // gets at least one batch.
                        if (response.getResult() != null && !response.getResult().isEmpty()) {
                            getView().showBatchList(response.getResult());
                        } else
                            getView().showBatchError("获取效期失败");

                    }
                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showBatchError(throwable.getMessage());
                    }
                });
    }
}
