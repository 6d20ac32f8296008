/*
 * Shows the payment-success page as a paged list: an order header built from the launch arguments,
 * followed by recommended products that CashierPresenter fetches six at a time and hands back
 * through onRecommendReceived. Before the list binds, it picks between a coupon banner or dialog
 * and a red-envelope lookup, and later it can attach red-share data to the header. It reports
 * exposures of recommended items when their views attach or detach, and again on load, resume and
 * pause, gated by mCurrentVisible. Sharing turns the red-envelope query into an id through
 * KwEchoService and then opens the share sheet on the main thread.
 */
package com.quarinex.appcashier.fragment;

import app.base.OrderProvider;
import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import share.ShareBuilder;

import app.common2.AppPrefs;
import app.common2.ImageFileUtils;

import com.alibaba.fastjson.JSON;
import com.quarinex.appcashier.activity.PaySuccessActivity;
import com.quarinex.appcashier.adapter.PayRecommentAdapter;
import com.quarinex.appcashier.dialog.PaySuccessCouponDialog;
import com.quarinex.appcashier.dialog.RedShareDialog;
import com.quarinex.appcashier.eventbus.RedShareEvent;
import com.quarinex.appcashier.model.CashierPaySuccessDianZongModel;
import com.quarinex.appcashier.model.KwStringRespModel;
import com.quarinex.appcashier.model.PaySucBtnModel;
import com.quarinex.appcashier.model.RecommendRespModel;
import com.quarinex.appcashier.mvp.CashierPresenter;
import com.quarinex.appcashier.mvp.IPayViews;
import com.quarinex.appcashier.service.KwEchoService;
import com.quarinex.appcashier.util.Utils;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.view.recommend.RecommendModel;

import app.net2.ServiceFactory;

import track.TrackEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core2.ServiceHub;

import app.account.SdkRegistry;

import app.router.ProductParams;

/**
 * Acts as the list host, the product and share click target for PayRecommentAdapter, and the
 * IPayViews callback for CashierPresenter.
 */
public class PaySuccessFragment extends RefreshListFragment<OrderProvider> implements PayRecommentAdapter.OnProductClickListener, PayRecommentAdapter.OnShareClickListener, IPayViews {

    /**
     * Header item for the list. onCreate always creates it, so later code reads it after that
     * point without a null check.
     */
    public RecommendRespModel.PayModelStub mPayModel;
    /**
     * Set by the presenter through setRedShareInfo. onShareClick does nothing while it is null.
     */
    public RecommendRespModel.RedShareInfo mRedShareInfo;
    public CashierPresenter mCashierPresenter;
    public RecyclerView mRecycleView;
    /**
     * Coupon shown as a banner on the header. onCouponClick opens its link.
     */
    public PaySucBtnModel.CouponInfo mCouponBannerInfo = null;
    /**
     * Coupon shown once as a dialog. If neither coupon field is set, the red-envelope lookup runs.
     */
    public PaySucBtnModel.CouponInfo mCouponDialogInfo = null;
    /**
     * Passed into the header model by getRedOrPromotionInfo, so it must be set before
     * onActivityCreated binds the data.
     */
    public CashierPaySuccessDianZongModel mCashierPaySuccessDianZongModel = null;
    /**
     * True between load or resume and pause. It decides whether exposures are sent as show or hide
     * events.
     */
    public boolean mCurrentVisible;

    @Override
    public PageDataSource<OrderProvider> createService() {
        // Forwards each page request to the presenter. If the presenter is null, no request is
        // made and dataCallback is never called.
        return new PageDataSource<OrderProvider>() {
            @Override
            public void getPageData(int offset, int pageSize, PageLoadCallback<OrderProvider> dataCallback) {
                if (mCashierPresenter != null){
                    mCashierPresenter.getPayRecommend(offset,pageSize,dataCallback);
                }
            }
        };
    }

    @Override
    public ItemAdapter<OrderProvider> createAdapter() {
        return new PayRecommentAdapter(getActivity(), this, this);
    }

    @Override
    public int getPageSize() {
        // Six recommendations per page. onRecommendReceived uses this value to compute how many
        // items have been loaded.
        return 6;
    }

    @Override
    public boolean isRefreshEnable() {
        // Pull-to-refresh is off, so the header is added once and never rebuilt by a refresh.
        return false;
    }

    @Override
    public void loadDone() {
        super.loadDone();
        // Marks the list visible and reports show exposures for rows already on screen after the
        // first load.
        mCurrentVisible = true;
        reportInfo();
    }

    /**
     * Adds the order header to the adapter once the adapter exists. The coupon or red-envelope
     * choice runs first, so the header model carries any coupon data when it is drawn.
     */
    private void bindPayData() {
        ItemAdapter<OrderProvider> adapter = getAdapter();
        if (adapter != null && mPayModel != null) {
            // Must run before addItem so that setCouponInfo and the dianzong model are already on
            // mPayModel when the row binds.
            getRedOrPromotionInfo();
            adapter.addItem(mPayModel);
            adapter.notifyDataSetChanged();

            Activity activity = getActivity();
            // Tells the hosting PaySuccessActivity that the header is in place. Any other host
            // activity gets no call.
            if (activity instanceof PaySuccessActivity) {
                ((PaySuccessActivity) activity).onActivityCreated();
            }
        }
    }

    /**
     * A null bundle leaves the arguments unset. onCreate then keeps the header at its default
     * values.
     */
    public static PaySuccessFragment getInstance(Bundle bundle) {
        PaySuccessFragment fragment = new PaySuccessFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    /**
     * 根据条件选出对应的弹窗:
     * 红包-优惠卷抉择（二选一或者都没有）
     */
    private void getRedOrPromotionInfo() {
        if (mPayModel == null) {
            return;
        }
        // The dianzong model is copied only if it was set before binding. A value set later does
        // not reach the header.
        if(mCashierPaySuccessDianZongModel != null){
            mPayModel.setCashierPaySuccessDianZongModel(mCashierPaySuccessDianZongModel);
        }
        //没有优惠券的相关的数据, 就走红包的接口
        if (mCouponBannerInfo == null && mCouponDialogInfo == null) {
            // With no coupon data, the presenter is asked for red-envelope info by order code.
            // When both coupons are present, the banner is attached and the dialog is shown.
            mCashierPresenter.getRedInfo(mPayModel.getOrdercode());
        } else {
            if (mCouponBannerInfo != null) {
                mPayModel.setCouponInfo(mCouponBannerInfo);
            }
            if (mCouponDialogInfo != null) {
                PaySuccessCouponDialog.getInstance(mCouponDialogInfo.getLink(), mCouponDialogInfo.getPic(),
                        mPayModel.getOrdercode()).show(getFragmentManager(), null);
            }

        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binds the header before the layout manager is set, while the adapter already exists from
        // the base fragment.
        bindPayData();
        mRecycleView = getRecyclerView();
        // Two spans per row. View type 17 takes one span, so two of those items share a row, and
        // every other type spans the full width.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = getAdapter().getItemViewType(position);
                // 推荐商品占半行, 其余占整行
                if (itemType == 17) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        mRecycleView.setLayoutManager(layoutManager);

        mRecycleView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                Object item = view.getTag();
                // 可见曝光
                if (item != null) {
                    // run() is called directly, so the tracking call runs on the UI thread that
                    // delivers the attach event.
                    new MultiThread(item, true).run();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Hide events are sent only while the page is visible. After onPause has reported
                // hides for the screen, detaching views do not report them again.
                if (mCurrentVisible) {
                    // 不可见曝光
                    Object item = view.getTag();
                    if (item != null) {
                        new MultiThread(item, false).run();
                    }
                }

            }
        });
    }

    private void reportInfo() {
        // The cast works because GridLayoutManager extends LinearLayoutManager. Positions cover
        // only the children currently laid out.
        int start = ((LinearLayoutManager) mRecycleView.getLayoutManager()).findFirstVisibleItemPosition();
        int end = ((LinearLayoutManager) mRecycleView.getLayoutManager()).findLastVisibleItemPosition();
        for (int position = start; position <= end; position++) {
            View view = mRecycleView.getLayoutManager().findViewByPosition(position);
            // Stops the whole loop at the first position without a view, so any later positions
            // get no report.
            if (view == null) {
                return;
            }
            if (mCurrentVisible) {
                Object item = view.getTag();
                // 可见曝光
                if (item != null) {
                    new MultiThread(item, true).run();
                }
            } else if (!mCurrentVisible) {
                Object item = view.getTag();
                if (item != null) {
                    new MultiThread(item, false).run();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is attached here and detached in onDestroy, so its callbacks run only
        // during that window.
        mCashierPresenter = new CashierPresenter();
        mCashierPresenter.attach(this);
        ServiceHub.release(this);

        // Missing keys fall back to Bundle defaults: 0 for the int and long fields, and null for
        // the order code.
        mPayModel = new RecommendRespModel.PayModelStub();
        Bundle bundle = getArguments();
        if (bundle != null) {
            int orderPrice = bundle.getInt("key_orderprice");
            String ordercode = bundle.getString("key_ordercode");
            long ordertime = bundle.getLong("key_ordertime");
            mPayModel.setPrice(orderPrice);
            mPayModel.setOrdercode(ordercode);
            mPayModel.setTime(ordertime);
            mPayModel.setPayment(bundle.getInt("key_orderpayment"));
            mPayModel.setDiscount(bundle.getInt("key_orderdiscount"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCashierPresenter != null) {
            mCashierPresenter.detach();
        }
        ServiceHub.delete(this);
        if (mRedShareInfo != null) {
            mRedShareInfo = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends show events for the visible rows. onPause sends the matching hide
        // events.
        mCurrentVisible = true;
        reportInfo();
    }

    @Override
    public void onPause() {
        super.onPause();
        mCurrentVisible = false;
        reportInfo();
    }

    @Override
    public void onProductClick(String skuId) {
        // Opens the product page through the router only when the registry and router both exist.
        // Otherwise the click is ignored.
        if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null) {
            ProductParams params = new ProductParams();
            params.setSkuid(skuId);
            SdkRegistry.getInstance().getRouter().kwOpenRouter(getActivity(), "kwproduct", params.toBundle());
        }
    }

    @Override
    public void onDianZongWxClick() {
        if (getContext() != null) {
            // A null stored link is replaced by an empty string before it is passed to
            // Utils.openH5.
            Utils.openH5(getContext(), AppPrefs.getJoinWechatLink(getContext()) == null ? "" : AppPrefs.getJoinWechatLink(getContext()));
        }
    }

    @Override
    public void onCouponClick() {
        // Needs both the pay model and a non-empty banner link. Exceptions from building or
        // opening the link are printed and swallowed.
        if (mPayModel != null && mCouponBannerInfo != null && !TextUtils.isEmpty(mCouponBannerInfo.getLink())) {
            try {
                Utils.openH5(getActivity(), Utils.getValidH5String(mCouponBannerInfo.getLink(), mPayModel.getOrdercode()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onShareClick() {
        if (mRedShareInfo == null) {
            return;
        }
        if (SdkRegistry.getInstance() == null
                || SdkRegistry.getInstance().getShare() == null) {
            return;
        }
        String sceneQuery;
        // With a link, the scene query is the link's query part. Without one, it is built from
        // cid, the order code and the token.
        if (!TextUtils.isEmpty(mRedShareInfo.getLink())) {
            sceneQuery = Uri.parse(mRedShareInfo.getLink()).getQuery();
        } else {
            sceneQuery = String.format(Locale.CHINA, "cid=%s&object_id=%s&token=%s",
                    mRedShareInfo.getCid(),
                    mPayModel.getOrdercode(),
                    mRedShareInfo.getToken());
        }
        String finalSceneQuery = sceneQuery;
        // The query is sent to KwEchoService on the io scheduler. The resulting id comes back on
        // the main thread, and bindToLifecycle ties the subscription to this fragment's lifecycle.
        Observable.just(sceneQuery)
                .flatMap(new Function<String, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(String data) {
                        Map<String, String> map = new HashMap<>(16);
                        map.put("data", data);
                        return ServiceFactory.create(KwEchoService.class)
                                .kwStringConvert(map).map(new Function<KwStringRespModel, String>() {
                                    @Override
                                    public String apply(KwStringRespModel model) {
                                        // A non-zero response code or any request error turns into
                                        // emptyIfNull(null) instead of an id, so the share still
                                        // opens without the code-share part.
                                        if (model.getCode() != 0) {
                                            return ImageFileUtils.emptyIfNull(null);
                                        }
                                        return model.getData().getId();
                                    }
                                })
                                .onErrorReturn(new Function<Throwable, String>() {
                                    @Override
                                    public String apply(Throwable throwable) {
                                        return ImageFileUtils.emptyIfNull(null);
                                    }
                                });
                    }
                })
                .compose(this.<String>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String id) {
                        // The mini-program path always uses the original scene query, not the
                        // converted id.
                        String scenePath = String.format(Locale.CHINA, "pages/red-envelope/index?%s", finalSceneQuery);

                        Bundle extras = new Bundle();
                        extras.putBoolean("share_key_hide_user", true);
                        extras.putBoolean("share_poster_first_when_wechat_circle", true);

                        ShareBuilder builder = SdkRegistry.getInstance().getShare()
                                .setTitle(mRedShareInfo.getTitle())
                                .setPriceLabel(mRedShareInfo.getContent())
                                .setSecondType2(mRedShareInfo.getLink())
                                .setServerParams(mRedShareInfo.getIcon())
                                .setProductPrice(mRedShareInfo.getBigIcon())
                                .setExtras(extras);
                        // Mini-program fields are added only when the app proxy reports mini
                        // WeChat share as open. Otherwise the builder keeps only the common
                        // fields.
                        if (SdkRegistry.getInstance() != null
                                && SdkRegistry.getInstance().getAppProxy() != null
                                && SdkRegistry.getInstance().getAppProxy().isMiniWechatShareOpen()) {
                            builder.setImageUrl("YOUR_MINI_PROGRAM_ID")
                                    .setPath(scenePath)
                                    .setShareType(0);

                            // The code-share fields also need a non-empty id from the echo
                            // service. The id is sent as q=<id>.
                            if (SdkRegistry.getInstance().getAppProxy().isMiniCodeShareOpen()
                                    && !TextUtils.isEmpty(id)) {
                                builder.setProductPromotionType("pages/red-envelope/index")
                                        .setSkuId(String.format("q=%s", id));
                            }
                        }
                        // Shows the share UI with this fragment's FragmentManager.
                        builder.showAsync(getFragmentManager());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });


    }


    /**
     * 推荐商品曝光上报
     */
    public class MultiThread implements Runnable {
        /**
         * Tag object taken from an item view. Only RecommendModel tags produce an event.
         */
        public Object item;
        public boolean attached;

        private MultiThread(Object item, boolean attached) {
            this.item = item;
            this.attached = attached;
        }

        @Override
        public void run() {

            // Sends a show event when attached and a hide event otherwise. The two events differ
            // only in the timestamp field.
            if (item instanceof RecommendModel) {
                RecommendModel model = (RecommendModel) item;
                // 位置
                int row = model.getPosition() / 2;
                int column = model.getPosition() % 2;

                // 数据
                String jsonData = JSON.toJSONString(model);
                // msgId comes from the outer recModel, which holds the latest page response.
                if (attached) {
                    SdkRegistry.getInstance().getTrackClient().track(new TrackEvent.Builder()
                            .setSystemId("001")
                            .setPageId("20482")
                            .setData(jsonData)
                            .setPositionId("130101")
                            .setShowTime(String.valueOf(System.currentTimeMillis()))
                            .setBlockId("10024")
                            .setRow(row + 1)
                            .setColumn(column + 1)
                            .setSourceType(2)
                            .setMsgId(recModel.getMsgid())
                            .build());
                } else {
                    SdkRegistry.getInstance().getTrackClient().track(new TrackEvent.Builder()
                            .setSystemId("001")
                            .setPageId("20482")
                            .setData(jsonData)
                            .setPositionId("130101")
                            .setHideTime(String.valueOf(System.currentTimeMillis()))
                            .setBlockId("10024")
                            .setRow(row + 1)
                            .setColumn(column + 1)
                            .setSourceType(2)
                            .setMsgId(recModel.getMsgid())
                            .build());
                }
            }
        }
    }

    /**
     * Latest recommendation response. onRecommendReceived replaces it on every page, and exposure
     * events read its msgid.
     */
    public RecommendRespModel recModel;

    // 接口返回推荐列表内容
    @Override
    public void onRecommendReceived(int position, final int pageSize, RecommendRespModel model, PageLoadCallback<OrderProvider> dataCallback) {
        // Receives one page from the presenter, builds the rows for it and returns the next page
        // index to the loader.
        List<RecommendModel> list = model.getRmdlist();

        this.recModel = model;

        List<OrderProvider> result = new ArrayList<>();
        // A tip row is added only for page 0, so it appears once above the first recommendations.
        if (position == 0) {
            RecommendRespModel.RecommendModelTip modelTip = new RecommendRespModel.RecommendModelTip();
            result.add(modelTip);
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // Positions restart at 0 on each page, so the grid row and column used in tracking are
            // relative to that page.
            list.get(i).setPosition(i);
            list.get(i).setMsgid(recModel.getMsgid());
        }
        result.addAll(list);

        // Treats position as a page index. For example, page 0 with a page size of 6 gives 6 items
        // loaded.
        int loadedNum = (position + 1) * pageSize;

        // A page is followed by another only when fewer items than count have been loaded and the
        // page was full. With a count of 10 and a size of 6, page 0 (6 < 10) continues, and page 1
        // (12 ≥ 10) adds the end row.
        boolean hasNext = loadedNum < model.getCount() && list.size() >= pageSize;
        if (!hasNext) {
            RecommendRespModel.RecommendModelEnd modelEnd = new RecommendRespModel.RecommendModelEnd();
            result.add(modelEnd);
        }
        // On the last page the index stays at the current page instead of advancing.
        dataCallback.onSuccess(position, hasNext ? position + 1 : position, result);

    }

    public void setCashierPaySuccessDianZongModel(CashierPaySuccessDianZongModel cashierPaySuccessDianZongModel) {
        mCashierPaySuccessDianZongModel = cashierPaySuccessDianZongModel;
    }


    @Override
    public void setRedShareInfo(RecommendRespModel.RedShareInfo redShareInfo) {
        mRedShareInfo = redShareInfo;
    }

    @Override
    public void showRedShareDialog(String title, String content, String link, String icon, String bigIcon) {
        // Tapping the packet in the dialog runs the same share flow as the list's share button, so
        // it still depends on mRedShareInfo being set.
        RedShareDialog dialog = RedShareDialog.getInstance(title, content, link, icon, bigIcon, new RedShareDialog.IPacketClickListener() {
            @Override
            public void onPacketClick() {
                onShareClick();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    public void onEventMainThread(RedShareEvent event) {
        // Copies the stored red-share info into the header model and redraws all rows. Nothing
        // happens if no info has arrived.
        if (mRedShareInfo != null) {
            RecyclerView.Adapter adapter = getAdapter();
            mPayModel.setRedShareInfo(mRedShareInfo);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置优惠券Banner
     */
    public void setCouponBannerInfo(PaySucBtnModel.CouponInfo couponInfo) {
        // Takes effect only if set before bindPayData runs.
        mCouponBannerInfo = couponInfo;
    }

    public void setCouponDialogInfo(PaySucBtnModel.CouponInfo couponInfo) {
        // Also read only during bindPayData, where a non-null value shows the coupon dialog once.
        mCouponDialogInfo = couponInfo;
    }
}
