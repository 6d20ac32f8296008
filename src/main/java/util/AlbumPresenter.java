/*
 * Loads the device's media store on AsyncTask's thread pool: folder lists per media type, and the
 * media of one folder or of all. Queries run in doInBackground and results go to the callback in
 * onPostExecute on the main thread. The callback field is shared state: the constructor registers
 * one observer on both the picture and video tables, and release unregisters it and nulls the
 * callback. Every task and the observer check that field first, so results arriving after release
 * are dropped.
 */
package util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import bean.MediaItem;

/**
 * Reads the album from the media store: folders (buckets) of pictures or videos, and the media of
 * one folder or of all, newest first. Results reach the view on the main thread; changes of the
 * media store are passed on until release.
 */
public class AlbumPresenter {

    /**
     * All four methods run on the main thread, from onPostExecute or from the observer's
     * main-looper handler; the int is the number of media rows counted across every folder of that
     * type.
     */
    public interface ViewCallback {
        void onFoldersLoaded(ArrayList<MediaItem> folders, int imageCount);

        void onVideoFoldersLoaded(ArrayList<MediaItem> folders, int videoCount);

        void updatePhotos(ArrayList<Photo> photos);

        void onMediaStoreChanged();
    }

    /**
     * Read by position, not by name: 0 id, 1 data path, 2 display name, 3 mime type, 4 width, 5
     * height, 6 date added, 7 bucket id, 8 bucket name. query appends the video duration at index
     * 9, so reordering these breaks every getString index below.
     */
    public static final String[] PROJECTION = {
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DATE_ADDED, MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME};

    public final Context context;
    /**
     * Not final because release sets it to null; the tasks and the observer test it before each
     * use.
     */
    public ViewCallback callback;
    public final ContentObserver observer;

    public AlbumPresenter(Context context, ViewCallback callback) {
        // Only the application context is kept, so the presenter does not keep the passed-in
        // context alive.
        this.context = context.getApplicationContext();
        this.callback = callback;
        // A main-looper handler makes onChange run on the main thread, as the other callbacks do.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                // Reads the field at change time, so changes after release reach nobody.
                if (AlbumPresenter.this.callback != null) {
                    AlbumPresenter.this.callback.onMediaStoreChanged();
                }
            }
        };
        ContentResolver resolver = this.context.getContentResolver();
        // Descendant notification is on, so a change to one item's uri under these tables also
        // fires.
        resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        resolver.registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /**
     * Must be called when done, or the observer stays registered with the resolver; tasks already
     * running still finish, but their results are then discarded.
     */
    public void release() {
        context.getContentResolver().unregisterContentObserver(observer);
        callback = null;
    }

    /**
     * Pictures and videos of every folder together.
     */
    public AsyncTask loadAllMedia() {
        // Type -1 is neither 0 nor 1, so PhotoTask queries pictures and then videos, with no
        // bucket filter.
        return new PhotoTask(null, -1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * The media of type (0 pictures, 1 videos) in a folder, or in all for "all_folder" and
     * "all_video_folder".
     */
    public AsyncTask loadPhotos(String folderId, int type) {
        // For example, loadPhotos("all_video_folder", 1) queries every video; any other id filters
        // on BUCKET_ID.
        String bucket = "all_folder".equals(folderId) || "all_video_folder".equals(folderId) ? null : folderId;
        return new PhotoTask(bucket, type).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public AsyncTask loadFolders(final int type) {
        return new AsyncTask<Void, Void, ArrayList<MediaItem>>() {
            // Counts every row; it is written in doInBackground and read in onPostExecute, which
            // runs after it.
            public int total;

            @Override
            protected ArrayList<MediaItem> doInBackground(Void... params) {
                // Rows come newest first and insertion order is kept, so folders are ordered by
                // their newest item, and the first row of a bucket, its newest, becomes its cover.
                LinkedHashMap<String, MediaItem> folders = new LinkedHashMap<>();
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(contentUri(type), PROJECTION, null, null,
                            MediaStore.MediaColumns.DATE_ADDED + " DESC");
                    // A null cursor skips the loop and yields an empty list.
                    while (cursor != null && cursor.moveToNext()) {
                        String bucketId = cursor.getString(7);
                        MediaItem folder = folders.get(bucketId);
                        if (folder == null) {
                            // The cover is the type's content uri plus "/" plus the row id, e.g.
                            // id 42 gives .../media/42.
                            Uri cover = Uri.withAppendedPath(contentUri(type), cursor.getString(0));
                            folder = new MediaItem(bucketId, cursor.getString(8), 0, cursor.getString(1), cover.toString());
                            folder.type = type;
                            folders.put(bucketId, folder);
                        }
                        // The folder starts at 0 and is counted here, including its first row.
                        folder.count++;
                        total++;
                    }
                } catch (Exception e) {
                    // A failing query is printed, and the folders gathered before the failure are
                    // returned.
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                return new ArrayList<>(folders.values());
            }

            @Override
            protected void onPostExecute(ArrayList<MediaItem> folders) {
                if (callback == null) {
                    return;
                }
                // Type 1 goes to the video callback; any other type goes to onFoldersLoaded.
                if (type == 1) {
                    callback.onVideoFoldersLoaded(folders, total);
                } else {
                    callback.onFoldersLoaded(folders, total);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    public static Uri contentUri(int type) {
        // Only 1 means videos; 0 and any other value select pictures.
        return type == 1 ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public class PhotoTask extends AsyncTask<Void, Void, ArrayList<Photo>> {
        public final String bucketId;
        public final int type;

        public PhotoTask(String bucketId, int type) {
            this.bucketId = bucketId;
            this.type = type;
        }

        @Override
        protected ArrayList<Photo> doInBackground(Void... params) {
            // Type 0 gives pictures only, 1 videos only, and any other value (loadAllMedia's -1)
            // both, pictures first.
            ArrayList<Photo> photos = type == 1 ? new ArrayList<Photo>() : query(0, bucketId);
            if (type != 0) {
                photos.addAll(query(1, bucketId));
            }
            // Each query is sorted on its own, so the merged list is sorted again, newest first by
            // milliseconds. The sort is stable, so a picture and a video with the same date keep
            // pictures first.
            Collections.sort(photos, new Comparator<Photo>() {
                @Override
                public int compare(Photo a, Photo b) {
                    return Long.compare(b.date, a.date);
                }
            });
            return photos;
        }

        @Override
        protected void onPostExecute(ArrayList<Photo> photos) {
            if (callback != null && !isCancelled()) {
                callback.updatePhotos(photos);
            }
        }
    }

    /**
     * Pictures (type 0) or videos (type 1), of one bucket when bucketId is given, newest first.
     */
    public ArrayList<Photo> query(int type, String bucketId) {
        // A null bucket leaves out the WHERE clause, so every row of the type is read.
        String selection = bucketId != null ? MediaStore.Images.ImageColumns.BUCKET_ID + "=?" : null;
        String[] args = bucketId != null ? new String[]{bucketId} : null;
        String[] projection = PROJECTION;
        if (type == 1) {
            // The shared static array is copied, not changed; duration lands at index 9, just past
            // the base columns.
            projection = Arrays.copyOf(PROJECTION, PROJECTION.length + 1);
            projection[PROJECTION.length] = MediaStore.Video.VideoColumns.DURATION;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri(type), projection, selection, args,
                    MediaStore.MediaColumns.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                Photo photo = new Photo(cursor.getString(0), cursor.getString(1), type);
                photo.displayName = cursor.getString(2);
                photo.name = photo.displayName;
                photo.mimeType = cursor.getString(3);
                photo.width = cursor.getInt(4);
                photo.height = cursor.getInt(5);
                // DATE_ADDED is in seconds; multiplying by 1000 gives milliseconds, e.g. 1000 s
                // becomes 1000000 ms.
                photo.date = cursor.getLong(6) * 1000;
                if (type == 1) {
                    // Index PROJECTION.length is the appended DURATION column, which exists only
                    // in the video projection.
                    photo.duration = cursor.getLong(PROJECTION.length);
                }
                photos.add(photo);
            }
        } catch (Exception e) {
            // On failure, the photos read up to that row are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return photos;
    }
}
