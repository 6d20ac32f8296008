/*
 * Edits the join-group guide data: a group QR code image and a short recommendation text. Both
 * values live in the presenter's recommend-data object, and the title bar action sends them with
 * mPresenter.commit(). onCreate sets up the action and the text watcher, hands the intent extras
 * to the presenter, and registers a listener on an upload queue. Tapping the upload area opens the
 * album picker. The first photo picked is uploaded as a RecommendDataPicUploadObject, and when
 * that upload reaches status 3 its URL is stored in the presenter and shown. showInviteData fills
 * the screen from data the presenter has loaded.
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
import com.quarinex.decoration.marketing.model.InviteData;
import com.quarinex.decoration.marketing.presenter.InviteDataContract;
import com.quarinex.decoration.marketing.presenter.InviteDataPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

import album.AlbumManager;

import action.TextActionItem;

import ui.scroll.DensityUtils;

import app.common3.TitleBarHelper;

import app.upload.FileUpDownloadApi;

import app.upload3.BaseUploadTask;
import app.upload3.UploadQueue;
import app.upload3.UploadQueueListener;
import app.upload3.UploadQueueManager;
import app.upload3.UploadTask;

import base.BaseModel;

import app.upload2.FileType;
import app.upload2.UploadItem;

import router.RoutePath;

/**
 * The bound views start as null and are filled through the BindView ids. uploadManager and
 * uploadListener are created in onCreate and released in onDestroy.
 */
@RoutePath(path = "join_group_guide")
public class JoinGroupGuideActivity extends BSBaseActivity<InviteDataContract.View, InviteDataPresenter> implements InviteDataContract.View {

    @BindView(3485)
    public EditText etRecommendData;

    @BindView(3671)
    public ImageView ivCurrentQrcode;

    @BindView(3726)
    public ImageView ivRemoveCurrentQrcode;

    @BindView(3815)
    public LinearLayout llContent;

    @BindView(3817)
    public RelativeLayout llCurrentQrcode;

    @BindView(3906)
    public LinearLayout llTitleBar;

    @BindView(3913)
    public LinearLayout llUploadQrcode;

    @BindView(4222)
    public ScrollView rootView;

    @BindView(4496)
    public TitleBarLayout titleBarLayout;

    @BindView(4606)
    public TextView tvInputCount;
    /**
     * Wraps the shared upload manager; onDestroy cancels every task still in this queue.
     */
    public UploadQueue uploadManager;
    /**
     * Kept in a field so onDestroy can remove the same listener instance it added.
     */
    public UploadQueueListener uploadListener;
    /**
     * Used both to start the album picker and to recognise that picker's result in
     * onActivityResult.
     */
    public int albumRequestCode = 1;

    @Override // com.quarinex.decoration.marketing.presenter.InviteDataContract.View
    public void showInviteData(InviteData inviteData) {
        if (inviteData == null) {
            return;
        }
        showQrcode(inviteData.getQr_url());
        // setText fires the text watcher, so the loaded text is also copied back into the
        // presenter's recommend data.
        this.etRecommendData.setText(inviteData.getText());
    }

    private void initView() {
        // Adds a text action to the title bar whose tap submits the presenter's recommend data.
        TextActionItem rightItem = new TextActionItem("完成") {
            @Override
            public View getActionView(ViewGroup parent) {
                TextView view = (TextView) super.getActionView(parent);
                view.setTextColor(JoinGroupGuideActivity.this.getResources().getColor(R.color.COLOR_FF121212));
                return view;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The width is 50dp converted to pixels; a height of -1 is MATCH_PARENT, so the
                // action fills the title bar's height.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0f), -1);
            }

            @Override
            public void performAction(View view) {
                // commit reads the presenter's data, which the watcher, the upload callback and
                // the remove handler keep up to date, rather than reading the views.
                JoinGroupGuideActivity.this.mPresenter.commit();
            }
        };
        this.titleBarLayout.addAction(rightItem);
        this.etRecommendData.addTextChangedListener(new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic setText, so the counter and the
                // presenter text never lag behind the field.
                int currentCount = s.length();
                // Shows the current length, then a slash, then the field's getMaxEms value; for
                // example, 12 characters gives "12/" followed by that value.
                JoinGroupGuideActivity.this.tvInputCount.setText(String.format("%s/%s", Integer.valueOf(currentCount), Integer.valueOf(JoinGroupGuideActivity.this.etRecommendData.getMaxEms())));
                JoinGroupGuideActivity.this.mPresenter.getRecommendData().setText(JoinGroupGuideActivity.this.etRecommendData.getText().toString());
            }
        });
        // LengthFilter caps the text at 60 characters and keeps only what fits. For example,
        // pasting 20 characters into 50 keeps the first 10.
        this.etRecommendData.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
    }

    @Override
    public InviteDataPresenter createPresenter() {
        return new InviteDataPresenter();
    }

    @OnClick({3913})
    public void chooseAndUploadGroupQRCode() {
        openAlbumPicker();
    }

    private void openAlbumPicker() {
        // Configures the picker to show photos only, with a camera entry, and passes false to
        // setPickPhoto.
        AlbumMediaOptions mediaOptions = new AlbumMediaOptions.Builder().setPhotoOnly().setShowCamera().setPickPhoto(false).build();
        AlbumManager.newBuilder().setOptions(mediaOptions).start(this, this.albumRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only handles this screen's request code with RESULT_OK (-1), so a cancelled picker or
        // another request is ignored.
        if (requestCode == this.albumRequestCode && resultCode == -1) {
            if (data == null) {
                return;
            }
            if (!data.hasExtra("data_album_media")) {
                return;
            }
            // The picked items arrive as a Photo list under the "data_album_media" extra.
            ArrayList<Photo> medias = data.getParcelableArrayListExtra("data_album_media");
            // Only the first picked photo is uploaded; an empty or missing list does nothing.
            if (medias != null && medias.size() > 0) {
                uploadPhoto(medias.get(0));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_layout_join_group_data;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView attaches the watcher before the presenter receives the extras; the watcher runs
        // only when the text changes.
        initView();
        this.mPresenter.setBundle(getIntent().getExtras());
        StatusBarHelper.setStatusBar(this, this.titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(this.titleBarLayout, this, "下单后引导加微信群", null, true);
        // Each activity gets its own queue over the shared upload manager, so cancelAll in
        // onDestroy touches only this screen's tasks.
        this.uploadManager = new UploadQueue(FileUpDownloadApi.getInstance().getUploadManager());
        this.uploadListener = new UploadQueueListener() {
            @Override
            public void onQueueChanged(UploadQueueManager manager, UploadTask item) {
                if (item == null) {
                    return;
                }
                // Status 3 applies the URL only for this activity's task type. Status 4 only hides
                // the progress, and any other status leaves the progress showing.
                if (item.getUploadStatus() == 3 && (item instanceof RecommendDataPicUploadObject)) {
                    JoinGroupGuideActivity.this.hideLoadingProgress();
                    JoinGroupGuideActivity.this.applyUploadedUrl((RecommendDataPicUploadObject) item);
                } else if (item.getUploadStatus() == 4) {
                    JoinGroupGuideActivity.this.hideLoadingProgress();
                }
            }
        };
        // Registered at the end of onCreate; uploads start only from onActivityResult, which comes
        // later.
        this.uploadManager.addListener(this.uploadListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending uploads and then removes the listener, so later queue changes no longer
        // reach this destroyed activity.
        this.uploadManager.cancelAll();
        this.uploadManager.removeListener(this.uploadListener);
    }

    private void uploadPhoto(Photo photo) {
        // The progress shown here is hidden only by the queue listener, on status 3 or 4.
        showLoadingProgress();
        // The task is tied to this activity's queue, and the queue listener sees its status
        // changes once start is called.
        RecommendDataPicUploadObject picUploadObject = new RecommendDataPicUploadObject(this.uploadManager, photo);
        picUploadObject.start();
    }

    private void applyUploadedUrl(RecommendDataPicUploadObject object) {
        // Storing the URL in the presenter is what makes a later commit include the new QR code.
        this.mPresenter.getRecommendData().setQr_url(object.getUrl());
        showQrcode(object.getUrl());
    }

    private void showQrcode(String url) {
        // A null or empty URL shows the upload prompt (VISIBLE is 0) and hides the preview (GONE
        // is 8).
        if (TextUtils.isEmpty(url)) {
            this.llUploadQrcode.setVisibility(0);
            this.llCurrentQrcode.setVisibility(8);
            return;
        }
        this.llUploadQrcode.setVisibility(8);
        this.llCurrentQrcode.setVisibility(0);
        // Glide shows the placeholder drawable until the image at the URL has loaded into the
        // preview.
        Glide.with(this.mContext).load(url).placeholder(R.drawable.decoration_yingxiao_icon_empty_head_view).into(this.ivCurrentQrcode);
    }

    @OnClick({3726})
    public void removeCurrentVideo() {
        // The visibility is swapped and the presenter's QR URL is cleared.
        this.mPresenter.getRecommendData().setQr_url("");
        // The presenter now holds an empty string rather than null, and the upload prompt is shown
        // again.
        this.llCurrentQrcode.setVisibility(8);
        this.llUploadQrcode.setVisibility(0);
    }

    private void initData() {
    }

    /**
     * An upload task for one picked photo: it reports the photo's path and FileType.PHOTO to the
     * queue, and applyUploadedUrl reads getUrl from it.
     */
    public class RecommendDataPicUploadObject extends BaseUploadTask implements BaseModel {
        public Photo photo;

        public RecommendDataPicUploadObject(UploadQueue object, Photo photo) {
            super(object);
            this.photo = photo;
        }

        @Override
        public String getFilePath() {
            return this.photo.path;
        }

        @Override
        public FileType getFileType() {
            return FileType.PHOTO;
        }

        @Override
        public void onUploadCanceled(UploadItem item) {
        }

        @Override
        public void onUploadSucceed(UploadItem item) {
            super.onUploadSucceed(item);
        }
    }

    @Override
    public void onResume() {
        String referUrl;
        super.onResume();
        referUrl = getIntent () !=null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this,"com.quarinex.decoration.marketing.activity.JoinGroupGuideActivity","com.quarinex.decoration.marketing.activity.JoinGroupGuideActivity","onResume",false,new Object[0],null,Void.TYPE,0,null,null,"",null,null,null,referUrl);
    }
}
