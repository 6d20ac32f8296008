/*
 * Full-screen pager that previews album photos and videos and lets the user select up to a limit.
 * launch fills the static allPhotos and initialSelected lists and starts the activity for a
 * result. loadItems hands allPhotos to the inherited pager, and initData moves the initial
 * selection into selectedPhotos and clears the static copy. Page changes and the check button keep
 * checkButton and the confirm button in step with selectedPhotos, and each check click is
 * broadcast through AlbumGalleryActivity. Back returns RESULT_CANCELED, confirm returns RESULT_OK,
 * and both carry selectedPhotos under EXTRA_STREAM.
 */
package com.quarinex.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.model.Photo;
import com.quarinex.monitor.Monitor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.media3.ImageCropHelper;
import app.util.ToastUtil;
import app.media3.AlbumUtils;

public class AlbumGalleryPreviewActivity extends ImagePreviewActivity<Photo> {

    public View bottomBar;
    public TextView confirmButton;
    /**
     * Upper limit on rawCount plus the number of selected photos.
     */
    public int maxCount;
    /**
     * Items chosen before this screen opened; they count toward maxCount but are not in
     * selectedPhotos.
     */
    public int rawCount;

    public ArrayList<Photo> selectedPhotos = new ArrayList<>();

    /**
     * Example: rawCount 2, one photo selected and maxCount 9 show "确定 3/9" on the themed
     * background, while a count of 0 greys out and disables the button.
     */
    private void updateConfirmButton() {
        int count = getSelectedCount();
        if (count > 0) {
            String finish = String.format("确定 %s/%s", count, maxCount);
            AlbumUtils.setBackgroundFromAttr(this, confirmButton, R.attr.kw_album_confirm_btn_bg);
            confirmButton.setEnabled(true);
            confirmButton.setText(finish);
        } else {
            confirmButton.setBackgroundResource(R.drawable.album_ok_gray_btn);
            confirmButton.setEnabled(false);
            confirmButton.setText("确定");
        }
    }

    private int getSelectedCount() {
        return rawCount + selectedPhotos.size();
    }

    /**
     * Clamps position into the item range, so 7 with 5 items becomes 4. Deselecting always
     * succeeds; selecting stops silently at the limit, and a missing file shows a toast instead of
     * being added.
     */
    private void toggleSelect(int position) {

        position = Math.max(0, Math.min(position, items.size() - 1));

        Photo photo = items.get(position);

        if (selectedPhotos.contains(photo)) {
            selectedPhotos.remove(photo);
            checkButton.setSelected(false);
        } else {
            if (getSelectedCount() >= maxCount) {
                return;
            }

            if (!AlbumUtils.checkMediaExists(activity, photo, null)) {
                ToastUtil.show(activity, "该文件不存在");
                return;
            }

            selectedPhotos.add(photo);
            checkButton.setSelected(true);
        }
    }

    /**
     * The list is attached for both outcomes; only the result code differs.
     */
    private void deliverResult(boolean cancel) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedPhotos);
        setResult(cancel ? RESULT_CANCELED : RESULT_OK, intent);
    }

    /**
     * The photo lists travel through static fields rather than the intent, so launch must fill
     * them before the new activity's initData reads them. Both lists are cleared first so earlier
     * calls leave nothing behind.
     */
    public static void launch(Activity activity, int index, ArrayList<Photo> allPhotos, int rawCount,
                              int maxCount, ArrayList<Photo> selected, int requestCode) {
        AlbumGalleryPreviewActivity.allPhotos.clear();
        AlbumGalleryPreviewActivity.initialSelected.clear();
        if(allPhotos != null) {
            AlbumGalleryPreviewActivity.allPhotos.addAll(allPhotos);
        }

        if(selected != null) {
            AlbumGalleryPreviewActivity.initialSelected.addAll(selected);
        }

        Intent intent = new Intent(activity, AlbumGalleryPreviewActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("rawCount", rawCount);
        intent.putExtra("maxCount", maxCount);
        // If an instance is already in the task, CLEAR_TOP finishes the activities above it
        // instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    private void toggleBars() {
        // At rest, the title bar slides up by its own height; at any other offset, it slides back
        // to 0.
        int y = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(y).setInterpolator(new DecelerateInterpolator()).start();

        // The bottom bar moves the opposite way, down by its height, so both bars hide or show
        // together.
        y = bottomBar.getTranslationY() == 0 ? bottomBar.getHeight() : 0;
        bottomBar.animate().translationY(y).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void updateSelectedState(int pos) {

        if (items.size() == 0) {
            return;
        }

        // Caps pos at the last index, so 6 with 4 items reads item 3.
        pos = pos > items.size() - 1 ? items.size() - 1 : pos;

        Photo currentImg = items.get(pos);
        if (selectedPhotos.contains(currentImg)) {
            checkButton.setSelected(true);
        } else {
            checkButton.setSelected(false);
        }
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        toggleBars();
    }

    @Override
    public void onOutsidePhotoTap(ImageView view) {
        toggleBars();
    }

    /**
     * Shared between launch and the new instance; being static, they hold the data of one preview
     * at a time.
     */
    public static List<Photo> allPhotos = new ArrayList<>();
    public static List<Photo> initialSelected = new ArrayList<>();

    @Override
    public List<Photo> loadItems() {
        return allPhotos;
    }

    @Override
    public void onBackClicked() {
        deliverResult(true);
        finish();
    }

    @Override
    public void onCheckClicked() {
        // openInGallery broadcasts even when toggleSelect returned early because of the limit or a
        // missing file.
        int currentItem = viewPager.getCurrentItem();
        toggleSelect(currentItem);
        openInGallery(currentItem);
        updateConfirmButton();
    }

    @Override
    public void bindPage(View rootView, @Nullable Bundle savedInstanceState, int position) {
        Photo photo = items.get(position);

        PhotoView photoView = (PhotoView) rootView.findViewById(R.id.iv_image);
        ImageView video = (ImageView) rootView.findViewById(R.id.img_video);

        // Prefers the id-based content Uri and falls back to the path Uri when it is null.
        Uri loadPath = photo.getMediaUriOfId() != null ? photo.getMediaUriOfId() : photo.getMediaUriOfPath();

        Glide.with(activity).load(loadPath).placeholder(R.drawable.album_default_pic).into(photoView);
        photoView.setOnPhotoTapListener(this);
        photoView.setOnOutsidePhotoTapListener(this);

        if (photo.isVideo()) {
            video.setVisibility(View.VISIBLE);
        } else {
            video.setVisibility(View.GONE);
        }

        video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Q and later use the id Uri. N through P wrap the file path with
                // ImageCropHelper.getUriForFile and grant the viewer read and write access. Older
                // versions pass the path Uri unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent.setDataAndType(photo.getMediaUriOfId(), "video/*");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File file = new File(photo.getMediaUriOfPath().getPath());
                    Uri fileUri = ImageCropHelper.getUriForFile(activity, file);
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(fileUri, "video/*");
                } else {
                    intent.setDataAndType(photo.getMediaUriOfPath(), "video/*");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        updateSelectedState(position);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // maxCount falls back to 9 when the extra is absent.
        maxCount = getIntent().getIntExtra("maxCount", 9);
        rawCount = getIntent().getIntExtra("rawCount", 9);

        // Copying and then clearing hands the initial selection to this instance, so a later
        // launch starts empty.
        if(initialSelected != null) {
            selectedPhotos.addAll(initialSelected);
            initialSelected.clear();
        }

        // Sets the check button for the starting page before the first swipe.
        onPageChanged(currentIndex);
        updateConfirmButton();
    }

    public void openInGallery(int position) {
        // Uses the same clamp as toggleSelect before broadcasting the current page's photo.
        position = Math.max(0, Math.min(position, items.size() - 1));
        Photo photo = items.get(position);
        AlbumGalleryActivity.broadcastPhotoData(activity, photo);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        // back键事件处理
        if (keyCode == KeyEvent.KEYCODE_BACK && action == KeyEvent.ACTION_DOWN) {
            // Back behaves like onBackClicked, returning a cancelled result and finishing, and the
            // key event is consumed.
            deliverResult(true);
            finish();

            return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        bottomBar = findViewById(R.id.bottom);
        confirmButton = (TextView) findViewById(R.id.finish);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // false selects RESULT_OK in deliverResult.
                sendResult(AlbumGalleryPreviewActivity.this, false);
                finish();
            }
        });
    }

    public static void sendResult(AlbumGalleryPreviewActivity activity, boolean backMode) {
        activity.deliverResult(backMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Only allPhotos is cleared here, because initData already emptied initialSelected.
        if(allPhotos != null) {
            allPhotos.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumGalleryPreviewActivity",
                "com.quarinex.album.AlbumGalleryPreviewActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, referUrl);
    }

    @Override
    public void saveState(Bundle savedInstanceState) {

    }

}
