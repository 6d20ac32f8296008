/*
 * Drives the live-room decoration screen through network calls made with the api built in the
 * constructor. setBundle must run once the view is attached. It reads the token and closes the
 * screen when the token is missing or empty; otherwise it starts loadRoomDetail, which also caches
 * the config returned by getZhiBoPeiZhiModel. createRoom later sends that same token with the
 * goods the view reports. Every request hides the loading progress on both success and failure,
 * and every failure shows the exception message as a toast.
 */
package com.quarinex.decoration.live.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.event.LSChooseMarketItemEvent;
import com.quarinex.common.function.event.LSPageRefreshEvent;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.common.model.BaseDataEntity6;
import com.quarinex.common.model.CMSBaseDataEntity;
import com.quarinex.decoration.live.model.LinkConvertResponse;
import com.quarinex.decoration.live.model.LiveDecorationRequestModel;
import com.quarinex.decoration.live.model.PageItemModel;
import com.quarinex.decoration.live.model.RoomDetailModel;
import com.quarinex.decoration.live.model.ZhiBoPeiZhiModel;

import app.network2.RetrofitClient;
import app.config6.ApiUrls;
import app.core2.ServiceHub;
import app.decoration2.LiveDecorationApi;
import app.live.LiveMarketState;
import events.EventCodes;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LiveDecorationPresenter extends BSBasePresenterImpl<LiveDecorationContact.View> implements LiveDecorationContact.Presenter {

    /**
     * Created once in the constructor and shared by every request below.
     */
    public LiveDecorationApi api;
    /**
     * Assigned only in setBundle; createRoom copies it into its request, so setBundle must have
     * run first.
     */
    public String token;
    /**
     * Latest room detail from loadRoomDetail, stored just before the view is asked to show it.
     */
    public RoomDetailModel roomDetail;
    /**
     * Cached inside the zip function only when the config response reports success. Otherwise it
     * keeps its previous value, which is null before the first success.
     */
    public ZhiBoPeiZhiModel zhiBoPeiZhiModel;

    public LiveDecorationPresenter() {
        api = RetrofitClient.create2(LiveDecorationApi.class);
    }

    @Override
    public void createRoom() {
        // Goods are pulled from the view when this runs, so the request carries exactly what the
        // view holds at that moment.
        List<RoomDetailModel.GoodsBean> goods = getView().getGoods();
        LiveDecorationRequestModel map = new LiveDecorationRequestModel();
        map.setToken(token);
        map.setList(goods);
        api.updateLiveDecoration(ApiUrls.LIVE_GOODS_URL, map)
                .compose(handleEverythingResult(true))
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast("创建成功~");
                        // 更新列表
                        LSPageRefreshEvent event = new LSPageRefreshEvent(EventCodes.LIVE_ROOM_REFRESH);
                        // A refresh event with the live-room refresh code goes to ServiceHub
                        // before the view is told that creation succeeded.
                        ServiceHub.register(event);
                        getView().onCreateSuccess();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().hideLoadingProgress();
                        getView().showToast(throwable.getMessage());
                    }
                });
    }

    @Override
    public void loadRoomDetail(String token) {
        // zip waits for one item from each request and pairs them, so neither response is acted on
        // alone. An unsuccessful config response does not stop the chain; it is simply not cached.
        // The config is cached here even if the room-detail half later fails in
        // handleEverythingResult.
        Observable.zip(api.getZhiBoConfig(ApiUrls.LIVE_CONFIG_URL), api.getRoomDetail(ApiUrls.LIVE_ROOM_URL, token), new BiFunction<CMSBaseDataEntity<ZhiBoPeiZhiModel>, BaseDataEntity3<RoomDetailModel>, CombinedResult>() {
            @Override
            public CombinedResult apply(CMSBaseDataEntity<ZhiBoPeiZhiModel> cmsBaseDataEntity, BaseDataEntity3<RoomDetailModel> roomDetailModelBaseDataEntity3) throws Exception {
                CombinedResult result = new CombinedResult();
                if (cmsBaseDataEntity.isSuccessful()) {
                    result.cmsConfig = cmsBaseDataEntity;
                    zhiBoPeiZhiModel = cmsBaseDataEntity.getData();
                }
                result.roomDetailResult = roomDetailModelBaseDataEntity3;
                return result;
            }
        }).map(new Function<CombinedResult, BaseDataEntity3<RoomDetailModel>>() {
            @Override
            public BaseDataEntity3<RoomDetailModel> apply(CombinedResult combinedResult) throws Exception {
                return combinedResult.roomDetailResult;
            }
        }).compose(handleEverythingResult(true)).map(new Function<BaseDataEntity3<RoomDetailModel>, RoomDetailModel>() {
            @Override
            public RoomDetailModel apply(BaseDataEntity3<RoomDetailModel> roomDetailModelBaseDataEntity3) throws Exception {
                return roomDetailModelBaseDataEntity3.getData();
            }
        }).subscribe(new Consumer<RoomDetailModel>() {
            @Override
            public void accept(RoomDetailModel roomDetailModel) throws Exception {
                roomDetail = roomDetailModel;
                getView().hideLoadingProgress();
                getView().showRoomDetail(roomDetail);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void onItemSelected(final LiveMarketState model) {
        // On the first selection of a model, a market-item event is built locally from the page
        // item's image and name, with type 99 and sub type 1. It is stored on the model, and the
        // raw link opens without a network call. Because the event is now set, later selections of
        // the same model skip this branch and have the server convert the link.
        if (model.getChooseMarketItemEvent() == null) {
            LSChooseMarketItemEvent event = new LSChooseMarketItemEvent();
            event.setObj_type(99);
            event.setObj_sub_type(1);
            LSChooseMarketItemEvent.ObjExtendBean objExtend = new LSChooseMarketItemEvent.ObjExtendBean();
            List<LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX> coverImgList = new ArrayList<>();
            LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX cover = new LSChooseMarketItemEvent.ObjExtendBean.CoverImgBeanX();
            // getPageItemModel must be non-null here, since its image, name and link are all read.
            cover.setUrl(model.getPageItemModel().getImage());
            coverImgList.add(cover);
            objExtend.setCover_img(coverImgList);
            event.setObj_extend(objExtend);
            event.setObj_name(model.getPageItemModel().getName());
            model.setChooseMarketItemEvent(event);
            getView().openLink(model, model.getPageItemModel().getLink());
            return;
        }
        // Sends the whole page item to the conversion endpoint and opens the URL from the
        // response, still passing the same model to the view.
        api.convertLink(ApiUrls.LINK_CONVERT_URL, model.getPageItemModel()).compose(handleEverythingResult(true)).map(new Function<BaseDataEntity6<LinkConvertResponse>, LinkConvertResponse>() {
            @Override
            public LinkConvertResponse apply(BaseDataEntity6<LinkConvertResponse> linkConvertResponseBaseDataEntity6) throws Exception {
                return linkConvertResponseBaseDataEntity6.getData();
            }
        }).subscribe(new Consumer<LinkConvertResponse>() {
            @Override
            public void accept(LinkConvertResponse linkConvertResponse) throws Exception {
                getView().hideLoadingProgress();
                getView().openLink(model, linkConvertResponse.getUrl());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public void getPages() {
        // Passes "live" as the page filter; the unwrapped list goes straight to showPages.
        api.getPageItems(ApiUrls.STORE_PAGES_URL,"live").compose(handleEverythingResult(true)).map(new Function<BaseDataEntity6<List<PageItemModel>>, List<PageItemModel>>() {
            @Override
            public List<PageItemModel> apply(BaseDataEntity6<List<PageItemModel>> pageBaseDataEntity) throws Exception {
                return pageBaseDataEntity.getData();
            }
        }).subscribe(new Consumer<List<PageItemModel>>() {
            @Override
            public void accept(List<PageItemModel> pageItemModels) throws Exception {
                getView().hideLoadingProgress();
                getView().showPages(pageItemModels);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                getView().hideLoadingProgress();
                getView().showToast(throwable.getMessage());
            }
        });
    }

    @Override
    public ZhiBoPeiZhiModel getZhiBoPeiZhiModel() {
        return zhiBoPeiZhiModel;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A bundle that is null, lacks the "token" key, or holds a null or empty token shows an error
     * toast and finishes the activity. Otherwise the token is stored and the room-detail load
     * begins.
     */
    public void setBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("token")) {
            token = bundle.getString("token");
            if (TextUtils.isEmpty(token)) {
                getView().showToast("token信息错误");
                getView().finishActivity();
                return;
            }
            loadRoomDetail(token);
        } else {
            getView().showToast("token信息错误");
            getView().finishActivity();
        }
    }

    /**
     * Holds the pair of zipped responses. cmsConfig stays null when the config request was
     * unsuccessful, and only roomDetailResult is read downstream.
     */
    public class CombinedResult {
        public CMSBaseDataEntity<ZhiBoPeiZhiModel> cmsConfig;
        public BaseDataEntity3<RoomDetailModel> roomDetailResult;
    }
}
