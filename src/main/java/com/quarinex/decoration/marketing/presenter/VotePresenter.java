/*
 * Drives a vote-activity editing screen: it loads vote data from one of three endpoints, sends
 * edited data back as a draft, an update or a publish, and builds a store list for the view. Each
 * method starts one RxJava request on the shared api client, passes it through the base
 * presenter's handleEverythingResult transformer, and reports to the view only from its subscriber
 * callbacks. The three load methods unwrap BaseDataEntity3 and turn a null payload into a
 * KResultException, so it reaches the error callback and is shown through showVoteId. The save,
 * submit and publish calls differ only in endpoint, HTTP call and events. On completion each shows
 * a toast, registers refresh events with ServiceHub and closes the screen.
 */
package com.quarinex.decoration.marketing.presenter;

import decoration.marketing.api.MarketingApi;

import android.annotation.SuppressLint;

import app.core2.ServiceHub;
import app.marketing2.MarketingUrls;
import app.network2.RetrofitClient;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.decoration.editer.model.ShopInfo;
import com.quarinex.decoration.marketing.model.AuthStoreResponse;
import com.quarinex.decoration.marketing.model.VoteRequest;

import events.EventCodes;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;

public class VotePresenter extends BSBasePresenterImpl<VoteContract.View> implements VoteContract.Presenter {

    /**
     * Created once when the presenter is built; every request in this class goes through this one
     * client.
     */
    public MarketingApi api = RetrofitClient.create2(MarketingApi.class);

    /**
     * Only loadVoteResult assigns this, and nothing in this class reads it back.
     */
    public String voteId;

    @Override
    public void loadVote(String voteId) {
        // Reads the vote record for voteId from VOTE_ACTIVITY_INFO through getVoteRecord, unlike
        // the two later loaders, which use getVote.
        api.getVoteRecord(MarketingUrls.VOTE_ACTIVITY_INFO, voteId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> baseDataEntity3) throws Exception {
                        // A response with no data is turned into KResultException carrying the
                        // server's code and message. This matters because RxJava 2 rejects a null
                        // value from map, and with the exception the message reaches showVoteId
                        // instead of a generic null-pointer error.
                        if (baseDataEntity3.getData() == null) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                        return baseDataEntity3.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {
            @Override
            public void accept(VoteRequest vote) throws Exception {
                getView().showVote(vote);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The error path passes the failure message to showVoteId, not an id.
                getView().showVoteId(throwable.getMessage());
            }
        });
    }

    @Override
    public void saveVote(VoteRequest voteRequest) {
        // Drafts go to VOTE_ACTIVITY_DRAFT with postVote; the toast shows the server's message on
        // both success and failure.
        api.postVote(MarketingUrls.VOTE_ACTIVITY_DRAFT, voteRequest)
                .compose(handleEverythingResult())
                .subscribe(httpResult -> {
                    getView().showToast(httpResult.getMessage());
                    // The refresh event is registered before finishActivity, so it is issued while
                    // this screen is still open.
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                    getView().finishActivity();
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    @Override
    public void getShopList() {
        // A new list is built on each call, so repeated calls never merge stores from earlier
        // responses.
        ArrayList<ShopInfo> shopList = new ArrayList<>();
        // The store list request sends an empty map as its body.
        api.postAuthStore(MarketingUrls.AUTH_STORE_LIST, new HashMap<>())
                .compose(this.handleEverythingResult(false))
                .map(new Function<BaseAppEntity<AuthStoreResponse>, AuthStoreResponse>() {
                    @Override
                    public AuthStoreResponse apply(BaseAppEntity<AuthStoreResponse> authStoreResponse) throws Exception {
                        // The first map takes the content out of the BaseAppEntity wrapper, and
                        // the second map takes the city list from that content.
                        return authStoreResponse.getContent();
                    }
                })
                .map(new Function<AuthStoreResponse, ArrayList<AuthStoreResponse.CityBean>>() {
                    @Override
                    public ArrayList<AuthStoreResponse.CityBean> apply(AuthStoreResponse authStoreResponse) throws Exception {
                        return authStoreResponse.getResult();
                    }
                })
                .subscribe(new Consumer<ArrayList<AuthStoreResponse.CityBean>>() {
                   @Override
                   public void accept(ArrayList<AuthStoreResponse.CityBean> cityBeans) throws Exception {
                       // Flattens city, district and store into one ShopInfo list in response
                       // order. For example, two cities with one district each, holding 3 and 1
                       // stores, give 4 entries: the first city's 3, then the other's 1. Only the
                       // store code and name are copied.
                       for (AuthStoreResponse.CityBean bean : cityBeans){
                           for (AuthStoreResponse.DistrictBean districtBean : bean.getDistrictList()) {
                               for (AuthStoreResponse.StoreBean storeBean : districtBean.getStoreList()) {
                                   ShopInfo shopInfo = new ShopInfo();
                                   shopInfo.setStoreid(storeBean.getStoreCode());
                                   shopInfo.setStorename(storeBean.getStoreName());
                                   shopList.add(shopInfo);
                               }
                           }
                       }

                       // An empty flattened list shows a fixed message instead of an empty list.
                       if (shopList != null && !shopList.isEmpty()){
                           getView().showShopList(shopList);
                       }else {
                           getView().showMessage("未获取到门店信息");
                       }
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {
                       // Request or mapping failures are shown through showMessage, the same call
                       // used for the empty case.
                       getView().showMessage(throwable.getMessage());
                   }
        });
    }

    @Override
    public void submitVote(VoteRequest voteRequest) {
        // Uses putVote against VOTE_ACTIVITY. publishVote uses postVoteSubmit on the same
        // URL.
        api.putVote(MarketingUrls.VOTE_ACTIVITY, voteRequest)
                .compose(handleEverythingResult())
                .subscribe(httpResult -> {
                    getView().showToast(httpResult.getMessage());
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                    getView().finishActivity();
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    @Override
    public void publishVote(VoteRequest voteRequest) {
        // Publishing differs from submitVote in the call used and in registering one more event.
        api.postVoteSubmit(MarketingUrls.VOTE_ACTIVITY, voteRequest)
                .compose(handleEverythingResult())
                .subscribe(httpResult -> {
                    getView().showToast(httpResult.getMessage());
                    ServiceHub.register(new LSPageRefreshEvent(EventCodes.PAGE_REFRESH));
                    // A second event, AppActivityBarBuildSuccessEvent, is registered with the same
                    // PAGE_REFRESH code as the LSPageRefreshEvent above.
                    ServiceHub.register(new AppActivityBarBuildSuccessEvent(EventCodes.PAGE_REFRESH));
                    getView().finishActivity();
                }, throwable -> {
                    getView().showToast(throwable.getMessage());
                });
    }

    /**
     * The Disposable returned by subscribe is not kept; the annotation silences the lint check
     * that flags this.
     */
    @SuppressLint("CheckResult")
    @Override
    public void loadVoteResult(String voteId) {
        // The id is stored before the request starts, so it is set even when loading fails.
        this.voteId = voteId;
        // Reads from PLATFORM_VOTE_ACTIVITY_INFO, and the result goes to the same showVote and
        // showVoteId callbacks as loadVote.
        api.getVote(MarketingUrls.PLATFORM_VOTE_ACTIVITY_INFO, voteId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> baseDataEntity3) throws Exception {
                        if (baseDataEntity3.getData() == null || baseDataEntity3.getData() == null) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                        return baseDataEntity3.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {
            @Override
            public void accept(VoteRequest voteDetail) throws Exception {
                getView().showVote(voteDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showVoteId(throwable.getMessage());
            }
        });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadVoteConfig(String templateId) {
        // Passes a template id rather than a vote id to ACTIVITY_TEMPLATE_EXTEND. The result is
        // shown through showVote like a real vote, so the view gets no sign of which loader it
        // came from.
        api.getVote(MarketingUrls.ACTIVITY_TEMPLATE_EXTEND, templateId)
                .compose(handleEverythingResult(false))
                .map(new Function<BaseDataEntity3<VoteRequest>, VoteRequest>() {
                    @Override
                    public VoteRequest apply(BaseDataEntity3<VoteRequest> baseDataEntity3) throws Exception {
                        if (baseDataEntity3.getData() == null || baseDataEntity3.getData() == null) {
                            throw new KResultException(baseDataEntity3.getCode(), baseDataEntity3.getMessage());
                        }
                        return baseDataEntity3.getData();
                    }
                }).subscribe(new Consumer<VoteRequest>() {
            @Override
            public void accept(VoteRequest voteDetail) throws Exception {
                getView().showVote(voteDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().showVoteId(throwable.getMessage());
            }
        });
    }
}
