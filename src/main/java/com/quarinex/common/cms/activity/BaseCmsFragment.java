/*
 * Shows a server-driven content page inside a refreshable list. onActivityCreated reads the URL
 * passed through the arguments and works out the address to request: either an absolute http(s)
 * "path" query value, or the URL itself with ".html" swapped for ".json". loadCmsData fetches that
 * address on an IO thread, reads the body as text, parses it into CmsData, and on the main thread
 * switches between the loading, empty, error and content states and applies the page's background
 * and title. The initial load, pull-to-refresh and the retry button all go through loadCmsData.
 * The last request and the view bindings are released in onDestroy.
 */
package com.quarinex.common.cms.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quarinex.component.function.net.KWKeepRespModel;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.router.Router;
import com.quarinex.template.CmsData;
import com.quarinex.template.CmsDataParser2;
import com.quarinex.template.CmsUtil;
import com.quarinex.template.common.CmsCommonFragment;
import com.quarinex.template.model.CmsModel;
import com.quarinex.template.model.style.PageInfoEntity;
import com.quarinex.template.view.ImageSizeType;
import com.daldenia.component.R;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import transform.ImageTransform;

import app.network2.RetrofitClient;

import app.net.api.KeepApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.URLDecoder;

import com.bumptech.glide.Glide;

import app.adapter.constants.StateLayout2;

import app.common3.TitleBarHelper;
import app.common3.SpanFormatter;

import app.errors.ErrorTips;

import rx.RxHelper;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class BaseCmsFragment extends CmsCommonFragment implements View.OnClickListener {
    /**
     * Keeps the URL exactly as received; requestUrl is the one that gets rewritten for fetching.
     */
    public String pageUrl;
    public String requestUrl;
    /**
     * Flipped on the first successful response, so refreshFragment runs once per fragment
     * instance.
     */
    public boolean dataLoaded = false;
    @BindView(2941)
    public TitleBarLayout tblTitle;
    @BindView(2780)
    public RecyclerView rvContent;
    @BindView(2915)
    public RefreshLayout srlLayout;
    @BindView(2916)
    public StateLayout2 stStateLayout;
    @BindView(2771)
    public ViewGroup rootView;
    public Unbinder unbinder;
    /**
     * Holds the most recently started load; onDestroy disposes only this one.
     */
    public Disposable disposable;
    public PageInfoEntity pageInfo;
    public static BaseCmsFragment newInstance(String requestUrl) {
        Bundle bundle = new Bundle();
        // Stored under the "requestUrl" key, which onActivityCreated reads back.
        bundle.putString("requestUrl", requestUrl);
        BaseCmsFragment baseCmsFragment = new BaseCmsFragment();
        baseCmsFragment.setArguments(bundle);
        return baseCmsFragment;
    }

    private void applyPageInfo(PageInfoEntity pageInfo) {
        this.pageInfo = pageInfo;
        // With no page info or no background, the root gets gray #dbdbdb and the title bar is left
        // untouched.
        if (pageInfo == null || pageInfo.getBackground() == null) {
            rootView.setBackgroundColor(Color.parseColor("#dbdbdb"));
        } else {
            // An empty server title keeps whatever title was set from the URL's query parameter.
            if (!TextUtils.isEmpty(pageInfo.getTitle())) {
                tblTitle.setTitle(pageInfo.getTitle());
            }
            rootView.setBackgroundColor(CmsUtil.convertColor(pageInfo.getBackground().getColor(), "#dbdbdb"));
        }
    }

    private void refreshPage() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.common_cms_layout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return rvContent;
    }

    @Override
    public ViewGroup getRootView() {
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            requestUrl = getArguments().getString("requestUrl");
        }
        // A missing or empty URL closes the host activity.
        if (TextUtils.isEmpty(requestUrl) && getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
            return;
        }
        pageUrl = requestUrl;
        String title = null;
        try {
            Uri uri = Uri.parse(requestUrl);
            String path = uri.getQueryParameter("path");
            if (TextUtils.isEmpty(path) || !(URLUtil.isHttpUrl(path) || URLUtil.isHttpsUrl(path))) {
                // 非完整的 http(s) 地址时，请求对应的 .json
                String url = uri.getPath();
                if (!TextUtils.isEmpty(url) && url.endsWith(".html")) {
                    requestUrl = requestUrl.replaceFirst("\\.html", ".json");
                }
            } else {
                requestUrl = path;
            }
            title = uri.getQueryParameter("title");
            // The decode runs on whichever URL was chosen; URLDecoder also turns '+' into a space.
            requestUrl = URLDecoder.decode(requestUrl, "utf-8");
        } catch (Exception e) {
            getActivity().finish();
            return;
        }

        // The title comes from the "title" query parameter and may be null.
        TitleBarHelper.setTitleBarWithFlag(tblTitle, getActivity(), title, true);
        // The gray background is applied after the load starts. The response is delivered on the
        // main thread, which is still running this method, so it cannot overwrite the background
        // before this line.
        loadCmsData(true);
        applyPageInfo(null);
    }

    @Override
    public void closeFloatView(View floatView, CmsModel cmsModel) {
    }

    @Override
    public void onCmsFloatViewReportEvent(Object eventModel, int eventAction, String eventId, String itemId) {

    }

    @Override
    public void onCmsReportEvent(Object eventModel, int eventAction, String eventId, String itemId) {

    }

    @Override
    public void onClick(View v) {
        // Registered as the state layout's retry listener, so retrying reloads with the loading
        // view shown.
        loadCmsData(true);
    }

    @Override
    public void onCmsViewClickListener(CmsModel cmsModel, String url, boolean responseTouch) {
        String link = url;
        // Links that are empty or contain no "cmd" anywhere are passed through
        // SpanFormatter.addShareCommand before routing; all others are routed unchanged.
        if (TextUtils.isEmpty(url) || !url.contains("cmd")) {
            link = SpanFormatter.addShareCommand(url);
        }
        Router.getInstance().build(link).navigation(context);
    }

    @Override
    public void onCmsViewDisplayImage(ImageView imageView, String url, ImageSizeType type, int errorViewVisibility) {
        if (TextUtils.isEmpty(url)) {
            // For an empty URL the caller chooses the visibility. The Glide load below is still
            // issued, with the default icon as placeholder.
            imageView.setVisibility(errorViewVisibility);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        Glide.with(context).load(url)
                .transform(new ImageTransform(getContext()))
                .crossFade().placeholder(R.drawable.ls_default_icon).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound here, so the bound views exist from onViewCreated on, and
        // onActivityCreated can use them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding nulls every bound view field, so the pending request is disposed right
            // after, before a late callback could touch them.
            unbinder.unbind();
        }
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshPage();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        srlLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads without the full-screen loading view; load-more is
                // turned off below.
                loadCmsData(false);
            }
        });
        srlLayout.setEnableLoadMore(false);
        stStateLayout.setOnRetryClickListener(this);
    }

    @SuppressLint("CheckResult")
    public void loadCmsData(boolean isInit) {
        // Only initial loads and retries cover the page with the loading view.
        if (isInit) {
            stStateLayout.showLoading();
        }
        // Each call overwrites the stored disposable. The body is read fully into a string and
        // parsed off the main thread, and only the parsed CmsData crosses to the main thread.
        disposable = RetrofitClient.create2(KeepApi.class)
                .fetchUrl(requestUrl)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new RxHelper.ErrorResumeFunction<KWKeepRespModel>())
                .map(new Function<KWKeepRespModel, String>() {
                    @Override
                    public String apply(KWKeepRespModel kwRespModel) throws Exception {
                        return kwRespModel.getBody().string();
                    }
                })
                .map(new Function<String, CmsData>() {
                    @Override
                    public CmsData apply(String s) throws Exception {
                        return CmsDataParser2.parse(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CmsData>() {
                    @Override
                    public void accept(CmsData cmsData) throws Exception {
                        // Re-enables pull-to-refresh, which an earlier error with an empty list
                        // may have turned off.
                        srlLayout.setEnableRefresh(true);
                        if (cmsData == null || cmsData.getList() == null || cmsData.getList().size() <= 0) {
                            // An empty result shows the empty view only when nothing is on screen
                            // yet, so a refresh that returns nothing keeps the old list visible.
                            if (rvContent.getChildCount() == 0) {
                                stStateLayout.showEmpty();
                            }
                        } else {
                            setCmsData(cmsData);
                            stStateLayout.showContent();
                            getAdapter().setRefreshFloatButton(false);
                        }
                        srlLayout.finishRefresh();
                        // Page info is applied whenever a CmsData arrives, even if its list is
                        // empty.
                        if (cmsData != null) {
                            setPageInfo(BaseCmsFragment.this, cmsData.getPageInfoEntity());
                        }

                        if (!dataLoaded) {
                            dataLoaded = true;
                            refreshFragment(BaseCmsFragment.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // When the list is empty the error view replaces it and pull-to-refresh is
                        // disabled, leaving retry as the way back. Otherwise the old content stays
                        // and only the error tip appears.
                        if (rvContent.getChildCount() == 0) {
                            srlLayout.setEnableRefresh(false);
                            stStateLayout.showError();
                        }
                        ErrorTips.showError(getActivity(), throwable);
                        srlLayout.finishRefresh();
                    }
                });
    }

    /**
     * Static entry point that forwards to the private applyPageInfo of the given fragment.
     */
    public static void setPageInfo(BaseCmsFragment cmsFragment, PageInfoEntity pageInfoEntity) {
        cmsFragment.applyPageInfo(pageInfoEntity);
    }

    /**
     * Static entry point that forwards to the private refreshPage of the given fragment.
     */
    public static void refreshFragment(BaseCmsFragment cmsFragment) {
        cmsFragment.refreshPage();
    }
}
