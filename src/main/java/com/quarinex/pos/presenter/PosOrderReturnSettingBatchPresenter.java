/*
 * Looks up the batches of a sale bill for the return screen. It builds a signed request from the
 * session platform number, the store's department code and the bill number, plus a year-month
 * stamp taken in GMT+8. It then sends the request and passes either a non-empty batch list or an
 * error message to the view.
 */
package com.quarinex.pos.presenter;

import app.net.PosApiService;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.QueryBatchInfoRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import account.SessionManager;

import api.ApiUrls;

import app.network2.RetrofitClient;

import app.settings.PrintUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Calendar;
import java.util.TimeZone;

import crypto.Md5Utils;

public class PosOrderReturnSettingBatchPresenter extends BSBasePresenterImpl<PosOrderReturnSettingBatchContract.View>
        implements PosOrderReturnSettingBatchContract.Presenter {

    public PosApiService api = RetrofitClient.create2(PosApiService.class);

    @Override
    public void queryBatchInfo(String saleBillNum) {
        Calendar calendar = Calendar.getInstance();
        // Setting the zone before reading fields makes the year and month follow GMT+8 rather than
        // the device's zone, which matters near a month boundary.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, hence the +1; there is no zero padding, so March gives
        // "3" and October "10", and setYM below joins the year and this text directly.
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);

        QueryBatchInfoRequest request = new QueryBatchInfoRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(PrintUtils.getPosSettingModel().getDeptCode());
        request.setSaleBillNum(saleBillNum);

        StringBuilder sb2 = new StringBuilder();
        // The sign input is each parameter name followed by its value in a fixed order; the MD5
        // below is taken over exactly this string, so the fields set on the request must keep
        // matching these same values.
        sb2.append("dralezo_platform_num").append(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum())
                .append("deptCode").append(PrintUtils.getPosSettingModel().getDeptCode())
                .append("saleBillNum").append(saleBillNum);
        String sign = Md5Utils.md5(sb2.toString(), true);
        request.setSign(sign);
        request.setYM(year + month);

        api.queryBatchInfo(ApiUrls.SALE_GOODS_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<QueryBatchInfoResponse>, QueryBatchInfoResponse>() {
                    @Override
                    public QueryBatchInfoResponse apply(BaseAppEntity<QueryBatchInfoResponse> response) throws Exception {

                        // A rejected reply becomes an RxJava error through this throw, so it
                        // reaches the Throwable consumer and its message is shown via showError.
                        if (!response.isSuccessful()) {
                            throw new KResultException(response.getCode(), response.getMessage());
                        }
                        return response.getContent();
                    }
                })
                .subscribe(new Consumer<QueryBatchInfoResponse>() {
                    @Override
                    public void accept(QueryBatchInfoResponse response) throws Exception {

                        // A null or empty result is treated as failure, so showBatchList only ever
                        // receives at least one batch.
                        if (response.getResult() != null && !response.getResult().isEmpty()) {
                            getView().showBatchList(response.getResult());
                        } else {
                            getView().showError("获取效期失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showError(throwable.getMessage());
                    }
                });
    }
}
