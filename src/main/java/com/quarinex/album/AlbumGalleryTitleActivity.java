/*
 * Shows the album grid split into date sections, four columns wide. updatePhotos sends each batch
 * of photos to the AlbumExecutor thread. There, groupPhotosByDate merges the batch into the shared
 * titles, titlePhotos and photosByTitle state and flattens it into one list of title rows, photos
 * and FakePhoto fillers. That list is then set on the adapter on the UI thread. The shared state
 * is guarded by the activity's own lock, and loadFolder clears it before a folder is reloaded.
 */
package com.quarinex.album;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.album.adapter.PhotoAdapter;
import com.quarinex.album.adapter.PhotoTitleAdapter;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.model.FakePhoto;
import com.quarinex.album.model.Photo;
import com.quarinex.album.model.TitlePhoto;
import com.quarinex.monitor.Monitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.media3.AlbumExecutor;
import app.media3.AlbumUtils;

public class AlbumGalleryTitleActivity extends AlbumGalleryActivity {

  /**
   * Section titles in display order. A title is added the first time a photo with that date title
   * appears, and it stays until loadFolder clears the list.
   */
  public ArrayList<String> titles = new ArrayList<>();
  /**
   * One header item per title, rebuilt with checked set to false on every grouping pass.
   */
  public Map<String, TitlePhoto> titlePhotos = new HashMap<>();
  /**
   * Photos per title, accumulated over all updates since the last loadFolder. Read through
   * getPhotosByTitle.
   */
  public Map<String, ArrayList<Photo>> photosByTitle = new HashMap<>();

  @Override
  public PhotoAdapter createAdapter() {
    // A custom adapter from the options is used when it returns non-null. onPhotoAdded casts the
    // adapter to PhotoTitleAdapter, so a custom adapter must extend it or that cast throws
    // ClassCastException.
    IAlbumAdapter adapter = mediaOptions.getAlbumAdapter();
    PhotoAdapter photoAdapter = adapter != null ? adapter.createPhotoAdapter(this) : null;
    return photoAdapter != null ? photoAdapter : new PhotoTitleAdapter(this);
  }

  public static void startWithOptions(Activity activity, AlbumMediaOptions options, int requestCode) {
    AlbumGalleryActivity.startAlbum(activity, AlbumGalleryTitleActivity.class, options, requestCode);
  }

  @Override
  public int getSpanCount() {
    // groupPhotosByDate pads each section to this count, so it must match the number of grid
    // columns.
    return 4;
  }

  @Override
  public RecyclerView.ItemDecoration createItemDecoration() {
    return new RecyclerSpacingDecoration(
      getResources().getDimensionPixelSize(R.dimen.album_gallery_space)
    );
  }

  // Groups photos under date titles and pads each group with placeholders so it fills its last row.
  private synchronized ArrayList<Photo> groupPhotosByDate(ArrayList<Photo> inputList) {
    if (inputList == null) {
      return null;
    }
    final int spanCount = getSpanCount();
    // Each touched title gets a fresh list seeded from its old one. A list handed out earlier by
    // getPhotosByTitle is therefore not changed by this call, and the new lists replace the old
    // ones in one putAll.
    Map<String, ArrayList<Photo>> photoMap = this.photosByTitle;
    Map<String, ArrayList<Photo>> copied = new HashMap<>();
    for (Photo photo : inputList) {
      String key = AlbumUtils.getDateTitle(photo.date);
      ArrayList<Photo> list = copied.get(key);
      if (list == null) {
        ArrayList<Photo> old = photoMap.get(key);
        list = old == null ? new ArrayList<Photo>() : new ArrayList<Photo>(old);
        copied.put(key, list);
        if (!titles.contains(key)) {
          titles.add(key);
        }
      }
      list.add(photo);
    }
    photoMap.putAll(copied);
    // Unless only videos are picked, an empty 今天 section is put at the front of titles when it has
    // no entry yet.
    boolean showToday = !isOnlyVideoPick();
    if (showToday && photoMap.get("今天") == null) {
      photoMap.put("今天", new ArrayList<Photo>());
      if (!titles.contains("今天")) {
        titles.add(0, "今天");
      }
    }
    ArrayList<Photo> result = new ArrayList<>();
    for (int i = 0; i < this.titles.size(); i++) {
      String title = titles.get(i);
      TitlePhoto titlePhoto = new TitlePhoto();
      titlePhoto.checked = false;
      titlePhoto.title = title;
      this.titlePhotos.put(title, titlePhoto);
      result.add(titlePhoto);
      ArrayList<Photo> sectionPhotos = photoMap.get(title);
      if (sectionPhotos == null) {
        sectionPhotos = new ArrayList<>();
      }
      result.addAll(sectionPhotos);
      int size = sectionPhotos.size();
      // The camera cell takes a slot in the first section only.
      if (i == 0 && isShowCamera()) {
        size++;
      }
      // Example with spanCount 4: a first section of 6 photos plus the camera gives size 7 and mod
      // 3, so one FakePhoto is added. A later section of 8 photos gets none.
      int mod = size % spanCount;
      if (mod != 0) {
        int fill = spanCount - mod;
        for (int j = 0; j < fill; j++) {
          result.add(new FakePhoto());
        }
      }
    }
    return result;
  }

  /**
   * Returns null for a title that has no photos recorded since the last loadFolder.
   */
  public synchronized ArrayList<Photo> getPhotosByTitle(String title) {
    return this.photosByTitle.get(title);
  }

  public synchronized TitlePhoto getTitlePhoto(String title) {
    return this.titlePhotos.get(title);
  }

  @Override
  public void updatePhotos(final ArrayList<Photo> photos) {
    // Grouping runs on the AlbumExecutor thread. The adapter is updated back on the UI thread and
    // skipped if it is already gone.
    AlbumExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        ArrayList groupedPhotos = groupPhotos(AlbumGalleryTitleActivity.this, photos);
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            PhotoAdapter photoAdapter = AlbumGalleryTitleActivity.this.photoAdapter;
            if (photoAdapter != null) {
              photoAdapter.setData(groupedPhotos);
            }
          }
        });
      }
    });
  }

  @Override
  public void onPhotoAdded(Photo photo) {
    ((PhotoTitleAdapter) AlbumGalleryTitleActivity.this.photoAdapter).setAllCheck(photo);
  }

  @Override
  public void addCameraPhoto(Photo photo) {
    // A camera capture ends the pick at once, and the selection passed on is that photo alone.
    ArrayList<Photo> selection = new ArrayList<>();
    selection.add(photo);
    confirmSelection(selection);
    finish();
  }

  @Override
  public void loadFolder(String folderId) {
    // Cleared under the same lock that groupPhotosByDate holds and before the reload. Without
    // this, the new folder's photos would be merged into the old folder's sections and titles.
    synchronized (this) {
      this.titles.clear();
      this.titlePhotos.clear();
      this.photosByTitle.clear();
    }
    super.loadFolder(folderId);
  }

  @Override
  public void onItemClicked(View view, int position) {
    Photo photo = getPhoto(position);
    if (photo == null) {
      return;
    }
    // Videos open the preview with entries collected by type 1. Anything else opens the image
    // preview with type 3, the current selection and request code REQUEST_PICK.
    if (photo.isVideo()) {
      ArrayList<Photo> collected = new ArrayList<>();
      openPreview(collectPhotosOfType(1, position, collected), collected);
    } else {
      ArrayList<Photo> collected = new ArrayList<>();
      AlbumGalleryPreviewActivity.launch(this, collectPhotosOfType(3, position, collected), collected, selectedCount, maxCount, photoAdapter.getCheckList(), REQUEST_PICK);
    }
  }

  public static ArrayList groupPhotos(AlbumGalleryTitleActivity activity, ArrayList photos) {
    // Delegates so the executor task can run the private, synchronized grouping.
    return activity.groupPhotosByDate(photos);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the shared executor after the base teardown has run.
    AlbumExecutor.getInstance().release();
  }

  @Override
  public void onMediaStoreChanged() {
    // Only the all_folder view reacts, and only by redrawing the current data. Nothing is
    // regrouped.
    if ("all_folder".equals(currentFolderId)) {
      if (this.photoAdapter != null) {
        this.photoAdapter.notifyDataSetChanged();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    String referUrl = null;
    if (getIntent() != null) {
      // The refer URL extra is optional. Monitor receives null when it or the intent is absent.
      referUrl = getIntent().getStringExtra("key_refer_url");
    }
    Monitor.onMonitorEnter(this, "com.quarinex.album.AlbumGalleryTitleActivity",
      "com.quarinex.album.AlbumGalleryTitleActivity", "onResume", false, new Object[0], null, void.class, 0,
      null, null, "", null, null, null, referUrl);
  }

}
