/*
 * Hosts a media picker that shows device photos and videos in a three-column grid, switches
 * folders from an animated slide-up list, and returns either one picked item or a checked list.
 * Launch options arrive as a parcelable under "extra_media_options". An AlbumPresenter loads
 * folders and media and reports back through onFoldersLoaded, onVideoFoldersLoaded and
 * updatePhotos. Camera, crop and preview screens return through onActivityResult, keyed by the
 * three request codes. Results leave through finishWithSinglePhoto or finishWithPhotos, first
 * copied to local files by a background task when StorageHelper reports that file paths can't be
 * used.
 */
package com.quarinex.album;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common2.PermissionHelper2;

import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.CameraPhoto;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.monitor.Monitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import folder.FolderListAdapter;

import bean.MediaItem;

import app.media3.ImageCropHelper;
import app.media3.ImageFileHelper;
import util.AlbumPresenter;
import app.media3.MediaScanner;
import util.StorageHelper;
import app.media3.AlbumUtils;
import util.ThreadManager;
import app.util.ToastUtil;

import app.media.FileCopier;
import app.media.MediaScanHelper;

import album.AlbumManager;

/**
 * Implements AlbumPresenter.ViewCallback so presenter load results land in the folder and grid
 * adapters. Most fields are public and are read by the inner listeners, the receiver and the
 * static accessors near the end.
 */
public class AlbumGalleryActivity extends AlbumBaseActivity implements AlbumPresenter.ViewCallback {
    /**
     * startWithMediaType compares its mediaType against ACTION_MULTIPLE_PICK, ignoring case, to
     * decide whether multi-select (setPickPhoto) is on.
     */
    public static final String ACTION_PICK = "com.quarinex.ss.picture.ACTION_PICK";
    public static final String ACTION_MULTIPLE_PICK = "com.quarinex.ss.picture.ACTION_MULTIPLE_PICK";

    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_SIZE_LIMIT = 300;
    /**
     * Floor for maxCount in saveState and the max passed to the built-in preview from openPreview.
     */
    public static final int SINGLE_PICK_COUNT = 1;

    /**
     * All three codes are matched in onActivityResult; REQUEST_PICK is also the code every preview
     * screen is launched with, so its result carries the preview's checked list.
     */
    public static final int REQUEST_PICK = 2455;
    public static final int REQUEST_CAMERA = 2456;
    public static final int REQUEST_CROP = 2457;

    public ImageView titleLeftImage;
    public TextView titleText;
    public TextView titleRightText;
    public RelativeLayout folderWrapper;
    public RelativeLayout photoFolderWrapper;

    public RelativeLayout folderLayout;
    public TextView folderNameText;
    public RecyclerView gridView;
    public ListView folderListView;

    public AlbumPresenter presenter;
    public FolderListAdapter folderAdapter;
    public PhotoAdapter photoAdapter;
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy.
     */
    public AlbumReceiver receiver = new AlbumReceiver();

    public AlbumMediaOptions mediaOptions;
    /**
     * Latest presenter load, kept so that picking another folder or destroying the screen can
     * cancel it first.
     */
    public AsyncTask folderLoadTask;
    /**
     * Cached "all videos" entry from the last onVideoFoldersLoaded, so a later onFoldersLoaded can
     * put it back into the rebuilt folder list; null until videos have loaded once.
     */
    public MediaItem videoFolder;

    /**
     * Replaced in saveState with the options' max count, never below 1.
     */
    public int maxCount = SINGLE_PICK_COUNT;
    /**
     * Number of items already selected before launch, taken from the options' media list. It is
     * added to the adapter's check count in the confirm label and subtracted from maxCount in
     * checkMaxReached.
     */
    public int selectedCount;
    public int imageCount;
    public int videoCount;
    /**
     * Either a sentinel id ("all_folder" or "all_video_folder") or the id of a MediaItem from the
     * folder list; it drives loadFolder and isShowCamera.
     */
    public String currentFolderId = "all_folder";

    /**
     * The camera and crop targets are saved in onSaveInstanceState and restored in onCreate, so a
     * result that arrives after recreation can still find them.
     */
    public Uri cameraUri = null;
    public Uri cropUri = null;
    public String cropPath = null;

    @Deprecated
    public static void startWithMediaType(Activity activity, String mediaType,
            int outputX, int outputY, int requestCode, int maxCount, ArrayList<Uri> mediaList, String... mimeTypes) {

        // Crop is enabled only when both output sizes are positive, so the -1 values passed by the
        // multiple-pick and plain single-pick helpers turn cropping off. The output sizes also
        // become the aspect ratio.
        AlbumMediaOptions options = new AlbumMediaOptions.Builder()
                .setPickPhoto(ACTION_MULTIPLE_PICK.equalsIgnoreCase(mediaType))
                .setPickVideo(false)
                .setPhotoOnly()
                .setCropEnabled(outputX > 0 && outputY > 0)
                .setAspectRatio(outputX, outputY)
                .setMaxCount(maxCount)
                .setMediaList(mediaList)
                .build();

        startWithOptions(activity, options, requestCode);
    }

    @Deprecated
    public static void startMultiplePick(Activity activity, int requestCode, int maxCount,
            ArrayList<Uri> selectedList, String... mimeTypes) {
        // Multiple pick with both output sizes at -1, so cropping is off.
        startWithMediaType(activity, ACTION_MULTIPLE_PICK, -1, -1, requestCode, maxCount, selectedList, mimeTypes);
    }

    @Deprecated
    public static void startMultiplePickWithoutUris(Activity activity, int requestCode, int maxCount, String... mimeTypes) {
        startMultiplePick(activity, requestCode, maxCount, null, mimeTypes);
    }

    @Deprecated
    public static void startSinglePick(Activity activity, int requestCode) {
        // Single pick with output sizes of -1, which means no crop.
        startSinglePickWithCrop(activity, -1, -1, requestCode);
    }

    @Deprecated
    public static void startSinglePickWithCrop(Activity activity, int outputX, int outputY, int requestCode,
            String... mimeTypes) {
        // Single pick is the plain action with a max of 1 and no preselected list.
        startWithMediaType(activity, ACTION_PICK, outputX, outputY, requestCode, 1, null, mimeTypes);
    }

    @Deprecated
    public static void startWithOptions(Activity activity, AlbumMediaOptions options, int requestCode) {
        startAlbum(activity, AlbumGalleryActivity.class, options, requestCode);
    }

    @Deprecated
    public static void startAlbum(Activity activity, Class<?> activityClass, AlbumMediaOptions options,
            int requestCode) {
        Intent intent = new Intent(activity, activityClass);
        // CLEAR_TOP removes any activities stacked above an existing instance of the target
        // instead of stacking a new instance on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("extra_media_options", options);
        // A request code of zero or less launches without expecting a result.
        if (requestCode > 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        // Slide-up enter animation; finish() plays the matching slide-down exit.
        activity.overridePendingTransition(R.anim.album_push_up_in, 0);
    }

    /**
     * Sends a bundle carrying close_album=true; AlbumReceiver.onReceive finishes every instance
     * registered with this process's LocalBroadcastManager.
     */
    public static void closeAlbum(Context context) {
        Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
        Bundle albumData = new Bundle();
        albumData.putBoolean("close_album", true);
        intent.putExtra("album_data", albumData);
        // Local broadcasts are delivered only within this app process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private void cropImage(Uri uri, int width, int height, int requestCode) {
        // The source path is kept so handleCropResult can attach it to the cropped photo as
        // originalPath. cropUri is where onActivityResult later reads the crop output.
        cropPath = uri != null ? uri.getPath() : null;
        cropUri = ImageCropHelper.startCrop(this, cropPath,
                mediaOptions.getAspectX(), mediaOptions.getAspectY(), width, height, requestCode);
    }

    /**
     * Returns the selection directly when file paths can be used. Otherwise PhotoSaveTask first
     * copies each item to a local file on the thread pool and finishes from onPostExecute.
     */
    public void confirmSelection(ArrayList<Photo> list) {
        if (StorageHelper.canUseFilePath()) {
            finishWithPhotos(list);
        } else {
            new PhotoSaveTask(list).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Wraps one photo under "album_check_pic_photo", which AlbumReceiver checks in the grid; a
     * null photo sends nothing.
     */
    public static void broadcastPhotoData(Context context, Photo photo) {
        if (photo != null) {
            ArrayList<Photo> photoList = new ArrayList<Photo>();
            photoList.add(photo);
            Intent intent = new Intent(AlbumReceiver.ACTION_ALBUM_DATA);
            Bundle albumData = new Bundle();
            albumData.putParcelableArrayList("album_check_pic_photo", photoList);
            intent.putExtra("album_data", albumData);
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }

    /**
     * AlbumManager gets the first chance to forward the photo using the options' target command. A
     * result intent, with a single Uri in EXTRA_STREAM plus the photo list, is set only when it
     * declines. The activity finishes in both cases.
     */
    private void finishWithSinglePhoto(Photo photo) {
        ArrayList<Photo> photos = new ArrayList<Photo>();
        photos.add(photo);

        if (!AlbumManager.getInstance().startCrossProcessAlbum(this, mediaOptions.getTargetCmd(), photos)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra(Intent.EXTRA_STREAM, photo.getMediaUri());
            resultIntent.putParcelableArrayListExtra("data_album_media", photos);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Same flow as finishWithSinglePhoto, except EXTRA_STREAM here is a list of Uris.
     */
    private void finishWithPhotos(ArrayList<Photo> photos) {
        if (!AlbumManager.getInstance().startCrossProcessAlbum(this, mediaOptions.getTargetCmd(), photos)) {
            ArrayList<Uri> uriList = toUriList(photos);
            Intent resultIntent = new Intent();
            resultIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
            resultIntent.putParcelableArrayListExtra("data_album_media", photos);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Null entries are skipped, so the Uri list can be shorter than the photo list it came from.
     */
    private ArrayList<Uri> toUriList(ArrayList<Photo> photos) {
        ArrayList<Uri> uriList = new ArrayList<Uri>();
        for (Photo value : photos) {
            if (value != null) {
                uriList.add(value.getMediaUri());
            }
        }
        return uriList;
    }

    private void handlePhotoSelected(Photo photo) {
        handlePhoto(photo);
    }

    /**
     * Shared by the camera, crop and single-pick paths: either returns the photo immediately or
     * copies it in the background first.
     */
    private void handlePhoto(Photo photo) {
        if (StorageHelper.canUseFilePath()) {
            finishWithSinglePhoto(photo);
        } else {
            new PhotoSaveTask(photo).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The crop output becomes a new image photo (media type 0) built from the path of cropUri; it
     * keeps the pre-crop path as originalPath.
     */
    private void handleCropResult(Uri uri) {
        Photo photo = new Photo(null, uri.getPath(), 0);
        photo.originalPath = cropPath;
        handlePhoto(photo);
    }

    /**
     * Toggles the folder panel. Closing fades the backdrop and slides the list down by its own
     * height, and sets GONE only when the animation ends so the slide stays visible. Opening sets
     * VISIBLE as the animation starts, then fades in and slides the list up from its height to 0.
     */
    private void animateFolderList() {
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator bgAnim = ObjectAnimator.ofFloat(photoFolderWrapper, "alpha", 1.0f, 0.0f);
            ObjectAnimator listAnim = ObjectAnimator.ofFloat(folderListView, "translationY",
                    0, folderListView.getHeight());
            set.play(listAnim).with(bgAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    photoFolderWrapper.setVisibility(View.GONE);
                }
            });
            set.start();
        } else {
            AnimatorSet set = new AnimatorSet();
            ObjectAnimator bgAnim = ObjectAnimator.ofFloat(photoFolderWrapper, "alpha", 0.0f, 1.0f);
            ObjectAnimator listAnim = ObjectAnimator.ofFloat(folderListView, "translationY",
                    folderListView.getHeight(), 0);
            set.play(bgAnim).with(listAnim);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    photoFolderWrapper.setVisibility(View.VISIBLE);
                }
            });
            set.start();
        }
    }

    /**
     * Copies the picked media into local files before returning them when plain file paths can't be used.
     */
    public class PhotoSaveTask extends AsyncTask<Void, Void, Void> {
        /**
         * Exactly one of photo and photos is set, depending on which constructor was used;
         * onPostExecute checks photo first.
         */
        public Photo photo;
        public ArrayList<Photo> photos;
        public ProgressDialog progressDialog;

        public PhotoSaveTask(Photo photo) {
            this.photo = photo;
        }

        public PhotoSaveTask(ArrayList<Photo> photos) {
            this.photos = photos;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable dialog keeps the user from acting on the screen until the copy
            // finishes.
            progressDialog = new ProgressDialog(AlbumGalleryActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Void doInBackground(Void... params) {
            AlbumGalleryActivity self = AlbumGalleryActivity.this;
            if (photo != null) {
                String name = photo.displayName;
                String extension = ImageFileHelper.getExtension(name);
                if (TextUtils.isEmpty(extension)) {
                    extension = photo.mediaType == 0 ? ".jpg" : ".mp4";
                }
                File file = FileCopier.copyToFile(self, photo.getMediaUriOfId(), extension);
                if (file != null) {
                    photo = new Photo(null, file.getAbsolutePath(), photo.mediaType);
                }
            } else if (photos != null && !photos.isEmpty()) {
                for (int i = 0; i < photos.size(); i++) {
                    Photo item = photos.get(i);
                    if (item != null) {
                        String name = item.displayName;
                        String extension = ImageFileHelper.getExtension(name);
                        if (TextUtils.isEmpty(extension)) {
                            extension = item.mediaType == 0 ? ".jpg" : ".mp4";
                        }
                        File file = FileCopier.copyToFile(self, item.getMediaUriOfId(), extension);
                        if (file != null) {
                            // Replaces entries in the list handed to the constructor, so the
                            // caller's list (the adapter's check list, when called from the
                            // confirm button) ends up holding the copies.
                            photos.set(i, new Photo(null, file.getAbsolutePath(), item.mediaType));
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Runs on the UI thread after the copy and returns through the same finish helpers
            // that confirmSelection and handlePhoto use when no copy is needed.
            if (photo != null) {
                finishWithPhoto(AlbumGalleryActivity.this, photo);
            } else if (photos != null && !photos.isEmpty()) {
                finishWithPhotoList(AlbumGalleryActivity.this, photos);
            }
        }
    }

    /**
     * Spacing comes from a dimension resource, and the span count matches createLayoutManager so
     * the gaps line up with the columns.
     */
    public RecyclerView.ItemDecoration createItemDecoration() {
        int space = getResources().getDimensionPixelSize(R.dimen.album_gallery_space);
        return new GridSpacingItemDecoration(getSpanCount(), space, true);
    }

    /**
     * Public and non-final, so a subclass can override it to change both the layout manager and
     * the decoration together.
     */
    public int getSpanCount() {
        return 3;
    }

    /**
     * Receives local broadcasts that close the screen or check extra items in the grid; registered
     * and unregistered by the activity's lifecycle methods.
     */
    public class AlbumReceiver extends BroadcastReceiver {
        public static final String ACTION_ALBUM_DATA = "com.quarinex.ss.ui.bbs.activity.action.ALBUM_DATA";
        public IntentFilter intentFilter;

        public void register() {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ALBUM_DATA);
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).registerReceiver(this, intentFilter);
        }

        public void unregister() {
            LocalBroadcastManager.getInstance(AlbumGalleryActivity.this).unregisterReceiver(this);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ACTION_ALBUM_DATA.equals(intent.getAction())) {
                return;
            }
            Bundle bundle = intent.getBundleExtra("album_data");
            // A close request ends processing at once, so any item lists in the same bundle are
            // ignored.
            if (bundle.getBoolean("close_album")) {
                finish();
                return;
            }
            // Bare Uris are wrapped in empty Photo objects with only the Uri set before being
            // checked; onPhotoAdded is called for each.
            ArrayList<Uri> uriList = bundle.getParcelableArrayList("album_check_pic");
            if (uriList != null && !uriList.isEmpty()) {
                for (Uri uri : uriList) {
                    Photo photo = new Photo();
                    photo.setMediaUri(uri);
                    photoAdapter.checkPhoto(null, photo);
                    onPhotoAdded(photo);
                }
                photoAdapter.notifyDataSetChanged();
                // The label receives the adapter's full check count, and updateConfirmText adds
                // selectedCount to it.
                int size = photoAdapter.getCheckList().size();
                updateSelectedCount(AlbumGalleryActivity.this, size);
            }
            ArrayList<Photo> photoList = bundle.getParcelableArrayList("album_check_pic_photo");
            if (photoList != null && !photoList.isEmpty()) {
                for (Photo photo : photoList) {
                    photoAdapter.checkPhoto(null, photo);
                    onPhotoAdded(photo);
                }
                photoAdapter.notifyDataSetChanged();
                int size = photoAdapter.getCheckList().size();
                updateSelectedCount(AlbumGalleryActivity.this, size);
            }
        }
    }

    /**
     * Empty hook called for each item checked through a broadcast; subclasses can override it.
     */
    public void onPhotoAdded(Photo photo) {
    }

    private void initTitleBar(View view) {
        titleLeftImage = (ImageView) findViewById(R.id.img_title_left);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleRightText = (TextView) findViewById(R.id.tv_title_right);

        titleLeftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the folder panel is open, the back arrow only closes it. Otherwise the screen
                // finishes with RESULT_OK and no data.
                if (getFolderWrapper(AlbumGalleryActivity.this).getVisibility() == View.VISIBLE) {
                    toggleFolderList(AlbumGalleryActivity.this);
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });

        // The confirm button exists only in multi-select mode; single pick returns as soon as an
        // item is chosen.
        if (isMultiplePick()) {
            titleRightText.setVisibility(View.VISIBLE);
            titleRightText.setOnClickListener(confirmClickListener);
        } else {
            titleRightText.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty selection shows a toast and returns nothing. A non-empty one passes the
            // adapter's own list, which PhotoSaveTask may later rewrite in place.
            ArrayList<Photo> selected = photoAdapter.getCheckList();
            if (selected == null || selected.isEmpty()) {
                ToastUtil.showResToast(activity, R.string.album_no_pic_selected);
                return;
            }
            confirmSelection(selected);
        }
    };

    /**
     * Multi-select mode is on when either pick flag is set; startWithMediaType sets pickPhoto from
     * the multiple-pick action.
     */
    public boolean isMultiplePick() {
        return mediaOptions.isPickPhoto() || mediaOptions.isPickVideo();
    }

    /**
     * Video enabled with photos disabled hides the folder bar in initData and loads only the
     * all-videos set in requestPermissionsAndLoad.
     */
    public boolean isOnlyVideoPick() {
        return mediaOptions.isEnableVideo() && !mediaOptions.isEnablePhoto();
    }

    /**
     * Count shown is selectedCount plus the argument, and callers pass the adapter's check count.
     * For example, 2 preselected, 3 checked and max 9 give " 5/9" after the fixed prefix.
     */
    private void updateConfirmText(int diffSelectedCount) {
        String title = "确定" + String.format(" %s/%s", selectedCount + diffSelectedCount, maxCount);
        titleRightText.setText(title);
    }

    /**
     * The title bar and the folder bar always show the same folder name.
     */
    private void setFolderTitle(String title) {
        titleText.setText(title);
        folderNameText.setText(title);
    }

    public View.OnClickListener toggleFolderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            toggleFolderList(AlbumGalleryActivity.this);
        }
    };

    public AdapterView.OnItemClickListener folderItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The panel closes on every tap, including a tap on the folder already shown.
            toggleFolderList(AlbumGalleryActivity.this);

            MediaItem item = (MediaItem) parent.getAdapter().getItem(position);
            // Choosing the current folder again does not reload.
            if (item.id.equals(currentFolderId)) {
                return;
            }

            currentFolderId = item.id;
            setFolderName(AlbumGalleryActivity.this, item.getDisplayName());
            getFolderAdapter(AlbumGalleryActivity.this).setSelectedFolderId(currentFolderId);
            // The grid is cleared before the new load so items from the old folder don't stay
            // visible while it runs.
            photoAdapter.clear();
            loadFolder(currentFolderId);
        }
    };

    public static FolderListAdapter getFolderAdapter(AlbumGalleryActivity activity) {
        return activity.folderAdapter;
    }

    public static void setFolderName(AlbumGalleryActivity activity, String name) {
        activity.setFolderTitle(name);
    }

    public static RelativeLayout getFolderWrapper(AlbumGalleryActivity activity) {
        return activity.photoFolderWrapper;
    }

    public static void toggleFolderList(AlbumGalleryActivity activity) {
        activity.animateFolderList();
    }

    /**
     * Any unfinished load is cancelled first. "all_folder" loads mixed media when video is
     * enabled, otherwise type-0 photos. "all_video_folder" loads type 1, and any real folder id
     * loads type 0.
     */
    public void loadFolder(String folderId) {
        if (folderLoadTask != null && !folderLoadTask.isCancelled()) {
            folderLoadTask.cancel(true);
        }
        if ("all_folder".equals(folderId)) {
            if (mediaOptions.isEnableVideo()) {
                folderLoadTask = presenter.loadAllMedia();
            } else {
                folderLoadTask = presenter.loadPhotos(folderId, 0);
            }
        } else {
            int type = "all_video_folder".equals(folderId) ? 1 : 0;
            folderLoadTask = presenter.loadPhotos(folderId, type);
        }
    }

    /**
     * Uses the adapter factory from the options when one is given and it returns non-null;
     * otherwise falls back to the default PhotoAdapter.
     */
    public PhotoAdapter createAdapter() {
        IAlbumAdapter ext = mediaOptions.getAlbumAdapter();
        PhotoAdapter adapter = ext != null ? ext.createPhotoAdapter(this) : null;
        return adapter != null ? adapter : new PhotoAdapter(this);
    }

    public void openPreview(int position, ArrayList<Photo> collected) {
        // Clamps the preselected count to 0..1 for the built-in preview, which is given a max of
        // 1. For example, 4 becomes 1 and -2 becomes 0.
        int collectedCount = Math.min(SINGLE_PICK_COUNT, Math.max(0, selectedCount));
        IAlbumVideoPreview videoPreview = mediaOptions.getVideoPreview();
        // A video preview supplied in the options takes over, receiving the crop duration and
        // background flag instead of the check list.
        if (videoPreview != null) {
            videoPreview.launch(this, position, collected,
                    mediaOptions.getCropVideoDuration(), mediaOptions.isCropVideoBackground(),
                    REQUEST_PICK);
        } else {
            AlbumGalleryPreviewActivity.launch(this, position, collected, collectedCount,
                    1, photoAdapter.getCheckList(), REQUEST_PICK);
        }
    }

    public void onItemClicked(View view, int position) {
        Photo photo = getPhoto(position);
        if (photo == null) {
            return;
        }

        // In multi-select, a video tap is rejected when video is disabled, and also when video
        // multi-pick is off while any photo is checked here or was preselected. Otherwise a
        // preview opens.
        if (isMultiplePick()) {
            if (photo.isVideo()) {
                if (!mediaOptions.isEnableVideo()) {
                    ToastUtil.show(activity, "不能选择视频");
                    return;
                }
                if (!mediaOptions.isPickVideo() && (photoAdapter.isPhotoSelected() || mediaOptions.hasMediaSelected())) {
                    ToastUtil.show(activity, "不能同时选择图片和视频");
                    return;
                }
                if (mediaOptions.isPickVideo()) {
                    // With video multi-pick, the preview gets the full grid list at the raw
                    // position, including any camera tile.
                    AlbumGalleryPreviewActivity.launch(this, position, photoAdapter.getDatas(), selectedCount,
                            maxCount, photoAdapter.getCheckList(), REQUEST_PICK);
                } else {
                    ArrayList<Photo> collected = new ArrayList<Photo>();
                    // Otherwise only videos go to the preview, and the tapped position is remapped
                    // into that shorter list.
                    int collectedCount = collectPhotosOfType(1, position, collected);
                    openPreview(collectedCount, collected);
                }
            } else {
                ArrayList<Photo> collected = new ArrayList<Photo>();
                // Type 3 keeps every pickable item when video and video multi-pick are both on;
                // type 2 keeps photos only.
                int previewPosition = mediaOptions.isEnableVideo() && mediaOptions.isPickVideo() ?
                        collectPhotosOfType(3, position, collected) : collectPhotosOfType(2, position, collected);
                AlbumGalleryPreviewActivity.launch(this, previewPosition, collected, selectedCount, maxCount,
                        photoAdapter.getCheckList(), REQUEST_PICK);
            }
        } else {
            // In single pick, a missing file shows a toast. A video opens a one-item preview; a
            // photo goes straight to onPhotoPicked.
            if (!AlbumUtils.checkMediaExists(activity, photo, null)) {
                ToastUtil.show(activity, "该文件不存在");
                return;
            }
            if (photo.isVideo()) {
                ArrayList<Photo> collected = new ArrayList<Photo>();
                collected.add(photo);
                openPreview(0, collected);
            } else {
                onPhotoPicked(photo);
            }
        }
    }

    /**
     * Returns true only when a crop screen was started. Without crop, the photo is returned at
     * once and the result is false.
     */
    public boolean onPhotoPicked(Photo photo) {
        int aspectX = mediaOptions.getAspectX();
        int aspectY = mediaOptions.getAspectY();
        if (!mediaOptions.isCropEnabled()) {
            handlePhoto(photo);
            return false;
        }
        int outputX = mediaOptions.getOutputX();
        int outputY = mediaOptions.getOutputY();
        // Missing output sizes default to the screen width, with the height scaled by the aspect
        // ratio. For example, width 1080 with aspect 4:3 gives 3*1080/4 = 810; equal aspect values
        // give a square.
        if (outputX <= 0 || outputY <= 0) {
            outputX = getResources().getDisplayMetrics().widthPixels;
            outputY = aspectX != aspectY ? (int) ((aspectY * 1.0f * outputX) / aspectX) : outputX;
        }
        cropImage(photo.getMediaUri(), outputX, outputY, REQUEST_CROP);
        return true;
    }

    /**
     * Collects pickable items of one kind: type 1 videos, type 2 non-videos, type 3 all. Returns
     * where the grid position lands in the output list by counting down once for each skipped item
     * before it. For example, grid [camera, photoA, videoB, photoC] with position 3 and type 2
     * gives [photoA, photoC] and returns 1. A null output returns the position unchanged.
     */
    public int collectPhotosOfType(int type, int position, ArrayList<Photo> output) {
        if (output == null) {
            return position;
        }
        int resultPosition = position;
        ArrayList<Photo> datas = photoAdapter.getDatas();
        int count = datas.size();
        for (int i = 0; i < count; ++i) {
            Photo photo = datas.get(i);
            if (!isPickable(photo)) {
                if (i < position) {
                    --resultPosition;
                }
                continue;
            }
            if ((type == 1 && photo.isVideo()) || (type == 2 && !photo.isVideo()) || (type == 3)) {
                output.add(photo);
            } else if (i < position) {
                --resultPosition;
            }
        }
        return resultPosition;
    }

    /**
     * Camera, title and fake tiles are placeholders in the grid and never count as media.
     */
    private boolean isPickable(Photo photo) {
        return !(photo instanceof CameraPhoto) && !(photo instanceof TitlePhoto) && !(photo instanceof FakePhoto);
    }

    public Photo getPhoto(int position) {
        // Any failure, such as an index outside the data list, yields null, which onItemClicked
        // treats as a tap to ignore.
        try {
            ArrayList<Photo> datas = photoAdapter.getDatas();
            return datas.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean checkMaxReached() {
        // Room left is maxCount minus preselected items. With max 9 and 3 preselected, a sixth
        // check blocks further adds and shows a toast.
        int canAddCount = maxCount - selectedCount;
        if (photoAdapter.getCheckList().size() >= canAddCount) {
            String txt = "";
            if (mediaOptions.isPickVideo() && mediaOptions.isPickPhoto()) {
                txt = activity.getString(R.string.album_max_pic_video_count_hint, maxCount);
            } else if (mediaOptions.isPickPhoto()) {
                // With a positive extra-video value, the hint shows max minus that value and the
                // value itself; for example, max 9 and 2 give 7 and 2.
                if (mediaOptions.getExtraVideoExceptPhoto() > 0) {
                    txt = activity.getString(R.string.album_extra_video_except_photo,
                            maxCount - mediaOptions.getExtraVideoExceptPhoto(), mediaOptions.getExtraVideoExceptPhoto());
                } else {
                    txt = activity.getString(R.string.album_max_pic_count_hint, maxCount);
                }
            } else if (mediaOptions.isPickVideo()) {
                txt = activity.getString(R.string.album_max_video_count_hint, maxCount);
            } else if (mediaOptions.isEnableVideo()) {
                txt = activity.getString(R.string.album_max_video_count_hint, maxCount);
            } else {
                txt = activity.getString(R.string.album_max_pic_count_hint, SINGLE_PICK_COUNT);
            }
            ToastUtil.show(activity, txt);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera and crop targets before any result can arrive. Loading then waits on
        // the storage permission request.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
            cropUri = savedInstanceState.getParcelable("cropUri");
            cropPath = savedInstanceState.getString("cropPath");
        }
        receiver.register();

        requestPermissionsAndLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_gallery;
    }

    @Override
    public void saveState(Bundle bundle) {
        // Reads the launch options from the intent and falls back to default options when none
        // were passed.
        mediaOptions = getIntent().getParcelableExtra("extra_media_options");
        if (mediaOptions == null) {
            mediaOptions = AlbumMediaOptions.newOptions();
        }
        // A max count of 0 or less still allows one item.
        maxCount = Math.max(SINGLE_PICK_COUNT, mediaOptions.getMaxCount());
        List<Uri> selectedList = mediaOptions.getMediaListSelected();
        // selectedCount stays 0 when no preselected list was given.
        if (selectedList != null && !selectedList.isEmpty()) {
            selectedCount = selectedList.size();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Depends on mediaOptions from saveState and photoAdapter from initView. Video-only mode
        // hides the folder bar and removes the grid's padding.
        if (isOnlyVideoPick()) {
            folderWrapper.setVisibility(View.GONE);
            gridView.setPadding(0, 0, 0, 0);
        }
        setFolderTitle(mediaOptions.isEnableVideo() && mediaOptions.isEnablePhoto() ? "图片和视频" :
                (mediaOptions.isEnableVideo() ? "视频" : "所有图片"));
        updateConfirmText(0);
        photoAdapter.setMediaOptions(mediaOptions);
        // The presenter is needed by loadFolder and by the permission callback in
        // requestPermissionsAndLoad.
        presenter = new AlbumPresenter(this, this);
    }

    @Override
    public void initView(View contentView) {
        // Views are looked up from the activity's content via findViewById.
        initTitleBar(contentView);

        folderWrapper = (RelativeLayout) findViewById(R.id.folderWraper);
        photoFolderWrapper = (RelativeLayout) findViewById(R.id.photoFolderWraper);
        folderLayout = (RelativeLayout) findViewById(R.id.folder);
        folderNameText = (TextView) findViewById(R.id.folderName);

        gridView = (RecyclerView) findViewById(R.id.gridGallery);
        gridView.setLayoutManager(createLayoutManager());
        gridView.addItemDecoration(createItemDecoration());
        // The adapter is created after the layout manager and decoration are attached and before
        // listeners are set on it.
        photoAdapter = createAdapter();
        gridView.setAdapter(photoAdapter);

        folderListView = (ListView) findViewById(R.id.photoFolderList);
        folderAdapter = new FolderListAdapter(this);
        folderListView.setAdapter(folderAdapter);

        folderLayout.setOnClickListener(toggleFolderListener);
        folderListView.setOnItemClickListener(folderItemClickListener);

        photoAdapter.setOnPhotoListener(new PhotoAdapter.OnPhotoListener() {
            @Override
            public void onSelectionChanged() {
                // Every check change refreshes the label. A full grid redraw happens only when
                // video multi-pick is off.
                updateSelectedCount(AlbumGalleryActivity.this, photoAdapter.getCheckList().size());
                if (!mediaOptions.isPickVideo()) {
                    photoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(View view, int position) {
                AlbumGalleryActivity.this.onItemClicked(view, position);
            }

            @Override
            public void onCameraClick() {
                // The camera tile does nothing at the selection limit. Otherwise it asks for
                // camera and storage permission, and keeps the returned Uri for onActivityResult.
                if (checkMaxReached()) {
                    return;
                }
                PermissionHelper2.fromActivity(AlbumGalleryActivity.this)
                        .addPermission(Manifest.permission.CAMERA)
                        .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new PermissionHelper2.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                cameraUri = ImageCropHelper.openCamera(AlbumGalleryActivity.this, REQUEST_CAMERA);
                            }

                            @Override
                            public void onDenied() {
                            }

                            @Override
                            public void onCancelled() {
                            }
                        });
            }
        });

        photoFolderWrapper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFolderList(AlbumGalleryActivity.this);
            }
        });
    }

    /**
     * The argument is added to selectedCount by updateConfirmText, so callers pass the adapter's
     * check count, not a difference.
     */
    public static void updateSelectedCount(AlbumGalleryActivity activity, int diffSelectedCount) {
        activity.updateConfirmText(diffSelectedCount);
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new GridLayoutManager(activity, getSpanCount());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the optional "key_refer_url" extra, along with this class and method name, to
        // Monitor on each resume.
        String url = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumGalleryActivity", "com.quarinex.album.AlbumGalleryActivity",
                "onResume", false, new Object[]{}, null,
                void.class, 0, null, null,
                "",
                null, null, null, url);
    }

    @Override
    public void onFoldersLoaded(ArrayList<MediaItem> folders, int imageCount) {
        // Stored so insertFolderItem can later set the all-media count to images plus videos.
        this.imageCount = imageCount;
        String name = mediaOptions.isEnableVideo() ? "图片和视频" : "所有图片";
        // Prepends an "all_folder" entry using the first folder's cover, or a zero-count entry
        // with empty covers when there are no folders.
        if (folders.size() > 0) {
            MediaItem parentFolder = new MediaItem("all_folder", name,
                    imageCount, folders.get(0).coverPath, folders.get(0).coverUri);
            parentFolder.type = 0;
            folders.add(0, parentFolder);
        } else {
            MediaItem parentFolder = new MediaItem("all_folder", name, 0, "", "");
            parentFolder.type = 0;
            folders.add(0, parentFolder);
        }
        // Puts back the cached all-videos entry, if any, after the list is rebuilt.
        insertFolderItem(folders, videoFolder);
        folderAdapter.setData(folders);

        // The video folder load runs only after photo folders have arrived, so
        // onVideoFoldersLoaded always finds the adapter's list in place.
        if (mediaOptions.isEnableVideo()) {
            presenter.loadFolders(1);
        }
    }

    @Override
    public void onVideoFoldersLoaded(ArrayList<MediaItem> folders, int videoCount) {
        this.videoCount = videoCount;
        // Stops when there are no video folders, when the first reports zero items, or when the
        // folder list has not loaded yet.
        if (folders == null || folders.size() == 0 || folders.get(0).count == 0) {
            return;
        }
        ArrayList<MediaItem> folderList = folderAdapter.getData();
        if (folderList == null) {
            return;
        }
        MediaItem allVideofolder;
        if (folders.size() > 0) {
            allVideofolder = new MediaItem("all_video_folder", "所有视频",
                    videoCount, folders.get(0).coverPath, folders.get(0).coverUri);
            allVideofolder.type = 1;
            folders.add(0, allVideofolder);
        } else {
            allVideofolder = new MediaItem("all_video_folder", "所有视频", 0, "", "");
            allVideofolder.type = 1;
            folders.add(0, allVideofolder);
        }

        // Inserts into the adapter's existing list in place, so a notify is enough and setData is
        // not called again.
        insertFolderItem(folderList, allVideofolder);
        folderAdapter.notifyDataSetChanged();

        videoFolder = allVideofolder;
    }

    @Override
    public void updatePhotos(ArrayList<Photo> datas) {
        if (photoAdapter != null) {
            photoAdapter.updateDatas(datas);
        }
    }

    public boolean isShowCamera() {
        // The camera tile is offered in every folder except all-videos.
        return mediaOptions.isShowCamera() && !"all_video_folder".equals(currentFolderId);
    }

    private void insertFolderItem(ArrayList<MediaItem> folders, MediaItem folder) {
        if (folder == null) {
            return;
        }
        // With fewer than two entries, the folder is appended at the end and the all-media count
        // is left as it was.
        if (folders == null || folders.size() < 2) {
            folders.add(folder);
            return;
        }
        MediaItem allItem = folders.get(0);
        if (allItem != null) {
            // The all-media count becomes images plus videos, for example 120 + 15 = 135.
            allItem.count = imageCount + videoCount;
        }
        // Slot 1 holds at most one all-videos entry: an existing one is replaced, otherwise the
        // new one is inserted there.
        if ("all_video_folder".equals(folders.get(1).id)) {
            folders.set(1, folder);
        } else {
            folders.add(1, folder);
        }
    }

    public void requestPermissionsAndLoad() {
        PermissionHelper2.fromActivity(this)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request(new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // Video-only mode loads the all-videos set directly and skips the folder
                        // list. Otherwise the current folder's grid and the photo folder list load
                        // together.
                        if (isOnlyVideoPick()) {
                            getPresenter(AlbumGalleryActivity.this).loadPhotos("all_video_folder", 1);
                        } else {
                            loadFolder(currentFolderId);
                            getPresenter(AlbumGalleryActivity.this).loadFolders(0);
                        }
                    }

                    @Override
                    public void onDenied() {
                    }

                    // Cancelling the permission request closes the screen; a denial leaves it open
                    // and empty.
                    @Override
                    public void onCancelled() {
                        finish();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode != RESULT_OK) {
                return;
            }
            if (cameraUri == null) {
                return;
            }
            Photo photo = null;
            // On Android 10 and later, the captured file is saved through ImageCropHelper, which
            // returns an id. The content Uri is rebuilt from that id, and the temporary file is
            // set to be deleted when the VM exits.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                String path = ImageCropHelper.getPath(activity, cameraUri);
                File file = new File(path);
                String id = ImageCropHelper.saveImage(activity, file);
                cameraUri = MediaScanHelper.getImageContentUri(activity, id);
                file.deleteOnExit();
                photo = new Photo(cameraUri.getLastPathSegment(), id, 0);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String path = ImageCropHelper.getPath(activity, cameraUri);
                MediaScanner.scanFile(activity, path);
                photo = new Photo(null, path, 0);
            } else {
                // On older versions, the Uri is a file Uri; a missing or empty file means the
                // capture failed, so it is ignored.
                String path = cameraUri.getPath();
                File file = new File(path);
                if (!file.exists() || file.length() <= 0l) {
                    return;
                }
                MediaScanner.scanFile(activity, path);
                photo = new Photo(null, path, 0);
            }
            // In multi-select, the new photo is checked and inserted into the grid. In single
            // pick, it goes through the same crop-or-return path as a tapped photo.
            if (isMultiplePick()) {
                addCameraPhoto(photo);
                updateConfirmText(photoAdapter.getCheckList().size());
            } else {
                // Single pick from camera
                onPhotoPicked(photo);
            }
        } else if (requestCode == REQUEST_CROP) {
            if (resultCode != RESULT_OK) {
                return;
            }
            // cropUri was set by cropImage or restored in onCreate.
            handleCropResult(cropUri);
        } else if (requestCode == REQUEST_PICK) {
            if (data == null) {
                return;
            }
            // Preview screens return their checked items as a Photo list under EXTRA_STREAM. OK
            // confirms them; cancel copies them back into the grid and label.
            ArrayList<Photo> list = data.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (resultCode == RESULT_OK) {
                confirmSelection(list);
            } else if (resultCode == RESULT_CANCELED) {
                photoAdapter.setCheckList(list);
                updateConfirmText(list.size());
            }
        }
    }

    /**
     * Marks the photo as checked, then inserts it just after the first camera tile. If the grid
     * has no camera tile, it is checked but not shown.
     */
    public void addCameraPhoto(Photo photo) {
        photoAdapter.addCheckedPhoto(photo);
        ArrayList<Photo> datas = photoAdapter.getDatas();
        if (datas != null) {
            int count = datas.size();
            for (int i = 0; i < count; i++) {
                if (datas.get(i) instanceof CameraPhoto) {
                    datas.add(i + 1, photo);
                    photoAdapter.notifyItemInserted(i + 1);
                    break;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only non-null values are written, matching the null-tolerant reads in onCreate.
        if (cameraUri != null) {
            outState.putParcelable("cameraUri", cameraUri);
        }
        if (cropUri != null) {
            outState.putParcelable("cropUri", cropUri);
        }
        if (cropPath != null) {
            outState.putString("cropPath", cropPath);
        }
    }

    @Override
    public void onDestroy() {
        // Broadcasts stop first, then the presenter is released and any pending folder load is
        // cancelled.
        receiver.unregister();
        super.onDestroy();
        presenter.release();
        if (folderLoadTask != null && !folderLoadTask.isCancelled()) {
            folderLoadTask.cancel(true);
        }
    }

    public static AlbumPresenter getPresenter(final AlbumGalleryActivity activity) {
        return activity.presenter;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so PermissionHelper2 can fire the callbacks passed to its request
        // calls.
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // An open folder panel is closed instead of leaving the screen.
        if (photoFolderWrapper.getVisibility() == View.VISIBLE) {
            animateFolderList();
            return;
        }
        setResult(RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onMediaStoreChanged() {
        // Only the all-media view refreshes. The adapter's data is refreshed on a ThreadManager
        // thread, and the redraw is posted back to the UI thread.
        if ("all_folder".equals(currentFolderId) && photoAdapter != null) {
            ThreadManager.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    PhotoAdapter.refreshDatas(photoAdapter.getDatas());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the UI-thread task runs later than the check
                            // above.
                            if (photoAdapter != null) {
                                photoAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Slide-down exit that mirrors the slide-up enter in startAlbum; it applies to every
        // finish path.
        overridePendingTransition(0, R.anim.album_push_down_out);
    }

    /**
     * Used by PhotoSaveTask to return through the private single-photo path.
     */
    public static void finishWithPhoto(AlbumGalleryActivity activity, Photo photo) {
        activity.finishWithSinglePhoto(photo);
    }

    /**
     * The raw ArrayList is passed on to finishWithPhotos without any element check.
     */
    public static void finishWithPhotoList(AlbumGalleryActivity activity, ArrayList photos) {
        activity.finishWithPhotos(photos);
    }

    /**
     * Sets the camera target and returns the same Uri.
     */
    public static Uri setCameraUri(AlbumGalleryActivity activity, Uri uri) {
        activity.cameraUri = uri;
        return uri;
    }
}
