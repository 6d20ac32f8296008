/*
 * Looks up consumers by code for the current platform and reports the outcome to the view. A map
 * step checks the reply's success flag and turns a failed reply into a KResultException. The view
 * therefore receives a consumer list, a fixed not-found message, or the error text.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;

import account.SessionManager;

import api.ApiUrls;

import app.net.PosApiService;
import app.network2.RetrofitClient;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.ConsumerInfo;
import com.quarinex.pos.model.ConsumerListResponse;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class PosConsumerPresenter extends BSBasePresenterImpl<PosConsumerContract.View> implements PosConsumerContract.Presenter {

    public PosApiService apiService = RetrofitClient.create2(PosApiService.class);

    /**
     * The keyword is sent as the customer code, together with the platform number from the
     * logged-in session.
     */
    @SuppressLint("CheckResult")
    @Override
    public void queryConsumer(String keyWord) {
        ConsumerInfo.GetConsumerRequest request = new ConsumerInfo.GetConsumerRequest();
        request.set_platform_num(SessionManager.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setCust_code(keyWord);
        apiService.queryConsumerList(ApiUrls.JOB_CUSTOMER_URL, request)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseAppEntity<ConsumerListResponse>, ConsumerListResponse>() {
                    @Override
                    public ConsumerListResponse apply(BaseAppEntity<ConsumerListResponse> tBaseAppEntity) throws Exception {
                        if (tBaseAppEntity.isSuccessful()) {
                            return tBaseAppEntity.getContent();
                        }
                        // Throwing here sends a failed reply to the error consumer, which shows
                        // its message.
                        throw new KResultException(tBaseAppEntity.getCode(), tBaseAppEntity.getMessage());
                    }
                })
                .subscribe(new Consumer<ConsumerListResponse>() {
                    @Override
                    public void accept(ConsumerListResponse consumerListResponse) throws Exception {
                        // A null or empty result shows a fixed not-found message instead of an
                        // empty list.
                        if (consumerListResponse.getResult() == null || consumerListResponse.getResult().isEmpty()) {
                            getView().showMessage("未查询到赊销客户信息");
                        } else {
                            getView().showConsumerList(consumerListResponse.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showMessage(throwable.getMessage());
                    }
                });
    }
}
