/*
 * Shows a preview of an activity template image before the user goes on to build it. onCreate
 * reads an ActiveListInfo from the intent's "info" extra into activeInfo and adds its preview
 * image URL to previewImages. The nested PreviewAdapter shows that list in a RecyclerView. Each
 * image is downloaded as a file through Glide and sized to the screen width. The shared
 * stateLayout and shadeView are toggled from the load callbacks and from a scroll listener. The
 * confirm button routes to a marketing form or a vote-creation page depending on the activity
 * type, and onEventMainThread finishes the screen when given an AppActivityBarBuildSuccessEvent.
 */
package com.daldenia.app.activitybar.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.NetworkUtils;
import app.config.Urls;
import app.core2.ServiceHub;
import app.common3.TitleBarHelper;
import com.bumptech.glide.Glide;
import imagesize.ImageSizeReader;
import target.ImageViewTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import statusbar.StatusBarHelper;
import ui.scroll.DensityUtils;
import router.RoutePath;

import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.AppActivityBarBuildSuccessEvent;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.app.activitybar.R;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.mvp.ActivityBuildPreviewContract;
import com.daldenia.app.activitybar.mvp.ActivityBuildPreviewPresenter;
import com.shizhefei.view.largeimage.UpdateImageView;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RoutePath(path = "activitycreate")
public class ActivityBuildPreviewActivity extends BSBaseActivity<ActivityBuildPreviewContract.View, ActivityBuildPreviewPresenter> implements ActivityBuildPreviewContract.View {

    public TitleBarLayout titleBarLayout;
    public View shadeView;
    public StateLayout stateLayout;
    public View confirmButton;
    public PreviewAdapter adapter;
    /**
     * Image URLs the adapter reads on every bind and count; initData adds one entry, storing a
     * null or empty template URL as an empty string.
     */
    public List<String> previewImages = new ArrayList<>();
    /**
     * Set from the "info" extra in initData; the confirm button's click handler reads its type and
     * uuid.
     */
    public ActiveListInfo activeInfo;

    @Override
    public ActivityBuildPreviewPresenter createPresenter() {
        return new ActivityBuildPreviewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_build_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        setContentView(R.layout.activity_build_preview);

        // initView runs before the setup calls because they, and the adapter's load callbacks, use
        // the views it looks up.
        initView();
        initData();

        setupConfirmButton();
        setupRecyclerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    /**
     * Finishes the preview when an AppActivityBarBuildSuccessEvent is passed in, so the screen
     * closes once a build has succeeded.
     */
    public void onEventMainThread(AppActivityBarBuildSuccessEvent event) {
        finish();
    }

    // 初始化视图
    private void initView() {
        titleBarLayout = (TitleBarLayout) findViewById(R.id.tbl_title);
        shadeView = findViewById(R.id.view_shade);
        stateLayout = (StateLayout) findViewById(R.id.st_state_layout);
        confirmButton = findViewById(R.id.btn_confirm);

        initTitleBar();
    }

    private void initData() {

        Serializable info = getIntent().getSerializableExtra("info");
        // A missing extra, or one that is not an ActiveListInfo, shows a toast and finishes the
        // screen instead of filling activeInfo.
        if (info == null || !(info instanceof ActiveListInfo)) {
            showToast("数据不可用");
            finish();
            return;
        }

        activeInfo = (ActiveListInfo) info;
        previewImages.add(TextUtils.isEmpty(activeInfo.getTemplate_preview_img()) ? "" : activeInfo.getTemplate_preview_img());
    }

    private void setupConfirmButton() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 7 opens the marketing entry form on the configured host with the activity
                // uuid as a query parameter; every other type opens the createvote route with the
                // uuid passed as the activeid extra.
                if (activeInfo.getType() == 7) {
                    // 营销活动
                    Router.getInstance()
                            .build(Urls.Endpoints.hostUrl + "m/lsgc/marketing/enter/form?uuid=" + activeInfo.getUuid())
                            .navigation(mContext);
                } else {
                    // 投票
                    Router.getInstance()
                            .build("createvote")
                            .withSerializable("activeid",activeInfo.getUuid())
                            .navigation(mContext);
                }

            }
        });
    }

    /**
     * Binds each URL in previewImages to one ImageViewHolder; there is a single view type, so the
     * cast in onBindViewHolder always receives a holder made by onCreateViewHolder.
     */
    public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return previewImages.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageViewHolder preview = (ImageViewHolder) holder;
            preview.setData(previewImages.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new ImageViewHolder(getLayoutInflater().inflate(R.layout.activity_build_preview_item, parent, false));
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {

            public UpdateImageView imageView;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                imageView = (UpdateImageView) itemView.findViewById(R.id.imageView);
            }

            public void setData(String data) {

                // Downloads the image to a file rather than decoding a bitmap, so onResourceReady
                // can read the file's own pixel size before it sizes the view.
                Glide.with(imageView.getContext())
                        .load(data)
                        .downloadOnly(new ImageViewTarget<File>(imageView) {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);

                                // The loading layout is shared by the whole screen, so it is made
                                // visible again even if an earlier load hid it.
                                stateLayout.setVisibility(View.VISIBLE);
                                stateLayout.showLoading();

                            }

                            private void hideLoading() {
                                // Cleared and failed loads leave stateLayout visible but switch it
                                // to its content view, while a successful load hides it
                                // completely.
                                stateLayout.showContent();
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {
                                super.onLoadCleared(placeholder);
                                hideLoading();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                hideLoading();

                            }

                            @Override
                            public void onResourceReady(File resource, GlideAnimation<? super File> transition) {
                                super.onResourceReady(resource, transition);

                                //原图的大小
                                int[] imageSize = new ImageSizeReader(resource).getImageInfo();
                                // The view width is 86% of the screen width and the height keeps
                                // the image's aspect ratio: on a 1080 px wide screen realWidth is
                                // (int) 928.8 = 928, and a 750 x 1500 image gives 928 * 1500 / 750
                                // = 1856.
                                int imageWidth = imageSize[0];
                                int imageHeight = imageSize[1];

                                ViewGroup.LayoutParams layoutParams = ImageViewHolder.this.imageView.getLayoutParams();
                                //我们放大后的图片的实际宽度及高度
                                int realWidth = (int) (getApplicationContext().getResources().getDisplayMetrics().widthPixels * 0.86);
                                int realHeight = realWidth * imageHeight / imageWidth;

                                layoutParams.height = realHeight;
                                layoutParams.width = realWidth;

                                ImageViewHolder.this.imageView.setLayoutParams(layoutParams);

                                //如果屏幕高度-tabbar-titlebar-状态栏高度小于图片的高度就显示渐变色遮罩，否则隐藏
                                if ((NetworkUtils.getScreenHeight() - DensityUtils.dpToPxGlobal(128.0F) - NetworkUtils.getStatusBarHeight()) <= realHeight) {

                                    // The space left is the screen height minus 128 dp in pixels
                                    // and the status bar height; at density 3, 2340 - 384 - 72 =
                                    // 1884 px, so a 1856 px image hides the shade and a taller one
                                    // shows it.
                                    shadeView.setVisibility(View.VISIBLE);
                                } else {
                                    shadeView.setVisibility(View.GONE);
                                }

                                // Hides the loading layout entirely once the image is sized.
                                stateLayout.setVisibility(View.GONE);
                            }
                        });


            }
        }
    }


    private void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PreviewAdapter();
        recyclerView.setAdapter(adapter);


        // On every scroll-state change the shade is hidden at the bottom of the list and shown
        // elsewhere, replacing the choice made when the image loaded.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (isScrolledToBottom(recyclerView)) {
                    shadeView.setVisibility(View.GONE);
                } else {
                    shadeView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reports whether the visible extent plus the scroll offset reaches the full scroll range,
     * e.g. range 3000, extent 1884 and offset 1116 give 3000 >= 3000, true; a null view counts as
     * not at the bottom.
     */
    public static boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
    }


    /**
     * Sets the title text through TitleBarHelper with the action flag set, then applies the title
     * bar background drawable through StatusBarHelper.
     */
    public void initTitleBar() {
        TitleBarHelper.setTitleBarWithActionFlag(titleBarLayout, this, "活动预览", null, true);
        StatusBarHelper.setTitleBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, true);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The refer URL stays null when there is no intent or no key_refer_url extra; it is passed
        // to Monitor.onMonitorEnter along with this class name and the method name.
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity", "com.daldenia.app.activitybar.ui.activity.ActivityBuildPreviewActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, refer_url);
    }
}
