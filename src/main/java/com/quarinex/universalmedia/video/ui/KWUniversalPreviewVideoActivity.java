/*
 * Shows a pageable preview of album items on top of ImagePreviewActivity and lets the user send
 * the shown video to an edit screen. launch copies the items into the static photos list, which
 * loadItems hands to the base class, and passes the index, crop length and background choice as
 * extras that saveState reads back. Each page change records currentPhoto, and the finish button
 * opens the edit screen for that item's path under request code 888. A successful edit result
 * takes the original's identity fields and goes back to the caller as a one-item list, closing
 * this screen.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.github.chrisbanes.photoview.PhotoView;
import com.quarinex.album.ImagePreviewActivity;
import com.quarinex.album.model.Photo;
import com.quarinex.universalmedia.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import app.media3.ImageCropHelper;

public class KWUniversalPreviewVideoActivity extends ImagePreviewActivity<Photo> {
    // Items handed over by launch(); cleared again when the screen finishes
    public static List<Photo> photos = new ArrayList<>();
    public int cropDuration;
    public boolean cropBackground;
    /**
     * Item of the page last reported to onPageChanged; it stays null while the list is empty,
     * which blocks both editing and result handling.
     */
    public Photo currentPhoto;
    public TextView finishView;
    public View bottomVideoView;
    public TextView hintView;

    public static void launch(Activity activity, int index,
                              ArrayList<Photo> photoList,
                              int cropDuration,
                              boolean cropInBlackBg,
                              int requestCode) {
        // Cleared first so items from an earlier launch never mix in; a null list leaves the
        // preview empty.
        photos.clear();
        if (photoList != null) {
            photos.addAll(photoList);
        }
        Intent intent = new Intent(activity, KWUniversalPreviewVideoActivity.class);
        // These extra keys must match the ones saveState reads.
        intent.putExtra("index", index);
        intent.putExtra("video_crop_duration", cropDuration);
        intent.putExtra("video_crop_background", cropInBlackBg);
        // If this screen is already in the task, the activities above it are closed instead of
        // another copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void updateTitle(int current, int total) {
        // current is zero-based, so page 0 of 3 items shows 1/3.
        titleText.setText(String.format("视频预览(%d/%d)", current + 1, total));
    }

    @Override
    public void bindPage(View page, @Nullable Bundle bundle, int pos) {
        Photo photo = this.items.get(pos);
        PhotoView imageView = page.findViewById(R.id.iv_image);
        ImageView imgPlay = page.findViewById(R.id.img_video);

        Uri imageUri = photo.getMediaUri();
        // Loads the item's media URI with the album placeholder shown meanwhile; taps on or
        // outside the photo toggle the bars.
        Glide.with(this).load(imageUri).placeholder(R.drawable.album_default_pic).into(imageView);
        imageView.setOnPhotoTapListener(this);
        imageView.setOnOutsidePhotoTapListener(this);
        imgPlay.setVisibility(photo.isVideo() ? View.VISIBLE : View.GONE);
        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play the video in an external player
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Q and up plays the id-based media URI; N through P turns the file path into a
                // URI through ImageCropHelper and grants the player read and write access to it;
                // older levels pass the path URI as is.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    intent.setDataAndType(photo.getMediaUriOfId(), "video/*");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    File videoFile = new File(photo.getMediaUriOfPath().getPath());
                    Uri videoUri = ImageCropHelper.getUriForFile(KWUniversalPreviewVideoActivity.this, videoFile);
                    intent.setFlags(
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setDataAndType(videoUri, "video/*");
                } else {
                    intent.setDataAndType(photo.getMediaUriOfPath(), "video/*");
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public List<Photo> loadItems() {
        return photos;
    }


    @Override
    public void initView(View view) {
        super.initView(view);
        bottomVideoView = findViewById(R.id.bottom_video);
        hintView = findViewById(R.id.tv_video_hint);
        finishView = findViewById(R.id.finish_video);
        finishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 888 must match the check in onActivityResult. An empty preview has
                // no current item to edit.
                if (currentPhoto != null) {
                    KWUniversalVideoEditActivity.startForResult(KWUniversalPreviewVideoActivity.this, currentPhoto.path, cropDuration, cropBackground, 888);
                }
            }
        });
        // Swaps the base bottom bar and check button for the video bar, since this screen offers
        // editing, not selection.
        bottomVideoView.setVisibility(View.VISIBLE);
        findViewById(R.id.bottom).setVisibility(View.GONE);
        checkButton.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle activityArguments) {
        super.initData(activityArguments);
        hintView.setText(String.format("只能分享%d秒内的视频", cropDuration));
        // Called directly so the first page sets currentPhoto and the edit label without waiting
        // for a swipe.
        onPageChanged(currentIndex);
    }

    @Override
    public void onCheckClicked() {
    }

    @Override
    public void saveState(Bundle instanceState) {
        // A duration of 0 or less, including a missing extra that defaults to 0, throws
        // IllegalArgumentException.
        this.cropDuration = getIntent().getIntExtra("video_crop_duration", 0);
        if (this.cropDuration <= 0) {
            throw new IllegalArgumentException("video crop length is <= 0");
        }
        this.cropBackground = getIntent().getBooleanExtra("video_crop_background", false);
    }

    @Override
    public void onPageChanged(int position) {
        super.onPageChanged(position);
        if (items != null && !items.isEmpty()) {
            // Clamps the position into the list: with 3 items, 5 becomes 2 and -1 becomes 0.
            position = Math.max(0, Math.min(position, this.items.size() - 1));
            Photo photo = this.items.get(position);
            this.showEditMode(photo);
            this.currentPhoto = photo;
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

    @Override
    public void onBackClicked() {
        finish();
    }

    // Slides the title bar and the bottom bar out of view, or back in
    private void toggleBars() {
        // Shown bars sit at translation 0, so the title bar moves up by its own height and the
        // bottom bar down by its own; any other offset sends them back to 0.
        int y = titleBar.getTranslationY() == 0 ? -titleBar.getHeight() : 0;
        titleBar.animate().translationY(y).setInterpolator(new DecelerateInterpolator()).start();
        y = bottomVideoView.getTranslationY() == 0 ? bottomVideoView.getHeight() : 0;
        bottomVideoView.animate().translationY(y).setInterpolator(new DecelerateInterpolator()).start();
    }

    private void showEditMode(Photo photo) {
        hintView.setVisibility(View.VISIBLE);
        finishView.setText("编辑");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but RESULT_OK with data, such as a cancelled edit, leaves the preview open and
        // unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // 888 is the request code used for the video edit screen
        if (requestCode == 888) {
            // The edit screen returns a single Photo under EXTRA_STREAM, while this screen replies
            // with a list under the same key.
            Photo result = data.getParcelableExtra(Intent.EXTRA_STREAM);
            if (result != null && currentPhoto != null) {
                returnEditedPhoto(currentPhoto, result);
            }
        }
    }

    private void returnEditedPhoto(Photo originPhoto, Photo editedPhoto) {
        // Copies the original's id, name, width, height and MIME type onto the edited item; its
        // other fields stay as the edit screen set them.
        editedPhoto.id = originPhoto.id;
        editedPhoto.name = originPhoto.name;
        editedPhoto.width = originPhoto.width;
        editedPhoto.height = originPhoto.height;
        editedPhoto.mimeType = originPhoto.mimeType;
        ArrayList<Photo> result = new ArrayList<>();
        result.add(editedPhoto);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, result);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the static items so they are not held after the screen is gone. A screen destroyed
        // to be re-created, as on rotation, keeps them for its new instance to load.
        if (photos != null && isFinishing()) {
            photos.clear();
        }
    }
}
