/*
 * Hosts the online-operations home page, where the presenter fetches section data and the view
 * callbacks fill the sectioned adapter, recolour the header, and show or hide the publish
 * shortcuts. onViewCreated must run first, because it wires the views, the gradient drawable and
 * the adapter that every later callback uses. lazyLoad, pull-to-refresh and a tap on the empty
 * layout all start the same presenter request. While the list scrolls, the background image moves
 * up and the title bar fades in over the first 200 px. onResume and setUserVisibleHint each report
 * a page-enter event, but only when the fragment is both resumed and visible to the user.
 */
package com.daldenia.onlineops.ui.fragment;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image3.ImageLoaderUtils;
import api.onlineops.OnlineOpsUrls;
import com.quarinex.common.ui.fragment.TLRBaseFragment;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.component.view.EmptyLayout;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsBaseModel;
import com.daldenia.onlineops.model.OnlineOpsCmsModel;
import com.daldenia.onlineops.model.OnlineOpsPublishLimit;
import com.daldenia.onlineops.mvp.OnlineOpsContract;
import com.daldenia.onlineops.mvp.OnlineOpsPresenter;
import com.daldenia.onlineops.ui.adapter.OnlineOpsAdapter;

import statusbar.StatusBarHelper;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import router.RoutePath;

import ui.scroll.DensityUtils;

@RoutePath(path = "onlinebusiness")
public class OnlineOpsFragment extends TLRBaseFragment<OnlineOpsContract.View, OnlineOpsPresenter>
        implements OnlineOpsContract.View {
    public EmptyLayout emptyLayout;
    public ImageView bgImage;
    public LinearLayout titleLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * The default start and end colours are identical, so the default header is a flat colour
     * rather than a visible gradient.
     */
    public int[] gradientColors = {Color.parseColor("#584dff"), Color.parseColor("#584dff")};
    /**
     * Passed to StatusBarHelper on every scroll, and its colours are replaced by setBgImage
     * whenever the model carries any colour.
     */
    public GradientDrawable bgDrawable;
    public OnlineOpsAdapter adapter;
    /**
     * Cached from getPresenter in onViewCreated, so it is null before the view exists.
     */
    public OnlineOpsPresenter presenter;
    public ImageView videoButton;
    public ImageView wearButton;
    public LinearLayout publishLayout;

    @Override
    public int getLayoutId() {
        return R.layout.sdeer_fragment_online_ops;
    }

    @Override
    public void lazyLoad() {
        emptyLayout.setErrorType(2);
        // The refresh listener and the empty-layout click call this same request, so a retry
        // behaves like the first load.
        presenter.getOnlineCmsData();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        applyStatusBarStyle(false);
    }

    @Override
    public void setBgImage(OnlineOpsCmsModel.BgImageModel bgImageModel) {
        // A null model falls back to the default colours and the bundled header image.
        if (bgImageModel == null) {
            bgDrawable.setColors(gradientColors);
            this.bgImage.setImageResource(R.drawable.sdeer_icon_header_bg1);
            return;
        }
        String imageUrl = bgImageModel.getImage();
        String startCol = bgImageModel.getFromcolor();
        String endCol = bgImageModel.getTocolor();
        // A model with no image and no colours gets the same fallback as a null model.
        if (TextUtils.isEmpty(imageUrl) && TextUtils.isEmpty(startCol) && TextUtils.isEmpty(endCol)) {
            bgDrawable.setColors(gradientColors);
            this.bgImage.setImageResource(R.drawable.sdeer_icon_header_bg1);
            return;
        }
        // When only one colour is given, it is used for both ends. For example, fromcolor
        // "#ff0000" with an empty tocolor yields #ff0000 to #ff0000.
        if (!TextUtils.isEmpty(startCol) || !TextUtils.isEmpty(endCol)) {
            int[] colors = new int[2];
            colors[0] = Color.parseColor(TextUtils.isEmpty(startCol) ? endCol : startCol);
            colors[1] = Color.parseColor(TextUtils.isEmpty(endCol) ? startCol : endCol);
            bgDrawable.setColors(colors);
        }
        // With an image URL, only the title-bar drawable takes the colours, and it keeps its
        // previous colours if the model has none. Without an image, the image view itself shows a
        // gradient.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoaderUtils.displayImage(bgImage, bgImageModel.getImage());
        } else {
            // The cast requires the image view's parent to be a RelativeLayout. The view is then
            // sized to full width and 150 dp high, so the gradient fills a fixed header band.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.bgImage.getLayoutParams();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = DensityUtils.dpToPxGlobal(150.0F);
            this.bgImage.setLayoutParams(lp);
            int[] colors = new int[2];
            colors[0] = Color.parseColor(TextUtils.isEmpty(startCol) ? endCol : startCol);
            colors[1] = Color.parseColor(TextUtils.isEmpty(endCol) ? startCol : endCol);
            GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            this.bgImage.setImageDrawable(grad);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // The refresh spinner is stopped on both paths, so a failed pull-to-refresh does not keep
        // spinning.
        refreshLayout.setRefreshing(false);
        // When rows are already shown, the error is only toasted and the old list stays visible;
        // with no rows, the empty layout switches to its error state instead.
        if (adapter != null && adapter.getItemCount() > 0) {
            showToast(errorMsg);
        } else {
            emptyLayout.setErrorType(1);
        }
    }

    @NotNull
    @Override
    public OnlineOpsPresenter createPresenter() {
        // The fragment's arguments must be present, because the tab codes are read from them
        // before the presenter exists.
        return new OnlineOpsPresenter(getArguments().getString("key_appTabCodes"));
    }

    @Override
    public void onViewCreated(@NotNull View contentView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        presenter = getPresenter();
        bgImage = contentView.findViewById(R.id.iv_scrolling_image);
        // The drawable is created here, before any presenter callback can call setColors on it,
        // and it starts with the default colours.
        bgDrawable = new GradientDrawable();
        bgDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bgDrawable.setColors(gradientColors);

        refreshLayout = contentView.findViewById(R.id.srl_refresh);
        // Pull-to-refresh reuses the same presenter call as the initial load.
        refreshLayout.setOnRefreshListener(() -> presenter.getOnlineCmsData());
        refreshLayout.setColorSchemeResources(R.color.theme_refresh_color);
        titleLayout = contentView.findViewById(R.id.ll_onlineops_title);
        emptyLayout = contentView.findViewById(R.id.empty_view);
        StatusBarHelper.setTitleBarBackground(getActivity(), titleLayout, R.drawable.sdeer_title_background, 0, true);
        //搜索
        LinearLayout searchButton = contentView.findViewById(R.id.ll_search);
        searchButton.setOnClickListener(v -> Router.getInstance().build(OnlineOpsUrls.OnlinePageUrls.goodsSearchShareUrl).navigation(getActivity()));
        //扫码
        LinearLayout scanButton = contentView.findViewById(R.id.ll_scan);
        scanButton.setOnClickListener(v -> {
            Router.getInstance().build("https://app.store.example/?cmd=commonscan&scanurl=%24%7bhost%7d%2fm%2fmodule%2fmembercrm-m%2fgoods%2fresult%3fsearchKey%3d%24%7bresult%7d")
                    .navigation(getActivity());
        });
        //发布
        publishLayout = contentView.findViewById(R.id.ll_publish);
        // The publish area starts hidden, and only setPublishLimit can show it.
        publishLayout.setVisibility(View.GONE);
        videoButton = contentView.findViewById(R.id.iv_float_publish_video);
        videoButton.setOnClickListener(v -> Router.getInstance().build(OnlineOpsUrls.OnlinePageUrls.publishTypeUrl).navigation(getActivity()));

        wearButton = contentView.findViewById(R.id.iv_float_publish_wear);
        wearButton.setOnClickListener(v -> Router.getInstance().build(OnlineOpsUrls.OnlinePageUrls.publishIndexUrl).navigation(getActivity()));
        //列表
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new OnlineOpsAdapter.SpacesItemDecoration());
        adapter = new OnlineOpsAdapter(getChildFragmentManager());
        recyclerView.setAdapter(adapter);
        // Tapping the empty layout reruns lazyLoad, which resets the empty state and requests the
        // data again.
        emptyLayout.setOnLayoutClickListener(v -> lazyLoad());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // A running sum of the vertical scroll deltas, kept for as long as the listener is
            // attached.
            public int scrollDistance = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance += dy;
                // The negative translation moves the header image up at the same rate as the list
                // content.
                bgImage.setTranslationY(-scrollDistance);
                int headerHeight = Math.min(scrollDistance, 200);
                // The title-bar alpha grows linearly over the first 200 px. For example, 50 px
                // gives 50/200 × 255 = 63.75, which truncates to 63, and 200 px or more gives 255.
                int alpha = (int) (((headerHeight * 1.0f) / 200) * 255);
                StatusBarHelper.setStatusBarAlpha(OnlineOpsFragment.this.getActivity(), titleLayout, bgDrawable, alpha, true);
            }
        });
    }

    @Override
    public void setCmsResult(List<OnlineOpsBaseModel> items) {
        refreshLayout.setRefreshing(false);
        // The adapter keeps the list reference, and notifyDataSetChanged rebinds every row,
        // because setItemList does not notify on its own.
        adapter.setItemList(items);
        adapter.notifyDataSetChanged();

        // A null or empty result selects one empty-layout state, and any rows select another.
        if (adapter.getItemCount() == 0) {
            emptyLayout.setErrorType(3);
        } else {
            emptyLayout.setErrorType(4);
        }
    }

    @Override
    public void setPublishLimit(OnlineOpsPublishLimit publishLimit) {
        // The container is shown if either flag is true, and each button follows its own flag. For
        // example, with video true and articles false, the container and the video button are
        // shown and the wear button is hidden.
        if (publishLimit.isVideoLimit() || publishLimit.isArticlesLimit()) {
            publishLayout.setVisibility(View.VISIBLE);
            videoButton.setVisibility(publishLimit.isVideoLimit() ? View.VISIBLE : View.GONE);
            wearButton.setVisibility(publishLimit.isArticlesLimit() ? View.VISIBLE : View.GONE);
        } else {
            publishLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed because a hidden fragment or one whose hint is false can still be
        // resumed.
        if (!isHidden()) {
            if (getUserVisibleHint()) {
                String referUrl;
                // A missing activity or intent gives a null referrer instead of a lookup.
                if (getActivity() == null || getActivity().getIntent() == null) {
                    referUrl = null;
                } else {
                    referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
                }
                Monitor.onMonitorEnter(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsFragment",
                        "com.daldenia.onlineops.ui.fragment.OnlineOpsFragment", "onResume", false, new Object[0], null,
                        void.class, 0, null, null, "03", null, null, null, referUrl);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requiring isResumed here complements onResume, which requires the visible hint, so an
        // entry is reported whichever of the two becomes true last.
        if (getUserVisibleHint() && isResumed()) {
            String referUrl;
            if (getActivity() == null || getActivity().getIntent() == null) {
                referUrl = null;
            } else {
                referUrl = getActivity().getIntent().getStringExtra("key_refer_url");
            }
            Monitor.onMonitorEnter(this, "com.daldenia.onlineops.ui.fragment.OnlineOpsFragment",
                    "com.daldenia.onlineops.ui.fragment.OnlineOpsFragment", "setUserVisibleHint", false,
                    new Object[]{new Boolean(isVisibleToUser)}, new Class[]{boolean.class}, void.class, 0, null, null,
                    "03", null, null, null, referUrl);
        }
    }
}
