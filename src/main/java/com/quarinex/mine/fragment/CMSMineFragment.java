/*
 * Home page of the "mine" section, built from CMS template data. After the activity is created, it
 * sets up the title bar, the pull-to-refresh layout and a Cms4Adapter, then asks CMSMinePresenter
 * for the page. The presenter answers through showCmsData, setUserInfo or error, and the adapter
 * calls back into this fragment as CmsViewListener for clicks, images and report events. Login and
 * user-model events reload the page, and scrolling fades the title bar in. Page entries and the
 * settings tap are reported to Monitor.
 */
package com.quarinex.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.eventbus.LogoutEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.model.StoreDetailNewResult;
import com.quarinex.mine.presenter.CMSMineContract;
import com.quarinex.mine.presenter.CMSMinePresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.model.CmsBaseModel;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.view.CmsViewListener;
import com.quarinex.template.view.ImageSizeType;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.transform.RoundedCornerTransformation;

import statusbar.StatusBarHelper;

import java.util.List;

import app.config7.AppConfig;
import app.config5.PackageChecker;
import app.core2.ServiceHub;
import app.common3.TitleBarHelper;
import app.common3.SpanFormatter;

import com.bumptech.glide.Glide;

import action.IconActionItem;

import ui.scroll.DensityUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import router.RoutePath;

/**
 * 我的
 *
 */
@RoutePath(path = "minehomepage")
public class CMSMineFragment extends BSBaseFragment<CMSMineContract.View, CMSMinePresenter> implements CMSMineContract.View, CmsViewListener {

    public StoreDetailNewResult userInfo;

    @BindView(R2.id.root_view)
    public ViewGroup rootView;

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;

    @BindView(R2.id.rv_content)
    public RecyclerView rvContent;

    @BindView(R2.id.srl_layout)
    public RefreshLayout srlLayout;

    public Cms4Adapter cmsAdapter;

    public ImageView unreadIcon;

    @Override
    public CMSMinePresenter createPresenter() {
        return new CMSMinePresenter(mContext);
    }

    /**
     * Builds the title bar with a settings icon that opens the "setup" route, using the white icon
     * when AppConfig.getSystemTitleBarDark() is empty. It also limits the refresh layout to
     * pull-to-refresh and creates the adapter with this fragment as its listener.
     */
    public void setupViews() {
        TitleBarHelper.setTitleBarWithBackAction(titleBar, getActivity(), "我的", null, false);
        titleBar.addAction(new IconActionItem(TextUtils.isEmpty(AppConfig.getSystemTitleBarDark()) ? R.drawable.mine_icon_setting_white : R.drawable.mine_icon_setting) {
            @Override
            public View getActionView(ViewGroup parent) {
                View view = super.getActionView(parent);
                view.setPadding(DensityUtils.dpToPxGlobal(13.0F), 0, DensityUtils.dpToPxGlobal(13.0F), 0);
                return view;
            }

            @Override
            public void performAction(View view) {
                Router.getInstance().build("setup").navigation(mContext);
                Monitor.onMonitorMethod(this, "com.quarinex.mine.fragment.CMSMineFragment$1",
                        "com.quarinex.mine.fragment.CMSMineFragment", "performAction", false, new Object[]{view},
                        new Class[]{View.class}, void.class, 0, null, String.valueOf(20350), "01", null,
                        String.valueOf(view), null, null);
            }
        });

        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads with false; only the first load in onActivityCreated passes true.
                mPresenter.loadMinePage(false);
            }
        });

        srlLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean success, float percentY, int offset, int boundHeight, int extendHeight) {
                super.onHeaderMoving(refreshLayout, success, percentY, offset, boundHeight, extendHeight);
                // The title bar is hidden while the refresh header is pulled down (offset above
                // zero) and shown again once the header returns.
                if (offset > 0) {
                    titleBar.setVisibility(View.GONE);
                } else {
                    titleBar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Load-more is off, so the page only refreshes from the top.
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableAutoLoadMore(false);

        cmsAdapter = new Cms4Adapter(mContext, this, rootView);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(cmsAdapter);
    }

    @Override
    public void error(Throwable throwable) {
        // Stops the refresh spinner on failure as well, so a failed pull does not leave it
        // spinning.
        srlLayout.finishRefresh();
        showToast(throwable.getMessage());
    }

    @Override
    public CmsData getCmsData() {
        return cmsAdapter.getCmsData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cms4_mine;
    }

    @Override
    public int getStatusBarMode() {
        // Returns 1 when no dark title bar setting is configured, otherwise 2. The same empty test
        // picks the icon in setupViews and skips setDarkMode in applyTitleBarAlpha.
        if (TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ServiceHub.release(this);

        // setupViews must run before the load because showCmsData and error use srlLayout and
        // cmsAdapter, which it creates; getCmsData would also fail on a null adapter.
        setupViews();
        mPresenter.loadMinePage(true);

        setupScrollListener();
    }

    private void setupScrollListener() {
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollThreshold = 300;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha follows the total scroll offset, not the per-event dy. It is 0 at the top
                // and rises linearly to 255 at 300 px, capped beyond that; an offset of 150 gives
                // 150 / 300 * 255 = 127.5, truncated to 127.
                int scrollY = recyclerView.computeVerticalScrollOffset();

                int alpha;
                if (scrollY <= 0) {
                    alpha = 0;
                } else if (scrollY > scrollThreshold) {
                    alpha = 255;
                } else {
                    alpha = (int) (scrollY / (float) scrollThreshold * 255);
                }
                applyTitleBarAlpha(alpha);
            }
        });
    }

    private void applyTitleBarAlpha(int alpha) {
        // Runs on every scroll event. When a dark title bar is configured, the status bar is set
        // to dark mode again after each alpha change.
        StatusBarHelper.setTitleBarAlpha(getActivity(), titleBar, R.drawable.bzui_titlebar_background, alpha, true);
        if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(getActivity());
        }
    }

    @Override
    public void onCmsReportEvent(Object view, int index, String limitId, String strPerformData) {

    }

    /**
     * The literal "limitId" as router only shows a notice and navigates nowhere. Routers without
     * "cmd" go through SpanFormatter.addShareCommand; others are used as given. In asset protocol apps,
     * protocol links open bundled asset pages and empty routers are ignored.
     */
    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String router, boolean isSingle) {
        // Only an exact match of "limitId" shows the notice, on the child fragment manager and
        // without a cancel button.
        if ("limitId".equals(router)) {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
        } else {
            // A router containing cmd=lsuserinfo is first reported as a head click, then navigated
            // like any other router in both branches below.
            if (router != null && router.contains("cmd=lsuserinfo")) {
                trackHeadClick();
            }

            // Outside the target package, an empty or null router still reaches addShareCommand
            // and is navigated.
            if (!PackageChecker.isTargetPackage(mContext)) {
                Router.getInstance().build(TextUtils.isEmpty(router) || !router.contains("cmd") ? SpanFormatter.addShareCommand(router) : router).navigation(mContext);
            } else {
                if (!TextUtils.isEmpty(router)) {
                    // These are substring checks, so any router containing registerProtocol opens
                    // the bundled page. If both names appear, registerProtocol wins.
                    if (router.contains("registerProtocol")) {
                        Router.getInstance().build("file:///android_asset/registerProtocol.html").navigation(mContext);
                    } else if (router.contains("privacyProtocol")) {
                        Router.getInstance().build("file:///android_asset/privacyProtocol.html").navigation(mContext);
                    } else {
                        Router.getInstance().build(TextUtils.isEmpty(router) || !router.contains("cmd") ? SpanFormatter.addShareCommand(router) : router).navigation(mContext);
                    }
                }
            }
        }
    }

    // 用户信息头部点击埋点
    private void trackHeadClick() {
        // The refer URL comes from the host activity's intent extra key_refer_url and stays null
        // when there is no activity or intent.
        String referUrl = null;
        if (getActivity() != null && getActivity().getIntent() != null) {
            referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorMethod(this, "com.quarinex.mine.fragment.CMSMineFragment",
                "com.quarinex.mine.fragment.CMSMineFragment", "trackOnHead", false, new Object[0], null, void.class, 0,
                null, String.valueOf(20354), "01", null, null, null, referUrl);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String imageUrl, ImageSizeType sizeType, int visibility) {
        // The caller's visibility is applied only for an empty URL; any non-empty URL forces the
        // view visible. Glide still loads in both cases and shows the error drawable when loading
        // fails.
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(visibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }

        int errorResId = R.drawable.ls_default_icon;
        // Small images fall back to ls_empty_menu, all others to ls_default_icon.
        if (sizeType == ImageSizeType.SMALL) {
            errorResId = R.drawable.ls_empty_menu;
        }

        Glide.with(mContext).load(imageUrl).transform(new RoundedCornerTransformation(mContext)).dontAnimate().error(errorResId).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Override
    public void showCmsData(CmsData data) {
        if (data != null && data.getList() != null) {
            // Numbers only CmsBaseModel entries, starting at 1 in list order. For example, a base,
            // a non-base and a base model get 1, nothing and 2.
            int index = 1;
            for (CmsModel model : data.getList()) {
                if (model instanceof CmsBaseModel) {
                    ((CmsBaseModel) model).setIndex(index++);
                }
            }
        }
        // The refresh ends before the adapter gets the data, and the data is passed on even when
        // null.
        srlLayout.finishRefresh();
        cmsAdapter.setCmsData(data);

        // The float button is turned off only when the list has entries; an empty or null list
        // leaves it as it was.
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            cmsAdapter.setRefreshFloatButton(false);
        }
    }

    @Override
    public void setUserInfo(StoreDetailNewResult userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public void setMineConfig(List<Object> list) {

    }

    /**
     * Login and user-model changes reload with false, like a manual pull.
     */
    public void onEventMainThread(LoginEvent event) {
        mPresenter.loadMinePage(false);
    }

    public void onEventMainThread(LogoutEvent event) {
        // unreadIcon is only touched when non-null. Logout hides it, and the unread event shows it
        // only for a count above zero.
        if (unreadIcon != null) {
            unreadIcon.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(LSUserModelEvent event) {
        mPresenter.loadMinePage(false);
    }

    public void onEventMainThread(IMUnreadEvent event) {
        if (unreadIcon != null) {
            unreadIcon.setVisibility(event.getCount() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with ServiceHub.release(this) in onActivityCreated.
        ServiceHub.delete(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each of the two entry reports needs the fragment to be both visible and resumed.
        // onResume covers returning to a page that is already visible, and setUserVisibleHint
        // covers becoming visible while resumed. The refer URL is read as in trackHeadClick.
        if (!isHidden() && getUserVisibleHint()) {
            String referUrl = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragment",
                    "com.quarinex.mine.fragment.CMSMineFragment", "onResume", false, new Object[0], null, void.class, 0,
                    null, null, "01", null, null, null, referUrl);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Checks the hint after the super call so it reflects the new value; nothing is reported
        // while the fragment is not resumed.
        if (getUserVisibleHint() && isResumed()) {
            String referUrl = null;
            if (getActivity() != null && getActivity().getIntent() != null) {
                referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.quarinex.mine.fragment.CMSMineFragment",
                    "com.quarinex.mine.fragment.CMSMineFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, null, null, "01", null,
                    null, null, referUrl);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }
}
