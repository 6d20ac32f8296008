/*
 * Edits a recommendation made of an avatar, a text of up to 120 characters and an optional video,
 * all held in the presenter's RecommendData. Text edits, upload results and video removal are
 * written into that data right away, and the "完成" title action calls the presenter's commit. A
 * picked video has its size checked on an IO thread, then is uploaded as a task on a shared
 * UploadQueue. The queue listener hides the loading indicator when a task reaches status 3 or 4;
 * video results are applied by the task's own onUploadSucceed, and picture results are applied
 * from the listener. onDestroy cancels every queued task and detaches the listener.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.model.Photo;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.DecorationDeptRoleInfoModel;
import com.quarinex.decoration.marketing.model.RecommendData;
import com.quarinex.decoration.marketing.presenter.RecommendDataContract;
import com.quarinex.decoration.marketing.presenter.RecommendDataPresenter;
import com.quarinex.monitor.Monitor;

import app.log.AppLog;
import app.transform.CircleTransform;
import app.upload.FileUpDownloadApi;
import app.upload2.FileType;
import app.upload2.UploadItem;
import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;
import app.common3.TitleBarHelper;
import action.TextActionItem;
import statusbar.StatusBarHelper;
import router.RoutePath;
import ui.scroll.DensityUtils;
import base.BaseModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import com.bumptech.glide.Glide;

import album.AlbumManager;

@RoutePath(path = "recommend_data")
public class RecommendDataActivity extends BSBaseActivity<RecommendDataContract.View, RecommendDataPresenter>
        implements RecommendDataContract.View {

    @BindView(R2.id.root_view)
    public ScrollView rootView;
    @BindView(R2.id.title_bar_layout)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.iv_recommend_data_head)
    public ImageView ivRecommendDataHead;
    @BindView(R2.id.et_recommend_data)
    public EditText etRecommendData;
    @BindView(R2.id.tv_input_count)
    public TextView tvInputCount;
    @BindView(R2.id.ll_upload_video)
    public LinearLayout llUploadVideo;
    @BindView(R2.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R2.id.iv_current_video)
    public ImageView ivCurrentVideo;
    @BindView(R2.id.iv_remove_current_video)
    public ImageView ivRemoveCurrentVideo;
    @BindView(R2.id.ll_current_video)
    public RelativeLayout llCurrentVideo;
    @BindView(R2.id.ll_upload_video_wrapper)
    public LinearLayout llUploadVideoWrapper;
    @BindView(R2.id.ll_content)
    public LinearLayout llContent;

    /**
     * The queue is created in onCreate and shared by every upload task, so onDestroy can cancel
     * all of them with one call.
     */
    public UploadQueue uploadQueue;
    /**
     * The listener is kept in a field so onDestroy can remove the same instance it added.
     */
    public UploadQueueListener queueListener;


    /**
     * The two request codes tell the video picker result apart from the photo picker result in
     * onActivityResult.
     */
    public int videoRequestCode = 0x01;
    public int photoRequestCode = 0x02;

    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_layout_recommend_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before setBundle and loadUserInfo, so the text watcher is in place before
        // any data is shown.
        initView();

        mPresenter.setBundle(getIntent().getExtras());

        StatusBarHelper.setStatusBar(this, titleBarLayout, R.color.white, 0xff, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "店长推荐", null, true);

        uploadQueue = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        queueListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager queueManager, UploadTask task) {
                // A change event without a task has nothing to settle, so it is ignored.
                if (task == null) {
                    return;
                }

                // A video task at status 3 only hides the indicator, because its result is applied
                // in its own onUploadSucceed. A picture task at status 3 also applies its URL
                // here. Status 4 hides the indicator for any task.
                if (task.getUploadStatus() == 3 && task instanceof RecommendDataVideoUploadObject) {
                    hideLoadingProgress();
                } else if (task.getUploadStatus() == 3
                        && task instanceof RecommendDataPicUploadObject) {
                    hideLoadingProgress();
                    handlePicUploadResult((RecommendDataPicUploadObject) task);

                } else if (task.getUploadStatus() == 4) {
                    hideLoadingProgress();
                }
            }
        };
        uploadQueue.addListener(queueListener);

        mPresenter.loadUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referral URL comes from the launching intent's extra, and is null when there is no
        // intent or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.RecommendDataActivity",
                "com.quarinex.decoration.marketing.activity.RecommendDataActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling first stops pending uploads, and removing the listener keeps this activity's
        // callback from running after destruction.
        uploadQueue.cancelAll();
        uploadQueue.removeListener(queueListener);
    }

    private void initView() {

        // The action takes a 50 dp wide slot at full title bar height, and its tap calls the
        // presenter's commit.
        TextActionItem actionItem = new TextActionItem("完成") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView textView = (TextView) super.getActionView(parent);
                textView.setTextColor(getResources().getColor(R.color.COLOR_FF121212));
                return textView;
            }

            @Override
            public void performAction(View view) {
                mPresenter.commit();
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(
                        DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }
        };
        titleBarLayout.addAction(actionItem);

        etRecommendData.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int currentCount = s.length();

                // After typing 37 characters, for example, the counter reads "37/" followed by the
                // EditText's max-ems value.
                tvInputCount.setText(String.format("%s/%s", currentCount, etRecommendData.getMaxEms()));

                // Every edit copies the full text into the presenter's data, so commit always
                // sends the latest text without reading the view.
                mPresenter.getRecommendData().setText(etRecommendData.getText().toString());
            }
        });
        // The filter caps the text at 120 characters, so a longer paste is cut to its first 120.
        etRecommendData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
    }

    private void initData() {

    }

    @Override
    public void showRecommendData(RecommendData data) {
        // Null data leaves every view as it is.
        if (data == null) {
            return;
        }
        showAvatar(data.getAvatar());
        // setText fires the text watcher, which updates the counter and writes the same text back
        // into the presenter's data.
        etRecommendData.setText(data.getText());
        showVideo(data.getVideo(), data.getImg());
    }

    @Override
    public RecommendDataPresenter createPresenter() {
        return new RecommendDataPresenter();
    }

    private void showAvatar(String url) {
        Glide.with(mContext)
                .load(url)
                .transform(new CircleTransform(mContext))
                .placeholder(R.drawable.decoration_yingxiao_icon_empty_head_view)
                .into(ivRecommendDataHead);
    }

    private void showVideo(String url, String coverUrl) {
        // The preview or the upload slot is picked by the cover URL alone, so a video URL without
        // a cover still shows the upload slot.
        if (TextUtils.isEmpty(coverUrl)) {
            llCurrentVideo.setVisibility(View.GONE);
            llUploadVideoWrapper.setVisibility(View.VISIBLE);
        } else {
            llCurrentVideo.setVisibility(View.VISIBLE);
            llUploadVideoWrapper.setVisibility(View.GONE);
            Glide.with(mContext)
                    .load(coverUrl)
                    .placeholder(R.drawable.ls_default_icon)
                    .into(ivCurrentVideo);
        }
    }

    @OnClick({R2.id.ll_upload_video})
    public void chooseAndUploadRecommendVideo() {
        openVideoPicker();
    }


    private void openPhotoPicker() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setPhotoOnly()
                .setShowCamera()
                .setPickPhoto(false)
                .build();
        AlbumManager.newBuilder().setOptions(options).start(this, photoRequestCode);
    }

    private void openVideoPicker() {
        AlbumMediaOptions options = new AlbumMediaOptions.Builder().setVideoOnly().build();
        AlbumManager.newBuilder().setOptions(options).start(this, videoRequestCode);
    }

    /**
     * The loading indicator shown here is hidden by the queue listener once the picture task
     * reaches status 3 or 4.
     */
    private void uploadPhoto(Photo photo) {
        showLoadingProgress();
        new RecommendDataPicUploadObject(uploadQueue, photo).start();
    }

    private void handleRecommendVideo(final Photo photo) {
        // File.length reads the file system, so it runs on the IO scheduler, and the check and
        // upload continue on the main thread.
        Observable.just(photo).map(new Function<Photo, Long>() {
            @Override
            public Long apply(Photo photo) throws Exception {

                return new File(photo.path).length();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long length) throws Exception {
                        // The limit is 15 × 1024 × 1024 = 15,728,640 bytes. A 16 MB file gets a
                        // toast and is never queued.
                        if (length > 15 * 1024 * 1024) {
                            showToast("请选择15M以内的视频");
                            return;
                        }

                        showLoadingProgress();
                        new RecommendDataVideoUploadObject(uploadQueue, photo).start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure such as a read error is logged and its message shown, and no
                        // upload starts.
                        AppLog.debug("handleRecommendVideo", throwable);
                        showToast(throwable.getMessage());
                    }
                });

    }

    private void handlePicUploadResult(RecommendDataPicUploadObject object) {
        // The uploaded URL replaces the avatar in the data and on screen.
        mPresenter.getRecommendData().setAvatar(object.getUrl());

        showAvatar(object.getUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the video picker is handled here; a result without the album extra
        // is ignored.
        if (requestCode == videoRequestCode && resultCode == RESULT_OK) {

            if (data == null || !data.hasExtra("data_album_media")) {
                return;
            }

            ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
            // Only the first picked item is used, and an empty list does nothing.
            if (photos.size() > 0) {
                handleRecommendVideo(photos.get(0));
            }
        }
        if (requestCode == photoRequestCode && resultCode == RESULT_OK) {
            // Only the first photo of an OK photo-picker result is uploaded.
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
            if (photos.size() > 0) {
                uploadPhoto(photos.get(0));
            }

        }
    }

    /**
     * Called from the video task's onUploadSucceed. It stores the video and cover URLs in the
     * data, then shows the cover.
     */
    private void handleVideoUploadResult(RecommendDataVideoUploadObject object) {
        mPresenter.getRecommendData().setVideo(object.getUrl());
        mPresenter.getRecommendData().setImg(object.getCoverImg());

        showVideo(object.getUrl(), object.getCoverImg());
    }


    @OnClick(R2.id.iv_remove_current_video)
    public void removeCurrentVideo() {
        // Both the video and its cover are cleared from the data, so a commit after removal sends
        // no video.
        llCurrentVideo.setVisibility(View.GONE);
        llUploadVideo.setVisibility(View.VISIBLE);
        llUploadVideoWrapper.setVisibility(View.VISIBLE);

        mPresenter.getRecommendData().setVideo(null);
        mPresenter.getRecommendData().setImg(null);
    }

    @Override
    public void setUserInfo(DecorationDeptRoleInfoModel.DecorationUserRoleDeptResult result) {
        // The user's head picture becomes the avatar in both the data and the view.
        mPresenter.getRecommendData().setAvatar(result.getHeadPicUrl());
        showAvatar(result.getHeadPicUrl());
    }


    /**
     * An upload task for a picked video. After the base success handling it takes the cover URL
     * from the upload item, then hands itself to handleVideoUploadResult, which reads getUrl and
     * getCoverImg.
     */
    public class RecommendDataVideoUploadObject extends BaseUploadTask implements BaseModel {

        public Photo photo;
        public String coverImg;

        public RecommendDataVideoUploadObject(UploadQueue uploadQueue, Photo photo) {
            super(uploadQueue);
            this.photo = photo;
        }

        @Override
        public void onUploadSucceed(UploadItem item) {
            super.onUploadSucceed(item);
            coverImg = item.getVideoCoverUrl();
            handleVideoUploadResult(this);
        }

        public String getCoverImg() {
            return coverImg;
        }

        @Override
        public void onUploadCanceled(UploadItem item) {

        }

        @Override
        public String getFilePath() {
            return photo.path;
        }

        @Override
        public FileType getFileType() {
            return FileType.VIDEO;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }
    }

    /**
     * An upload task for a picked photo. On success it does only the base handling, and its URL is
     * applied by the queue listener when the task reaches status 3.
     */
    public class RecommendDataPicUploadObject extends BaseUploadTask implements BaseModel {

        public Photo photo;

        public RecommendDataPicUploadObject(UploadQueue uploadQueue, Photo photo) {
            super(uploadQueue);
            this.photo = photo;
        }

        @Override
        public void onUploadSucceed(UploadItem item) {
            super.onUploadSucceed(item);
        }

        @Override
        public void onUploadCanceled(UploadItem item) {

        }

        @Override
        public String getFilePath() {
            return photo.path;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }
    }

}
