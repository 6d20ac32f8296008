/*
 * Hosts a CMS-driven home page. Each load starts a title-bar request and a page request through
 * HomeApi, parses the results off the main thread and renders them on it. Page JSON is first read
 * as BaseHomeEntity to check login expiry, success and the privilege flag, then parsed into
 * CmsData for Cms4Adapter, with a locally built floating chat button appended. The privilege flag
 * gates both CMS clicks and title-bar clicks, which read their link from a view tag.
 * Pull-to-refresh, retry and LoginEvent all reload, scrolling fades the title bar in, and
 * onDestroy disposes both requests and unbinds the views.
 */
package com.quarinex.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.constants.StateLayout2;
import app.common2.DisplayUtil;
import app.common3.LoginHelper;
import app.common3.SpanFormatter;
import app.core2.ServiceHub;
import app.errors.ErrorTips;
import app.home.HomeApi;
import app.homeurls.HomeUrls;
import app.network2.RetrofitClient;

import account.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.alibaba.fastjson.JSON;
import com.quarinex.basic.base.mvp.ParentBaseFragment;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.api.im.IKFChatProvider;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseHomeEntity;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.home.R;
import com.quarinex.home.model.ELSARIOHomeTitleModel;
import com.quarinex.router.Router;
import com.quarinex.router.enums.RouteType;
import com.quarinex.router.facade.Postcard;
import com.quarinex.router.facade.callback.NavCallback;
import com.quarinex.router.facade.template.IProvider;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.adapter.Cms4Adapter;
import com.quarinex.template.core.floating.CmsFloatViewClickListener;
import com.quarinex.template.model.Cms4Model;
import com.quarinex.template.model.Cms4Model20004;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;

import com.bumptech.glide.Glide;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.json.JSONObject;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import router.RoutePath;

import rx.RxHelper;

import statusbar.StatusBarHelper;

import target.BackgroundTarget;

import transform.ImageTransform;

import app.transform.CircleTransform;

import com.bumptech.glide.request.animation.GlideAnimation;

@RoutePath(path = "bimall")
public class ELSARIOHomeFragment extends ParentBaseFragment implements CmsFloatViewClickListener, View.OnClickListener {

    @BindView(3431)
    public StateLayout2 stStateLayout;
    @BindView(3285)
    public ViewGroup rootView;
    @BindView(3053)
    public LinearLayout llTitleContent;
    @BindView(3430)
    public RefreshLayout srlLayout;
    @BindView(3290)
    public RecyclerView rvContent;

    @BindView(3502)
    public LinearLayout titleSearch;
    @BindView(3503)
    public TextView titleSearchDesc;
    @BindView(3498)
    public ImageView titleLeftAction;
    @BindView(3499)
    public ImageView titleRightAction1;
    @BindView(3500)
    public ImageView titleRightAction2;
    @BindView(3501)
    public ImageView titleRightAction3;


    /**
     * Rebuilt by createFloatModel on every successful page load.
     */
    public Cms4Model20004 floatModel;//悬浮按钮模型
    /**
     * Overwritten by each loadHomeData call, so onDestroy can dispose only the most recent page
     * request.
     */
    public Disposable loadDisposable;
    /**
     * Overwritten by each loadTitle call, so only the latest title request is disposed in
     * onDestroy.
     */
    private Disposable titleDisposable;
    public Context context;

    public Unbinder unbinder;
    public Cms4Adapter cmsAdapter;

    public HomeApi homeService;
    /**
     * Set only by the login confirm callback; while false, every visibility change shows the
     * confirm dialog again.
     */
    public boolean loginConfirmed;
    /**
     * Starts true so clicks work before the first page response arrives; each page response
     * overwrites it.
     */
    public boolean privilege = true;


    /**
     * Once closeFloatView sets this, later loads keep the float button refresh turned off.
     */
    public boolean floatViewClosed = false;

    private void updateFloatButton(int badge) {
        if (floatModel == null) {
            return;
        }
        cmsAdapter.setRefreshFloatButton(true);
        if (badge > 0) {
            floatModel.getData().getElement().setVisiblePoint(true);
        } else {
            floatModel.getData().getElement().setVisiblePoint(false);
        }
        cmsAdapter.refreshFloatButton(cmsAdapter.getCmsData());
        cmsAdapter.setRefreshFloatButton(false);
    }


    @Override
    public int getStatusBarMode() {
        return 1;
    }

    /**
     * Makes no request itself; it only asks for login confirmation until the user has confirmed
     * once.
     */
    private void checkLoginAndLoad() {
        if (!loginConfirmed) {
            LoginHelper.showConfirm(context, getChildFragmentManager(), new LoginHelper.LoginConfirmCallback() {
                @Override
                public void onConfirmed() {
                    loginConfirmed = true;
                }
            });
        }
    }

    @Override
    public void onResume() {
        // The three visibility hooks cover being resumed while visible, becoming visible while
        // resumed, and being unhidden.
        super.onResume();
        if (getUserVisibleHint()) {
            checkLoginAndLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            checkLoginAndLoad();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            checkLoginAndLoad();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // An existing view is reused, and it is detached from its old parent so the container can
        // add it again.
        View rootView = getView();
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cms_b2b_home, null);
        } else {
            ViewParent vp = rootView.getParent();
            if (vp instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) vp;
                parent.removeView(rootView);
            }
        }
        // Views are rebound on every call; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void closeFloatView(View floatView, CmsModel cmsModel) {
        floatViewClosed = true;
        if (cmsAdapter != null) {
            cmsAdapter.setRefreshFloatButton(false);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context is the host activity, and homeService must exist before onActivityCreated
        // triggers the first load.
        context = getActivity();
        homeService = RetrofitClient.create2(HomeApi.class);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load shows the loading state; refresh and login reloads pass showLoading
        // false.
        loadHomeData(true, true);
    }

    @SuppressLint("CheckResult")
    public void loadHomeData(final boolean loadCache, final boolean showLoading) {
        // The full-page loading view appears only when both flags are true, so a pull-to-refresh
        // keeps the current content visible.
        if (loadCache && showLoading) {
            stStateLayout.showLoading();
        }
        // The title bar is re-requested alongside every page load.
        loadTitle();
        loadDisposable = homeService.fetchByPath(HomeUrls.cmsPageUrl, "998/b2bHome")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new RxHelper.ErrorResumeFunction())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel e) throws Exception {
                        // The raw JSON string is passed downstream so it can be parsed twice: once
                        // as BaseHomeEntity, once by CmsDataParser2.
                        return e.getBody().string();
                    }
                })
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Runs on the IO thread. privilege is written here, before the checks, so
                        // even a failed or expired response updates it.
                        BaseHomeEntity e = JSON.parseObject(s, BaseHomeEntity.class);
                        privilege = e.isPrivilege();
                        if (e.isExpireLogin()) {
                            // Opens the login page, then throws so the error consumer shows the
                            // error state and tip instead of rendering.
                            Router.getInstance().build("login").navigation(context);
                            throw new KResultException(e.getCode(), e.getMessage());
                        }
                        if (!e.isSuccessful()) {
                            throw new KResultException(e.getCode(), e.getMessage());
                        }
                        // On success, the stored login model's prid is replaced with the
                        // response's address list and saved back.
                        LSLoginInfoModel model = SessionManager.getInstance().getLsLoginInfoModel();
                        if (model != null) {
                            model.setPrid(e.getAddressList());
                            SessionManager.getInstance().setLsLoginInfoModel(model);
                        }
                    }
                }).map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // Only a non-empty module list counts as content. The chat button model is
                        // appended to the float buttons on each such load.
                        if (cmsData != null && cmsData.getList() != null && cmsData.getList().size() > 0) {
                            cmsData.getFloatButton().add(createFloatModel());
                            cmsAdapter.setCmsData(cmsData);
                            stStateLayout.showContent();
                            // The float button refresh stays on unless the user has closed it.
                            cmsAdapter.setRefreshFloatButton(!floatViewClosed);
                        } else {
                            // The empty state is shown only when nothing is on screen, so a reload
                            // that returns no modules keeps earlier content.
                            if (rvContent != null && rvContent.getChildCount() == 0) {
                                stStateLayout.showEmpty();
                            }
                        }

                        // The page background is applied even when the module list is empty.
                        if (cmsData != null) {
                            setPageBackground(cmsData.getPageInfoEntity());
                        }

                        // Called on both success and error so the pull-to-refresh header always
                        // stops.
                        srlLayout.finishRefresh();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // As on success, the error page replaces the list only when no rows are
                        // displayed; the error tip is shown in every case.
                        if (rvContent != null && rvContent.getChildCount() == 0) {
                            stStateLayout.showError();
                        }
                        ErrorTips.showError(getActivity(), throwable);
                        srlLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onCmsReportEvent(Object data, int position, String title, String params) {

    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String link, boolean isInModule) {
        // The chat float button's link is handled before the privilege check, so chat opens even
        // without privilege.
        if ("entry_udesk_chat".equals(link)) {
            navigateUdeskChat();
            return;
        }
        // 未开通权限跳转需弹框
        if (privilege || HomeUrls.b2bMktTalkUrl.equals(link)) {
            if (TextUtils.isEmpty(link) || !link.contains("cmd")) {
                link = SpanFormatter.addShareCommand(link);
            }
            Router.getInstance().build(link).navigation(context);
        } else {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
            return;
        }

    }

    /**
     * Builds a fixed, non-draggable chat button with no close icon and no badge dot, sized 78dp.
     */
    private Cms4Model createFloatModel() {
        floatModel = new Cms4Model20004();
        Cms4Model20004.DataEntity data = new Cms4Model20004.DataEntity();
        Cms4Model20004.DataEntity.ElementEntity elementEntity = new Cms4Model20004.DataEntity.ElementEntity();
        elementEntity.setIconRes(R.drawable.cms_template_20013_im);
        elementEntity.setVisibleClose(false);
        elementEntity.setVisiblePoint(false);
        elementEntity.setImageSize(DisplayUtil.dpToPx(context, 78.0F));
        elementEntity.setUserDefaultPadding(false);
        // The bottom offset is 60% of the screen height minus the button size, computed in integer
        // pixels. For example, with a 2000 px screen and 78dp = 234 px: 2000 * 6 / 10 - 234 = 966.
        elementEntity.setBottom(DisplayUtil.getScreenHeight(context) * 6 / 10 - DisplayUtil.dpToPx(context, 78.0F));
        elementEntity.setLink("entry_udesk_chat");
        data.setElement(elementEntity);
        floatModel.setCanDrag(false);
        floatModel.setData(data);
        floatModel.setModuleId(20004);
        return floatModel;
    }

    private void navigateUdeskChat() {
        // The route is expected to resolve to a provider. entryUdeskChat is called only when that
        // provider is an IKFChatProvider, and a missing route does nothing.
        Router.getInstance().build("entry_udesk_chat").navigation(context, new NavCallback() {
            @Override
            public void onFound(Postcard postcard) {
                if (postcard.getType() == RouteType.PROVIDER) {
                    IProvider provider = postcard.getProvider();
                    if (provider instanceof IKFChatProvider) {
                        IKFChatProvider p = (IKFChatProvider) provider;
                        p.entryUdeskChat();
                    }
                }
            }

            @Override
            public void onLost(Postcard postcard) {

            }
        });
    }

    @Override
    public void onCmsViewDisplayImage(ImageView view, String url, ImageSizeType sizeType, int imgRight) {
        // Uses the same visibility rule as the list adapter: an empty url applies imgRight, and
        // anything else forces the view visible.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(imgRight);
        } else {
            view.setVisibility(View.VISIBLE);
        }
        // The placeholder depends on the size type: HORIZONTAL_LARGE uses the horizontal icon,
        // MENU uses the empty-menu drawable, and everything else uses the default icon.
        int defaultRes = R.drawable.ls_default_icon;
        if (sizeType == ImageSizeType.HORIZONTAL_LARGE) {
            defaultRes = R.drawable.ls_default_icon_horizontal;
        } else if (sizeType == ImageSizeType.MENU) {
            defaultRes = R.drawable.ls_empty_menu;
        }
        // Views tagged with R.id.rl_icon load directly with FIT_END. Others go through
        // BackgroundTarget, which uses FIT_XY for the placeholder and switches to CENTER_CROP once
        // the image arrives.
        if (view.getTag(R.id.rl_icon) != null) {
            view.setScaleType(ImageView.ScaleType.FIT_END);
            Glide.with(context)
                    .load(url)
                    .placeholder(defaultRes)
                    .transform(new CircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(view);
        } else {
            Glide.with(context)
                    .load(url)
                    .placeholder(defaultRes)
                    .transform(new CircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new BackgroundTarget(view) {
                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            view.setScaleType(ImageView.ScaleType.FIT_XY);
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onResourceReady(final GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> transition) {
                            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            super.onResourceReady(resource, transition);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both subscriptions are disposed so their main-thread callbacks cannot touch the unbound
        // views.
        ServiceHub.delete(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (titleDisposable != null && !titleDisposable.isDisposed()) {
            titleDisposable.dispose();
        }
    }

    /**
     * Reloads after a login event without the full-page loading view.
     */
    public void onEventMainThread(LoginEvent event) {
        loadHomeData(true, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadHomeData(true, false);
            }
        });
        srlLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(RefreshHeader refreshLayout, boolean isDragging, float percent, int moveY, int maxDragHeight, int totalExtend) {
                super.onHeaderMoving(refreshLayout, isDragging, percent, moveY, maxDragHeight, totalExtend);
                // The title bar hides while the refresh header is pulled down and reappears when
                // it returns to zero.
                if (moveY > 0) {
                    llTitleContent.setVisibility(View.GONE);
                } else {
                    llTitleContent.setVisibility(View.VISIBLE);
                }
            }
        });
        // The page is a single response, so load-more is turned off.
        srlLayout.setEnableLoadMore(false);
        srlLayout.setEnableAutoLoadMore(false);
        // The adapter is given 48dp plus the status bar height in pixels; at density 3 with a 72
        // px status bar that is 144 + 72 = 216.
        cmsAdapter = new Cms4Adapter(context, this, rootView, DisplayUtil.dpToPx(context, 48.0F) + StatusBarHelper.getStatusBarHeight(context));
        rvContent.setLayoutManager(new LinearLayoutManager(context));
        rvContent.setAdapter(cmsAdapter);
        stStateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the first-load path, so the loading view is shown again.
                loadHomeData(true, true);
            }
        });
        initScrollTitle();
        initTitleActions();
    }

    private void initScrollTitle() {
        // The title bar starts fully transparent (alpha 0) over the top of the page.
        StatusBarHelper.setTitleBarBackground(getActivity(), llTitleContent, R.drawable.bzui_titlebar_background, 0, true);
        rvContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int scrollThreshold = 300; // 透明度变化的阈值

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha grows linearly with the scroll offset up to the threshold. For example, an
                // offset of 150 gives 150 / 300 * 255 = 127.5, truncated to 127. Offsets of 300 or
                // more give 255, and 0 gives 0.
                int scollY = recyclerView.computeVerticalScrollOffset();
                int alpha = 0;
                if (scollY > 0) {
                    if (scollY <= scrollThreshold) {
                        alpha = (int) ((float) scollY / scrollThreshold * 255);
                    } else {
                        alpha = 255;
                    }
                }
                StatusBarHelper.setTitleBarBackground(getActivity(), llTitleContent, R.drawable.bzui_titlebar_background, alpha, true);
            }
        });
    }

    /**
     * Only the response's "data" field is parsed into the title model. Errors are swallowed, so
     * the title keeps the defaults from initTitleActions.
     */
    private void loadTitle() {
        titleDisposable = homeService.fetchStatus(HomeUrls.b2bHomeTitleUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel e) throws Exception {
                        return e.getBody().string();
                    }
                })
                .map(new Function<String, ELSARIOHomeTitleModel>() {
                    @Override
                    public ELSARIOHomeTitleModel apply(String jsonB2bHomeTitle) throws Exception {
                        return JSON.parseObject(new JSONObject(jsonB2bHomeTitle).getString("data"), ELSARIOHomeTitleModel.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ELSARIOHomeTitleModel>() {
                    @Override
                    public void accept(ELSARIOHomeTitleModel result) throws Exception {
                        updateTitleBar(result);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void setPageBackground(PageInfoEntity pageInfo) {
        if (pageInfo == null || pageInfo.getBackground() == null) {
            return;
        }
        // "#dbdbdb" is passed as the default color to CmsUtil.convertColor.
        int color = CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#dbdbdb");
        rootView.setBackgroundColor(color);
    }

    /**
     * These are the defaults until the title response arrives. Each link is stored under tag
     * R.id.rv_content, which onClick reads.
     */
    private void initTitleActions() {
        titleLeftAction.setVisibility(View.VISIBLE);
        titleSearch.setVisibility(View.VISIBLE);
        titleRightAction1.setVisibility(View.VISIBLE);
        titleRightAction2.setVisibility(View.GONE);
        titleRightAction3.setVisibility(View.GONE);

        titleLeftAction.setTag(R.id.rv_content, HomeUrls.categorySelectUrl);
        titleLeftAction.setOnClickListener(this);
        titleSearch.setTag(R.id.rv_content, HomeUrls.hotWordUrl);
        titleSearch.setOnClickListener(this);
        titleRightAction1.setTag(R.id.rv_content, HomeUrls.cartUrl);
        titleRightAction1.setOnClickListener(this);
    }

    private void updateTitleBar(ELSARIOHomeTitleModel result) {

        if (result == null) {
            return;
        }

        if (result.getStyle() != null) {
            result.getStyle().getBackgroundColor();
        }

        // The current alpha is re-applied so the scroll-driven fade is not reset when the title
        // data arrives.
        int alpha = llTitleContent.getBackground().getAlpha();
        StatusBarHelper.setTitleBarBackground(getActivity(), llTitleContent, R.drawable.bzui_titlebar_background, alpha, true);

        // 类别
        if (result.getCategory() != null) {
            titleLeftAction.setVisibility(View.VISIBLE);
            ELSARIOHomeTitleModel.ItemModel category = result.getCategory();
            Glide.with(context)
                    .load(category.getImage())
                    .transform(new ImageTransform(context))
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(titleLeftAction);
            titleLeftAction.setTag(R.id.rv_content, category.getLink());
            titleLeftAction.setOnClickListener(this);
        } else {
            titleLeftAction.setVisibility(View.GONE);
        }

        // 搜索
        if (result.getSearch() != null) {
            ELSARIOHomeTitleModel.SearchModel searchModel = result.getSearch();
            titleSearchDesc.setText(searchModel.getSearchText());
            titleSearch.setTag(R.id.rv_content, searchModel.getLink());
            titleSearch.setOnClickListener(this);
            titleSearch.setVisibility(View.VISIBLE);
        } else {
            titleSearch.setVisibility(View.GONE);
        }

        // All right-hand slots are hidden first, then filled in menu order. For example, with two
        // menus, slots 1 and 2 become visible and slot 3 stays hidden.
        titleRightAction1.setVisibility(View.GONE);
        titleRightAction2.setVisibility(View.GONE);
        titleRightAction3.setVisibility(View.GONE);
        if (result.getMenus() == null || result.getMenus().size() <= 0) {
            return;
        }

        int index = 0;
        for (ELSARIOHomeTitleModel.ItemModel itemModel : result.getMenus()) {
            ImageView imageView = null;
            switch (index) {
                case 0:
                    imageView = titleRightAction1;
                    break;
                case 1:
                    imageView = titleRightAction2;
                    break;
                case 2:
                    imageView = titleRightAction3;
                    break;
                // At most three menus are shown; a fourth entry ends the method.
                default:
                    return;
            }
            imageView.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(itemModel.getImage())
                    .transform(new ImageTransform(context))
                    .placeholder(R.drawable.ls_default_icon)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            imageView.setTag(R.id.rv_content, itemModel.getLink());
            imageView.setOnClickListener(this);
            index++;
        }

    }

    @Override
    public void onClick(View v) {
        // The link comes from the tag set in initTitleActions or updateTitleBar, and views without
        // one are ignored.
        String link = (String) v.getTag(R.id.rv_content);
        if (TextUtils.isEmpty(link)) {
            return;
        }
        // 未开通权限跳转需弹框
        if (!privilege && !HomeUrls.b2bMktTalkUrl.equals(link)) {
            BaseConfirmDialog.ofMessage("您暂未开通访问！").setShowCancel(false).show(getChildFragmentManager(), getTag());
            return;
        }
        if (TextUtils.isEmpty(link) || !link.contains("cmd")) {
            link = SpanFormatter.addShareCommand(link);
        }
        Router.getInstance().build(link).navigation(context);
    }

    @Override
    public void onCmsFloatViewReportEvent(Object object, int modelId, String elementId, String id) {

    }
}
