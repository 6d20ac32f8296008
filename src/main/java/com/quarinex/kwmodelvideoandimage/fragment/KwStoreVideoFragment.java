/*
 * Lists a store's videos in a vertically paged RecyclerView, one snapped item per screen, and
 * starts playback of the item left alone on screen. RefreshListFragment drives loading through the
 * PageDataSource from createService, which calls loadPageData; that method queries StoreVideoApi
 * with a time-stamp cursor kept in timeStamp and reports each page through the callback.
 * KwStoreVideoAdapter builds the rows and calls back into onLoginRequired. The pause, update,
 * refresh and release helpers each act on the holder at the first visible position and do nothing
 * when that row is not a VideoViewHolder.
 */
package com.quarinex.kwmodelvideoandimage.fragment;

import app.base.OrderProvider;
import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.base.RefreshListFragment;
import com.quarinex.component.function.net.KidException;
import com.quarinex.kwmodelvideoandimage.adapter.KwStoreVideoAdapter;
import com.quarinex.kwmodelvideoandimage.model.KwStoreVideoResponseModel;
import com.quarinex.router.util.TextUtils;

import app.net2.ServiceFactory;

import api.storevideo.StoreVideoApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.account.SdkRegistry;

public class KwStoreVideoFragment extends RefreshListFragment<OrderProvider> implements KwStoreVideoAdapter.LoginListener {

    /**
     * Returned by getPageSize and also the threshold for deciding whether more pages exist: a
     * response with exactly 10 items counts as a full page.
     */
    public static final int pageSize = 10;

    public String storeId;

    /**
     * Pagination cursor: the time_stamp of the last video of the latest non-empty page; while it
     * is 0, no cursor is sent.
     */
    public long timeStamp;

    /**
     * storeId is kept in a field, not in arguments, so it is set only on instances created through
     * this method.
     */
    public static KwStoreVideoFragment newInstance(String storeId) {
        KwStoreVideoFragment fragment = new KwStoreVideoFragment();
        fragment.setStoreId(storeId);
        return fragment;
    }

    @SuppressLint("CheckResult")
    private void loadPageData(int from, int size, final PageLoadCallback<OrderProvider> callback) {
        // The query holds store_id, limit_num from size, uid and skey only when an account exists
        // and the value is non-empty, and the time_stamp cursor. The from index is not sent, so
        // the cursor alone selects the page.
        Map<String, String> map = new HashMap<>(16);
        map.put("store_id", storeId);
        map.put("limit_num", String.valueOf(size));
        if (SdkRegistry.getInstance().getAuthAccount() != null) {
            if (!TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getUid())) {
                map.put("uid", SdkRegistry.getInstance().getAuthAccount().getUid());
            }
            if (!TextUtils.isEmpty(SdkRegistry.getInstance().getAuthAccount().getSkey())) {
                map.put("skey", SdkRegistry.getInstance().getAuthAccount().getSkey());
            }
        }

        //以上一页最后一条视频的时间戳作为分页起点
        if (timeStamp != 0) {
            map.put("time_stamp", String.valueOf(timeStamp));
        }

        // getActivity must be a KidBaseActivity, since the request is bound to its lifecycle
        // through this cast. The request runs on the io scheduler, and both consumers run on the
        // main thread.
        ServiceFactory.create(StoreVideoApi.class)
                .getStoreVideos(map)
                .compose(((KidBaseActivity) getActivity()).bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<KwStoreVideoResponseModel>() {
                    @Override
                    public void accept(KwStoreVideoResponseModel kwStoreVideoResponseModel) throws Exception {
                        List<KwStoreVideoResponseModel.DataBean> list = kwStoreVideoResponseModel.getData();
                        ArrayList<OrderProvider> items = new ArrayList<>();
                        if (list != null && !list.isEmpty()) {
                            int videoListCount = list.size();
                            boolean hasMore = false;
                            for (int i = 0; i < videoListCount; i++) {
                                // Only the last item's time stamp is kept, so after a page of 10
                                // the next request continues from its tenth video.
                                if (i == videoListCount - 1) {
                                    timeStamp = list.get(i).getTime_stamp();
                                }

                                items.add(list.get(i));
                            }

                            // Compared with pageSize, not with size. Example: from 20 with 10
                            // items reports (20, 21, 10 items); with 7 items an empty
                            // app.order.OrderProvider is appended and it reports (20, 20, 8
                            // items).
                            hasMore = videoListCount == pageSize;

                            if (hasMore) {
                                callback.onSuccess(from, from + 1, items);
                            } else {
                                items.add(new app.order.OrderProvider());
                                callback.onSuccess(from, from, items);
                            }
                        } else {
                            //空数据
                            if (from != 0) {
                                // An empty page after the first still gets the trailing
                                // OrderProvider row, while an empty first page reports an empty
                                // list with no extra row.
                                items.add(new app.order.OrderProvider());
                            }
                            callback.onSuccess(from, from, items);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any error is reported as a new KidException, and the original throwable
                        // is not passed on.
                        callback.onFail(new KidException());
                    }
                });
    }

    private void setStoreId(String storeId) {
        this.storeId = storeId;
    }


    public void pauseVisibleVideo() {
        // findFirstVisibleItemPosition may point at a non-video row or at no row; the instanceof
        // check then fails, and nothing is paused.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
            ((KwStoreVideoAdapter.VideoViewHolder) holder).onPause();
        }
    }

    public void updateVisibleVideo(String productId, boolean isAddShop) {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
            // With isAddShop true the product id is sent as a comment from the visible video;
            // otherwise it is only placed into that video's input text.
            if (isAddShop) {
                ((KwStoreVideoAdapter.VideoViewHolder) holder).sendComment(productId);
            } else {
                ((KwStoreVideoAdapter.VideoViewHolder) holder).setInputText(productId);
            }

        }
    }

    public void refreshVisibleVideo() {
        int position = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
            ((KwStoreVideoAdapter.VideoViewHolder) holder).onResume();
        }
    }


    @Override
    public ItemAdapter<OrderProvider> createAdapter() {
        return new KwStoreVideoAdapter(getContext(), this);
    }

    @Override
    public PageDataSource<OrderProvider> createService() {
        // Routes the base class's page requests to loadPageData, passing from, size and the
        // callback through unchanged.
        return new PageDataSource<OrderProvider>() {
            @Override
            public void getPageData(int from, int size, PageLoadCallback<OrderProvider> callback) {
                loadPageData(from, size, callback);
            }
        };
    }

    @Override
    public void loadDone() {
        super.loadDone();
        //初始化完成后，拿到下标为 0 的 holder 对象，并且触发其播放功能
        getRecyclerView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so it runs once per loadDone,
                // after the new rows are laid out but before they draw. Playback starts only when
                // position 0 is the first visible row, so a later page load while scrolled down
                // starts nothing here. Returning false cancels this drawing pass.
                getRecyclerView().getViewTreeObserver().removeOnPreDrawListener(this);
                LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
                int position = layoutManager.findFirstVisibleItemPosition();
                if (position == 0) {
                    RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
                    if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
                        ((KwStoreVideoAdapter.VideoViewHolder) holder).play();
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onDestroy() {
        // The visible player is released before super.onDestroy, while the RecyclerView and its
        // holders are still reachable; only the first visible holder is released.
        LinearLayoutManager layoutManager = ((LinearLayoutManager) getRecyclerView().getLayoutManager());
        int position = layoutManager.findFirstVisibleItemPosition();
        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(position);
        if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
            ((KwStoreVideoAdapter.VideoViewHolder) holder).releasePlayer();
        }
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping pauses the visible video; refreshVisibleVideo resumes it when called.
        pauseVisibleVideo();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // PagerSnapHelper makes each fling settle on a single item, as in a pager.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(getRecyclerView());

        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int firstVisibleItem = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findFirstVisibleItemPosition();
                    int lastVisibleItem = ((LinearLayoutManager) getRecyclerView().getLayoutManager()).findLastVisibleItemPosition();
                    // Plays only when one row fills the viewport after the scroll settles: for
                    // example, first 3 and last 3 plays row 3, while first 3 and last 4 plays
                    // nothing.
                    if (firstVisibleItem == lastVisibleItem) {
                        RecyclerView.ViewHolder holder = getRecyclerView().findViewHolderForAdapterPosition(firstVisibleItem);
                        if (holder instanceof KwStoreVideoAdapter.VideoViewHolder) {
                            ((KwStoreVideoAdapter.VideoViewHolder) holder).play();
                        }
                    }

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean isRefreshEnable() {
        // Refresh is reported as disabled, and nothing in this class resets timeStamp, so each
        // load continues from the last cursor.
        return false;
    }

    @Override
    public void onLoginRequired() {
        // Called by the adapter through LoginListener; passes this fragment's provideId() and 0 to
        // openLogin.
        openLogin(provideId(), 0);
    }
}
