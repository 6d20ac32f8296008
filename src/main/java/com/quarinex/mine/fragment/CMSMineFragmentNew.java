/*
 * Drives the "mine" screen: a refreshable list with a header showing the avatar, name, shop name,
 * an identity badge and a background image. The list's request listener calls refreshData, which
 * redraws the user info from the session and asks the presenter to load data. setMineConfig
 * receives the result list, uses its first two entries for the header, and hands the whole list to
 * the list view. A scroll listener keeps the shared scrollOffset, which drives both the title bar
 * fade and the header's upward shift. onActivityCreated wires the scroll listener, click listeners
 * and list in that order, and the list's start() then loads the first page.
 */
package com.quarinex.mine.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.decoration.SpacesItemDecoration;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.adapter.LTMineAdapter;
import com.quarinex.mine.model.LTMineTaskList;
import com.quarinex.mine.model.MineBgImageModel;
import com.quarinex.mine.model.SdeerMineModel;
import com.quarinex.mine.presenter.MineNewPresenter;
import com.quarinex.mine.presenter.TLRMineContract;
import com.quarinex.monitor.Monitor;

import app.account.SdkRegistry;
import app.config.Urls;
import app.core2.ServiceHub;
import app.image.ImageLoader2;
import account.SessionManager;
import ui.scroll.DensityUtils;
import statusbar.StatusBarHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import router.RoutePath;

import java.util.List;

/**
 * 我的(新) 页面
 */
@RoutePath(path = "newminehomepage")
public class CMSMineFragmentNew extends BSBaseFragment<TLRMineContract.View, TLRMineContract.Presenter> implements TLRMineContract.View {
    /**
     * These fields are assigned by CMSMineFragmentNew_ViewBinding from the layout ids and set back
     * to null by its unbind, so they are only usable between those two calls.
     */
    @BindView(R2.id.iv_pic)
    public ImageView mPicImageView;
    @BindView(R2.id.tv_shop_name)
    public TextView mShopNameTextView;
    @BindView(R2.id.tv_title)
    public TextView mTitleTextView;
    @BindView(R2.id.tbl_title)
    public View mTitleLayout;
    @BindView(R2.id.bbs_recyclerView)
    public BBSRecyclerView mRecyclerView;
    @BindView(R2.id.cl_top_bg)
    public View mTopView;
    @BindView(R2.id.iv_bg)
    public ImageView ivBackground;
    @BindView(R2.id.tv_name)
    public TextView mNameTextView;
    @BindView(R2.id.tv_identity)
    public TextView mIdentityTextView;
    @BindView(R2.id.view_title_Bar_line)
    public View mTitleBarLineView;
    /**
     * Pixels the list has scrolled from its top. It is kept at zero or above and set back to zero
     * whenever the list is at its top.
     */
    public int scrollOffset;

    @Override
    public TLRMineContract.Presenter createPresenter() {
        return new MineNewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_new;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before setupRecyclerView so the title starts fully transparent before the first
        // page is requested.
        setupScrollListener();
        bindClickListeners();
        setupRecyclerView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
    }

    /**
     * Only the "head" key reloads the avatar from the event's value; events with any other key are
     * ignored.
     */
    public void onEventMainThread(LSUserModelEvent event) {
        if (TextUtils.equals(event.getKey(), "head")) {
            ImageLoader2.displaySmallWithPlaceholder(event.getValue(), mPicImageView, R.drawable.def_avatar, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Expects entry 0 to be a SdeerMineModel and entry 1 to be a LTMineTaskList; any other type
     * there throws ClassCastException. A null or empty list skips the header updates but is still
     * passed to the list listener.
     */
    @Override
    public void setMineConfig(List<Object> list) {
        if (list != null && !list.isEmpty()) {
            // 第一个数据为当前店铺的列表信息
            SdeerMineModel sdeerMineModel = (SdeerMineModel) list.get(0);
            showShopInfo(sdeerMineModel);
            // 更新登录信息
            LSLoginInfoModel loginInfo = SessionManager.getInstance().getLsLoginInfoModel();
            // The shared session model is changed and the header redrawn only when the name or the
            // avatar URL differs. TextUtils.equals counts two nulls as equal, so a missing name on
            // both sides triggers no redraw.
            if (loginInfo != null && (!TextUtils.equals(loginInfo.getName(), sdeerMineModel.name) || !TextUtils.equals(loginInfo.getPicUrl(), sdeerMineModel.headPicUrl))) {
                loginInfo.setName(sdeerMineModel.name);
                loginInfo.setPicUrl(sdeerMineModel.headPicUrl);
                refreshUserInfo();
            }
        }
        //第二个数据为当前图片背景信息
        if (list != null && list.size() > 1) {
            loadBackgroundImage((LTMineTaskList) list.get(1));
        }
        // 更新并刷新列表数据
        mRecyclerView.getBbsExecuteListener().onSuccess(list);
        mRecyclerView.getBbsExecuteListener().onFinish();
    }


    /**
     * 绑定展示头像
     */
    private void bindClickListeners() {
        // The avatar and the name share this listener. The route opens only when both the registry
        // and its router exist, but the click is tracked in either case.
        View.OnClickListener listener = v -> {
            if (SdkRegistry.getInstance() != null && SdkRegistry.getInstance().getRouter() != null)
                SdkRegistry.getInstance().getRouter().kwOpenRouter(mContext, Urls.Endpoints.hostUrl + "?cmd=lsuserinfo");
            trackHeadClick();
        };
        mPicImageView.setOnClickListener(listener);
        mNameTextView.setOnClickListener(listener);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The status bar mode is set to false whenever the page becomes visible, even before it is
        // resumed.
        if (isVisibleToUser) {
            setStatusBarMode(false);
        }
        // Exposure is tracked here only when the fragment is already resumed. onResume covers the
        // case where it becomes visible first and resumes later.
        if (getUserVisibleHint() && isResumed()) {
            // 曝光埋点
            String refer = getActivity() != null && getActivity().getIntent() != null
                    ? getActivity().getIntent().getStringExtra("key_refer_url") : null;
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragmentNew"
                    , "com.quarinex.mine.fragment.CMSMineFragmentNew", "setUserVisibleHint", false, new Object[]{isVisibleToUser}, new Class[]{boolean.class},
                    void.class, 0, null, null, "01", null, null, null, refer);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // Guards against a login event that arrives while the views are unbound and mRecyclerView
        // is null.
        if (mRecyclerView == null) {
            return;
        }
        // 刷新数据
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            // 曝光埋点
            String refer = getActivity() != null && getActivity().getIntent() != null
                    ? getActivity().getIntent().getStringExtra("key_refer_url") : null;
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragmentNew"
                    , "com.quarinex.mine.fragment.CMSMineFragmentNew", "onResume", false, new Object[0], null,
                    void.class, 0, null, null, "01", null, null, null, refer);
        }
    }

    /**
     * 刷新用户信息
     */
    private void refreshUserInfo() {
        // With no session model the name and avatar views keep whatever they currently show.
        LSLoginInfoModel loginInfo = SessionManager.getInstance().getLsLoginInfoModel();
        if (loginInfo == null) {
            return;
        }
        mNameTextView.setText(loginInfo.getName());
        ImageLoader2.displaySmallWithPlaceholder(loginInfo.getPicUrl(), mPicImageView, R.drawable.def_avatar, null);
    }

    /**
     * 初始化列表
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView = mRecyclerView.getRecyclerView();
        // The 124dp top padding pushes the first list item down by that amount, converted to
        // pixels.
        recyclerView.setPadding(0, DensityUtils.dpToPxGlobal(124), 0, 0);
        recyclerView.addItemDecoration(new SpacesItemDecoration(0, DensityUtils.dpToPxGlobal(12)));
        // Refresh and the automatic first page both go through requestData, which reloads
        // everything no matter the refresh flag. loadMore is empty, so the list has no paging.
        mRecyclerView.setLoadMoreAdapter(new LTMineAdapter(getActivity(), this))
                .setShowEmptyTip(true)
                .setRefreshEnabled(true)
                .setAutoLoadFirstPage(true)
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {

                    @Override
                    public void requestData(boolean refresh) {
                        refreshData();
                    }

                    @Override
                    public void loadMore() {
                    }
                })
                .start();

        // Every touch on the list is also sent to the header view. Returning false lets the
        // RecyclerView still handle the touch itself.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTopView.dispatchTouchEvent(event);
                return false;
            }
        });
    }

    /**
     * 设置滚动监听
     */
    private void setupScrollListener() {
        mTitleTextView.setText("我的");
        // 初始化透明度是全透明
        applyTitleAlpha(0);
        mRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            //轮滚动像素距离，越大越慢
            public int fadeDistance = 300;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // 累计滚动距离
                scrollOffset += dy;
                scrollOffset = Math.max(scrollOffset, 0);

                // 列表置顶
                if (!mRecyclerView.getRecyclerView().canScrollVertically(-1)) {
                    scrollOffset = 0;
                }
                // 计算透明度
                int alpha;
                // Worked example: an offset of 150 gives (150/300)*255 = 127.5, truncated to 127.
                // An offset of 300 gives 255, and anything above 300 is capped at 255.
                if (scrollOffset <= 0) {
                    //完全透明
                    alpha = 0;
                } else if (scrollOffset <= fadeDistance) {
                    //部分透明，计算透明度
                    alpha = (int) (((float) scrollOffset / fadeDistance) * 255);
                } else {
                    //完全不透明
                    alpha = 255;
                }
                // 应用透明度
                applyTitleAlpha(alpha);

                // 应用上边距
                applyTopMargin(Math.min(-scrollOffset, 0));
            }
        });
    }

    /**
     * 显示店铺名
     */
    private void showShopInfo(SdeerMineModel sdeerMineModel) {
        // The identity badge shows only when shopManagerFlag is set. A null or empty storeName
        // hides the shop name view.
        mIdentityTextView.setVisibility(sdeerMineModel.shopManagerFlag ? View.VISIBLE : View.GONE);
        if(!TextUtils.isEmpty(sdeerMineModel.storeName)){
            mShopNameTextView.setText(sdeerMineModel.storeName);
            mShopNameTextView.setVisibility(View.VISIBLE);
        }else {
            mShopNameTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // 刷新信息
        refreshUserInfo();
        // 刷新数据
        mPresenter.loadMineData();
    }

    /**
     * 加载背景图
     *
     * @param lTMineTaskList 网络返回的实体类
     */
    private void loadBackgroundImage(LTMineTaskList lTMineTaskList) {
        // With no task list or no background model the current background is left unchanged.
        if (lTMineTaskList == null) {
            return;
        }
        MineBgImageModel mineBgImageModel = lTMineTaskList.getBgimage();
        if (mineBgImageModel == null) {
            return;
        }

        // Glide loads the image URL as a Bitmap into a BitmapImageViewTarget bound to
        // ivBackground.
        Glide.with(getActivity()).load(mineBgImageModel.getImage())
                .asBitmap()
                .into(new BitmapImageViewTarget(ivBackground) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        super.onResourceReady(resource, transition);
                        if (resource != null) {
                            if (ivBackground != null) {
                                ivBackground.setImageBitmap(resource);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // 加载背景图片失败
                        if (ivBackground != null) {
                            // On failure a fallback drawable is set as the view's background; the
                            // image content itself is left unchanged.
                            ivBackground.setBackgroundResource(R.drawable.mine_top_bg);
                        }
                    }
                });
    }

    /**
     * 头像点击埋点
     */
    private void trackHeadClick() {
        // The refer value is the intent's "key_refer_url" extra, or null when there is no activity
        // or intent. The other tracking calls read it the same way.
        String refer =
                getActivity() == null || getActivity().getIntent() == null ? null : getActivity().getIntent().getStringExtra("key_refer_url");
        Monitor.onMonitorMethod(this, "com.quarinex.mine.fragment.CMSMineFragmentNew"
                , "com.quarinex.mine.fragment.CMSMineFragmentNew", "trackOnHead", false, new Object[0], null,
                void.class, 0, null, String.valueOf(20354), "01", null, null, null, refer);
    }

    /**
     * 应用标题透明度
     */
    private void applyTitleAlpha(int alpha) {
        // The title text is black, with its alpha set by the scroll position.
        mTitleTextView.setTextColor(Color.argb(alpha, 0, 0, 0));
        StatusBarHelper.setTitleBarAlpha(getActivity(), mTitleLayout, R.drawable.titlebar_gradient_bg2, alpha, true);
        // Above 128 the status bar mode switches to true, otherwise to false. For example, alpha
        // 129 gives true while 128 and 127 give false.
        if (alpha > 128) {
            setStatusBarMode(true);
        } else {
            setStatusBarMode(false);
        }
    }

    /**
     * 应用 MarginTop
     */
    private void applyTopMargin(int topMargin) {
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mTopView.getLayoutParams();
        // Layout params are written back only when the margin actually changes, so scroll frames
        // with no change cause no relayout. The cast needs the header's layout params to be
        // MarginLayoutParams.
        if (marginLayoutParams.topMargin != topMargin) {
            marginLayoutParams.topMargin = topMargin;
            mTopView.setLayoutParams(marginLayoutParams);
        }
    }

}
