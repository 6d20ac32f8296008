/*
 * Lets the user write a text comment with up to nine attached pictures, uploads each picture, and
 * sends the text, the uploaded URLs and an optional module JSON through LSCommentPresenter. Album
 * results arrive in onActivityResult and become BBSSharePicEntry objects. PrepareTask then adds
 * them to picEntries on the UI thread, shrinks oversized local images in the background and starts
 * the uploads. picEntries and the submitting flag are shared by the adapter, the upload callbacks
 * and the commit logic. Pressing commit while uploads run sets submitting, and each finished
 * upload then re-enters handleSubmit, which submits, stops or asks for confirmation depending on
 * how the uploads ended.
 */
package com.quarinex.comment.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.comment.R;
import com.quarinex.comment.R2;
import com.quarinex.comment.model.BBSSharePicEntry;
import com.quarinex.comment.model.ModuleNameModel;
import com.quarinex.comment.presenter.LSCommentContract;
import com.quarinex.comment.presenter.LSCommentPresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import java.util.ArrayList;

import app.decoration.BitmapUtils;

import app.util.ToastUtil;

import com.bumptech.glide.Glide;

import app.media.MediaScanHelper;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import router.RoutePath;

import app.common2.NetworkUtils;

import app.dialog.listener.DialogActionListener;

import app.upload.FileUpDownloadApi;

import app.upload2.FileType;
import app.upload2.UploadItem;

import app.upload3.UploadListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

@RoutePath(path = "comment")
public class LSCommentActivity extends BSBaseActivity<LSCommentContract.View, LSCommentPresenter>
        implements LSCommentContract.View {

    /**
     * Views are filled from the layout by LSCommentActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.ll_title_bar)
    public LinearLayout llTitleBar;
    @BindView(R2.id.content)
    public EditText content;
    @BindView(R2.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R2.id.commit)
    public TextView commit;

    /**
     * Optional intent extras; only when both are non-empty does submitComment attach a module JSON
     * built from them.
     */
    public String title;
    public String link;
    /**
     * Upper bound on pictures: it caps the album picker's selection and the grid's item count.
     */
    public int maxPicCount = 9;

    /**
     * Pictures shown in the grid, in display order; entries are added through addEntry on the UI
     * thread and removed by each tile's delete button.
     */
    public ArrayList<BBSSharePicEntry> picEntries = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public PicAdapter picAdapter;

    /**
     * Images whose width exceeds this value are downscaled in compressEntry before upload.
     */
    public int screenWidth = NetworkUtils.getScreenWidth();
    /**
     * True from showLoadingProgress until a submission ends, fails or is declined; handleSubmit
     * acts only while it is true, so finished uploads trigger a submission only after the user has
     * pressed commit.
     */
    public boolean submitting = false;
    /**
     * Cached result of parsing the module_name preference in buildTitle; it keeps an earlier parse
     * when a later one fails.
     */
    public ModuleNameModel moduleNameModel;
    public ArrayList<ModuleNameModel.ModuleNameInfo> moduleNameInfos = new ArrayList<>();

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages run on that thread's looper; upload progress is routed through it.
     */
    public Handler uploadHandler = new UploadHandler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as a cancelled picker, is ignored.
        if (data == null) {
            return;
        }

        // 100 is the request code that openAlbum passes to the album picker.
        if (requestCode == 100) {
            handleAlbumResult(data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, 0xFF, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBarLayout, this, "吐槽", null, true);

        title = getIntent().getStringExtra("title");
        link = getIntent().getStringExtra("link");
        picAdapter = new PicAdapter(this);
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);

        // A click while submitting only shows the progress again; whitespace-only text is rejected
        // with a toast before tryCommit runs.
        commit.setOnClickListener(v -> {
            if (submitting) {
                showLoadingProgress();
                return;
            }
            if (TextUtils.isEmpty(content.getText().toString().trim())) {
                ToastUtil.showToast(mContext, "请填写内容");
                return;
            }
            tryCommit();

        });
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Commit is made unclickable and grey while the trimmed text is empty, e.g. text
                // of three spaces counts as empty.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    commit.setClickable(false);
                    commit.setBackgroundResource(R.drawable.rect_grey);
                } else {
                    commit.setClickable(true);
                    commit.setBackgroundResource(R.drawable.rect_yellow);

                }
            }
        });
    }


    @Override
    public void showLoadingProgress() {
        super.showLoadingProgress();
        // Every path that starts a submission goes through here, so showing progress also marks
        // the activity as submitting.
        submitting = true;
    }

    @Override
    public LSCommentPresenter createPresenter() {
        return new LSCommentPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl stays null when there is no intent or no key_refer_url extra, and is forwarded
        // to Monitor either way.
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }

        Monitor.onMonitorEnter(this, "com.quarinex.comment.activity.LSCommentActivity", "com.quarinex.comment.activity.LSCommentActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);

    }

    /**
     * Takes picture entries, publishes each usable one as progress so it appears in the grid at
     * once, and returns nothing.
     */
    public class PrepareTask extends AsyncTask<BBSSharePicEntry, BBSSharePicEntry, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(BBSSharePicEntry... entries) {
            // First pass: entries with a local uri or a web url are published, and
            // onProgressUpdate adds them on the UI thread; null entries and entries with neither
            // are dropped.
            for (BBSSharePicEntry entry : entries) {
                if (entry != null) {
                    if (entry.rawUri != null || !TextUtils.isEmpty(entry.picWebUrl)) {
                        publishProgress(entry);
                    }
                }
            }
            // Second pass: only local entries without a web url are compressed; it runs after
            // publishing, so thumbnails show before the slow work.
            for (BBSSharePicEntry entry : entries) {
                if (entry != null && entry.rawUri != null && TextUtils.isEmpty(entry.picWebUrl)) {
                    compressEntry(entry);
                }
            }
            return null;
        }

        @Override
        public void onProgressUpdate(BBSSharePicEntry... entries) {
            super.onProgressUpdate(entries);
            // publishProgress is called with exactly one entry each time, so only index 0 is read.
            BBSSharePicEntry entry = entries[0];
            addEntry(entry);
        }

        @Override
        public void onPostExecute(Void vo) {
            super.onPostExecute(vo);
            // Uploads start only after every compression in doInBackground has finished, so
            // uploadUri already points at any resized file.
            uploadAllEntries();
        }
    }

    /**
     * Reads the image size from the file path; if the width exceeds screenWidth it decodes a
     * screen-sized bitmap, records that bitmap's size and saves it to a new uri that replaces
     * uploadUri. Example with screenWidth 1080: a 4000x3000 photo is decoded and saved again,
     * while an 800x600 photo keeps its uri and gets width 800 and height 600 from the size read.
     */
    private void compressEntry(BBSSharePicEntry entry) {
        if (entry != null && entry.uploadUri != null) {
            Uri uriRaw = entry.uploadUri;
            int[] size = BitmapUtils.getImageSize(MediaScanHelper.getPath(mContext, uriRaw));
            if (size[0] > screenWidth) {
                Bitmap bitmap = BitmapUtils.decodeScreenBitmap(mContext, uriRaw);
                if (bitmap != null) {
                    entry.width = bitmap.getWidth();
                    entry.height = bitmap.getHeight();
                }
                Uri uriTo = BitmapUtils.saveBitmapToUri(getApplicationContext(), bitmap, true);
                if (uriTo != null) {
                    entry.uploadUri = uriTo;
                }
            }
            // Fallback when no bitmap was decoded or no resize happened: the dimensions read from
            // the file are used.
            if (entry.width == 0 || entry.height == 0) {
                entry.width = size[0];
                entry.height = size[1];
            }
        }
    }

    public void prepareEntries(ArrayList<BBSSharePicEntry> entries) {
        // Copied into an array for AsyncTask's varargs; the thread-pool executor lets batches from
        // several picks run in parallel.
        BBSSharePicEntry[] array = entries.toArray(new BBSSharePicEntry[entries.size()]);
        new PrepareTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, array);
    }

    public void handleAlbumResult(Intent data) {
        // data_album_media carries the Photo list picked in the album; a missing or empty list
        // adds nothing.
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
        ArrayList<BBSSharePicEntry> entries = photosToEntries(photos);
        if (entries != null && !entries.isEmpty()) {
            prepareEntries(entries);
        }
    }

    private void addEntry(BBSSharePicEntry entry) {
        // Called on the UI thread from onProgressUpdate; redraws the whole grid.
        picEntries.add(entry);
        picAdapter.notifyDataSetChanged();
    }


    /**
     * With no pictures the text is sent at once. Otherwise: if every main upload failed, the user
     * is told to retry; if any upload is still running, progress is shown, uploads are kicked
     * again and handleSubmit finishes the job later; if all uploads ended with some failures, a
     * confirm dialog decides; if all succeeded, the comment is sent.
     */
    public void tryCommit() {
        if (picEntries == null || picEntries.isEmpty()) {
            showLoadingProgress();
            submitComment();
        } else {
            // Checked first because, for a list where every entry failed, hasPartialFailure would
            // also return true.
            if (allUploadFailed()) {
                submitting = false;
                ToastUtil.showToast(mContext, "图片上传失败,请重试");
            } else if (isUploading()) {
                ToastUtil.showToast(mContext, "图片上传中,请稍等");
                showLoadingProgress();
                // startUpload skips entries whose startUploaded() or uploadSuccess() is true, so
                // this call only launches the entries that remain.
                uploadAllEntries();
            } else if (hasPartialFailure()) {
                BaseConfirmDialog
                        .ofTitleMessageCancelableWithListener("提示", "部分图片未成功上传，是否确认发布？", true, new DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                showLoadingProgress();
                                submitComment();
                            }

                            @Override
                            public void onCancel() {
                                // Declining clears the flag, so a later finished upload does not
                                // submit through handleSubmit.
                                submitting = false;
                            }
                        })
                        .show(getSupportFragmentManager(), "null");
            } else {
                showLoadingProgress();
                submitComment();
            }
        }
    }

    /**
     * Returns true if every picture has finished uploading and at least one of them failed.
     */
    private boolean hasPartialFailure() {
        // An entry counts as finished when it or its ext part failed, or when both succeeded.
        // Example: done, done, failed gives success 3 and failed 1, so the result is true; done,
        // uploading, failed gives success 2 of 3, so false.
        int total = picEntries.size();
        int success = 0;
        int failed = 0;
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadFail() || entry.uploadExtFail()
                    || (entry.uploadSuccess() && entry.uploadExtSuccess())) {
                success++;
            }
            if (entry.uploadFail() || entry.uploadExtFail()) {
                failed++;
            }
        }
        return success == total && failed > 0;
    }

    public void openAlbum() {
        // The current raw uris are handed to the picker as its preselection, with maxPicCount as
        // the limit and 100 as the request code matched in onActivityResult.
        ArrayList<Uri> selectedUris = new ArrayList<>();
        for (BBSSharePicEntry entry : picEntries) {
            selectedUris.add(entry.rawUri);
        }
        AlbumGalleryActivity.startMultiplePick(this, 100, maxPicCount, selectedUris);
    }

    /**
     * Returns null for a null or empty list. Video photos also get an extEntry built from the same
     * id and uri, so their completion depends on both the entry's and the ext part's upload
     * status.
     */
    public ArrayList<BBSSharePicEntry> photosToEntries(ArrayList<Photo> photos) {
        if (photos == null || photos.isEmpty()) {
            return null;
        }
        ArrayList<BBSSharePicEntry> entries = new ArrayList<>();
        for (Photo p : photos) {
            BBSSharePicEntry entry = new BBSSharePicEntry(p.id, p.getMediaUri());
            if (p.isVideo()) {
                entry.extEntry = new BBSSharePicEntry(p.id, p.getMediaUri());
            }
            entries.add(entry);
        }
        return entries;
    }

    /**
     * Builds entries from bare uris; returns null for a null or empty list.
     */
    public ArrayList<BBSSharePicEntry> urisToEntries(ArrayList<Uri> uris) {
        if (uris == null || uris.isEmpty()) {
            return null;
        }
        ArrayList<BBSSharePicEntry> entries = new ArrayList<>();
        for (Uri uri : uris) {
            BBSSharePicEntry entry = new BBSSharePicEntry(uri);
            entries.add(entry);
        }
        return entries;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        public ImageView picImage;
        public TextView statusText;
        public ImageView deleteButton;

        public PicViewHolder(View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.share_pic);
            statusText = itemView.findViewById(R.id.tv_upload_status);
            deleteButton = itemView.findViewById(R.id.share_pic_del);
        }
    }

    public class PicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public PicAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            if (picEntries == null || picEntries.isEmpty()) {
                return 1;
            }
            // One slot more than the pictures, for the add tile, until maxPicCount is reached;
            // e.g. 0 pictures give 1 item, 4 give 5, and 9 give 9 with no add tile.
            return picEntries.size() < maxPicCount ? picEntries.size() + 1 : maxPicCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = inflater.inflate(R.layout.comment_pic_item, parent, false);
            return new PicViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final PicViewHolder viewHolder = (PicViewHolder) holder;
            // With 9 entries there is no add tile, so every position holds a picture.
            boolean isFull = picEntries != null && picEntries.size() == 9;

            // The last position is the add tile unless the grid is full; it hides the status and
            // delete views, and tapping it opens the album.
            if (position == getItemCount() - 1 && !isFull) {
                Glide.with(mContext)
                        .load("fake")
                        .placeholder(R.drawable.no_pic)
                        .override(300, 300)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .centerCrop()
                        .into(viewHolder.picImage);
                viewHolder.statusText.setVisibility(View.GONE);
                viewHolder.deleteButton.setVisibility(View.GONE);

                viewHolder.itemView.setOnClickListener(v -> {
                    openAlbum();
                });
            } else {
                BBSSharePicEntry entry = picEntries.get(position);
                // The local uri is preferred; an entry that has only a web url loads that url
                // instead.
                final String image = entry.rawUri != null ? entry.rawUri.toString() : "";
                Glide.with(mContext)
                        .load(TextUtils.isEmpty(image) ? entry.picWebUrl : image)
                        .placeholder(R.drawable.ls_empty_menu)
                        .override(300, 300)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .fitCenter()
                        .into(viewHolder.picImage);

                // The status label is hidden once the entry and its ext part both succeeded, shows
                // the failure text if either failed, and otherwise shows the uploading text.
                if (entry.uploadSuccess() && entry.uploadExtSuccess()) {
                    viewHolder.statusText.setVisibility(View.GONE);
                } else if (entry.uploadFail() || entry.uploadExtFail()) {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setText("上传失败");
                } else {
                    viewHolder.statusText.setVisibility(View.VISIBLE);
                    viewHolder.statusText.setText("上传中");
                }
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                viewHolder.deleteButton.setOnClickListener(v -> {
                    BaseConfirmDialog
                            .ofTitleMessageCancelableWithListener("提示", "确定要删除这张照片吗？", true, new DialogActionListener() {
                                @Override
                                public void onConfirm() {
                                    // Removes the entry captured at bind time rather than a
                                    // position, so positions shifted by earlier deletions do not
                                    // matter.
                                    picEntries.remove(entry);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onCancel() {
                                }
                            })
                            .show(getSupportFragmentManager(), "logout_dialog");
                });
            }
        }
    }

    // ====================================================================
    //  Upload
    // ====================================================================

    private void uploadAllEntries() {
        // Launches uploads for every entry, then redraws so the status labels update.
        for (BBSSharePicEntry entry : picEntries) {
            uploadIfPresent(entry);
        }
        if (picAdapter != null) {
            picAdapter.notifyDataSetChanged();
        }
    }

    private void uploadIfPresent(BBSSharePicEntry entry) {
        if (entry == null) {
            return;
        }
        startUpload(entry);
    }

    // Upload status values: 1 started, 2 in progress, 3 uploaded, 4 failed.
    private void startUpload(BBSSharePicEntry entry) {
        // Entries already started or uploaded are skipped, so repeated calls from tryCommit and
        // PrepareTask leave them alone.
        if (entry.startUploaded() || entry.uploadSuccess()) {
            return;
        }
        // Status 1 with progress 0 is set before the request is made.
        setEntryStatus(entry, 0, 1);

        FileUpDownloadApi.getInstance().getUploadManager()
                .uploadFileSimple(FileType.PHOTO, entry.uploadUri.getPath(), new UploadListener() {

                    @Override
                    public void onUploadTaskCreated(UploadItem uploadItem, String taskId) {
                    }

                    @Override
                    public void onUploadProgress(UploadItem uploadItem, long uploadedSize, long totalSize, int progress) {
                        // Progress travels through uploadHandler as message 1000, with the
                        // percentage in arg1 and status 2 in arg2; e.g. 512 of 2048 bytes gives
                        // 25.
                        uploadHandler.sendMessage(uploadHandler.obtainMessage(1000,
                                (int) (uploadedSize * 100 / totalSize), 2, entry));
                    }

                    @Override
                    public void onUploadCanceled(UploadItem uploadItem) {
                        // Cancel and failure are both recorded as status 4 with progress -100,
                        // then the submit decision is evaluated again.
                        setEntryStatus(entry, -100, 4);
                        onUploadFinished(LSCommentActivity.this);
                    }

                    @Override
                    public void onUploadFailed(int errorCode, String msg) {
                        setEntryStatus(entry, -100, 4);
                        onUploadFinished(LSCommentActivity.this);
                    }

                    @Override
                    public void onUploadSucceed(UploadItem uploadItem) {
                        // The upload's remark is taken as the picture url; an empty remark is
                        // treated as a failure (status 4, progress -100), otherwise status 3 and
                        // progress 100 are set.
                        entry.picWebUrl = uploadItem.remark;
                        int progress = TextUtils.isEmpty(entry.picWebUrl) ? -100 : 100;
                        int status = TextUtils.isEmpty(entry.picWebUrl) ? 4 : 3;
                        setEntryStatus(entry, progress, status);
                        onUploadFinished(LSCommentActivity.this);
                    }
                });
    }

    /**
     * Writes both values to the entry and redraws the whole grid; it is reached through the
     * handler and directly from the upload callbacks.
     */
    public void setEntryStatus(BBSSharePicEntry entry, int progress, int status) {
        entry.setProgress(progress);
        entry.setUploadStatus(status);
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Forwards to the given activity's handleUploadFinished.
     */
    private static void onUploadFinished(LSCommentActivity activity) {
        activity.handleUploadFinished();
    }

    private void handleUploadFinished() {
        // If every picture was deleted in the meantime, the pending submission is dropped and the
        // progress hidden.
        if (picEntries.size() == 0) {
            submitting = false;
            hideLoadingProgress();
        } else {
            handleSubmit();
        }
    }

    /**
     * True if the main or ext upload of any entry is still running.
     */
    private boolean isUploading() {
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploading() || entry.extUploading()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks only at the main upload status; an empty list returns true.
     */
    private boolean allUploadFailed() {
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadFail() == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every entry's main and ext uploads must both have succeeded; an empty list returns true, and
     * the loop never exits early.
     */
    private boolean allUploadSucceeded() {
        boolean result = true;
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadSuccess() == false || entry.uploadExtSuccess() == false) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Comma-joins the picWebUrl of entries whose main upload succeeded, in list order; e.g.
     * succeeded, failed, succeeded gives "urlA,urlC".
     */
    private String joinPicUrls() {
        StringBuilder builder = new StringBuilder();
        for (BBSSharePicEntry entry : picEntries) {
            if (entry.uploadSuccess()) {
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(entry.picWebUrl);
            }
        }
        return builder.toString();
    }

    private void handleSubmit() {
        // Uploads that finish before the user presses commit stop here; the later commit press
        // reads the final states in tryCommit.
        if (!submitting) {
            return;
        }

        // While some uploads still run, none of the branches match, and the next finished upload
        // evaluates again.
        if (allUploadSucceeded()) {
            submitComment();
        } else if (allUploadFailed()) {
            submitting = false;
            hideLoadingProgress();
            ToastUtil.showToast(mContext, "图片上传失败，请重试");
        } else if (hasPartialFailure()) {
            // Progress is hidden before the dialog; confirming shows it again and submits,
            // declining clears submitting. Exceptions thrown while showing the dialog are
            // swallowed.
            hideLoadingProgress();
            try {
                BaseConfirmDialog
                        .ofTitleMessageCancelableWithListener("提示", "部分图片未成功上传，是否确认发布？", true, new DialogActionListener() {
                            @Override
                            public void onConfirm() {
                                showLoadingProgress();
                                submitComment();
                            }

                            @Override
                            public void onCancel() {
                                submitting = false;
                            }
                        })
                        .show(getSupportFragmentManager(), "null");
            } catch (Exception ignore) {
            }
        }
    }

    private void submitComment() {
        // pics is empty when there are no pictures; otherwise it holds the urls of the successful
        // uploads.
        String pics = picEntries == null || picEntries.isEmpty() ? "" : joinPicUrls();
        String moduleNameModel = "";
        // The module JSON is sent only when both the title and link extras are non-empty;
        // otherwise an empty string is passed.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(link)) {
            ModuleNameModel.ModuleNameInfo jsonObject = new ModuleNameModel.ModuleNameInfo();
            jsonObject.setTitle(buildTitle((link)));
            jsonObject.setLink(link);
            moduleNameModel = JSON.toJSONString(jsonObject);
        }
        mPresenter.submitFeedback(content.getText().toString(), pics, moduleNameModel);
    }

    /**
     * Parses the module_name preference only when it is longer than 10 characters, replacing the
     * cached moduleNameModel; on a parse error the earlier model is kept. The first module whose
     * link occurs inside the given link prefixes the title, e.g. module title "Shop" and title
     * "Order" give "Shop_Order"; with no match the plain title is returned.
     */
    private String buildTitle(String link) {
        String title = this.title;
        String params = PreferenceHelper.getString("module_name");
        if (!TextUtils.isEmpty(params) && params.length() > 10) {
            try {
                moduleNameModel = JSON.parseObject(params, ModuleNameModel.class);
            } catch (Exception e) {
            }
        }
        if (moduleNameModel != null && moduleNameModel.getData() != null && moduleNameModel.getData().getContent() != null) {
            moduleNameInfos = moduleNameModel.getData().getContent();
            for (ModuleNameModel.ModuleNameInfo info : moduleNameInfos) {
                if (link.contains(info.getLink())) {
                    title = info.getTitle() + "_" + this.title;
                    break;
                }
            }
        }
        return title;
    }

    @Override
    public void onFeedbackSuccess() {
        showToast("评论成功");
        // The flag is reset before the screen closes after a successful submission.
        submitting = false;
        finish();
    }

    @Override
    public void onFeedbackError(String msg) {
        showToast(msg);
        // On error the screen stays open with its entries, so the user can press commit again.
        submitting = false;
    }

    /**
     * Runs on the handler's looper, so progress reported by the upload library reaches
     * setEntryStatus on that thread; messages other than 1000 carrying an entry are ignored.
     */
    public class UploadHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            // 1000: upload progress update
            if (msg.what == 1000 && msg.obj instanceof BBSSharePicEntry) {
                setEntryStatus((BBSSharePicEntry) msg.obj, msg.arg1, msg.arg2);
            }
        }
    }
}
