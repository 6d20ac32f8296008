/*
 * Watches the external image and video MediaStore collections and reports files that look like new
 * screenshots or screen recordings to one ScreenshotListener. Each change notification runs
 * queryRecentMedia, which scans the newest rows and calls onImageShot or onVideoShot for the first
 * match. setListener starts observing and stop ends it. init and getInstance keep one shared
 * instance built from the application context.
 */
package app.common2;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

public class ScreenshotObserver {

    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_VIDEO = 1;

    public interface ScreenshotListener {
        void onImageShot(String path);

        void onVideoShot(String path);
    }

    public ContentObserver imageObserver;
    public ContentObserver videoObserver;
    public ScreenshotListener listener;
    public Context context;

    public ScreenshotObserver(Context context) {
        this.context = context;

        // Created without a Handler, so onChange is called directly rather than posted to a
        // looper, and listener callbacks run on that same thread.
        imageObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                queryRecentMedia(TYPE_IMAGE);
            }
        };
        videoObserver = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                queryRecentMedia(TYPE_VIDEO);
            }
        };
    }

    /**
     * DATE_ADDED is in seconds, hence the factor 1000; a file counts when it was added within 5
     * seconds either side of now, e.g. time 1000 with the clock at 1003000 ms gives dur 3000 and
     * passes.
     */
    private boolean isRecent(long time) {
        long dur = System.currentTimeMillis() - (time * 1000);
        return dur < 5000 && dur > -5000;
    }

    /**
     * Case-insensitive substring test on the whole path; a null path throws, and the catch in
     * queryRecentMedia absorbs it, ending that scan.
     */
    private boolean isScreenshotPath(String path) {
        path = path.toLowerCase();
        return path.contains("screenshot") || path.contains("screenrecorder");
    }

    private boolean isScreenSized(String path) {
        int screenW = NetworkUtils.getScreenWidth();
        int screenH = NetworkUtils.getScreenHeight();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return screenW >= options.outWidth && screenH >= options.outHeight;
    }

    /**
     * The last path reported, shared by images and videos, so a file is not reported twice in a
     * row when several change notifications arrive for it.
     */
    public String lastPath;

    private void queryRecentMedia(int type) {
        String[] mediaColumns = {MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            Uri baseUri = type == TYPE_IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            cursor = context.getContentResolver().query(baseUri, mediaColumns, null,
                    null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
            if (cursor == null) {
                return;
            }
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
                if (count > 5) {
                    break;
                }
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                long addTime = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                // The first row with a new path that is recent and looks like a screenshot wins,
                // and the loop stops after reporting it, so one notification gives at most one
                // callback.
                if (!TextUtils.equals(lastPath, filePath) &&
                        isRecent(addTime) &&
                        isScreenshotPath(filePath)) {
                    lastPath = filePath;
                    if (type == TYPE_IMAGE) {
                        notifyImage(filePath);
                    } else if (type == TYPE_VIDEO) {
                        notifyVideo(filePath);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void notifyImage(String path) {
        if (listener != null) {
            listener.onImageShot(path);
        }
    }

    private void notifyVideo(String path) {
        if (listener != null) {
            listener.onVideoShot(path);
        }
    }

    private void registerObservers() {
        if (context != null && context.getContentResolver() != null) {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    false, imageObserver);
            context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    false, videoObserver);
        }
    }

    private void unregisterObservers() {
        if (context != null && context.getContentResolver() != null) {
            if (imageObserver != null) {
                context.getContentResolver().unregisterContentObserver(imageObserver);
            }
            if (videoObserver != null) {
                context.getContentResolver().unregisterContentObserver(videoObserver);
            }
        }
    }

    /**
     * Setting the listener is what starts observing; stop unregisters both observers and drops the
     * listener, after which changes are ignored.
     */
    public void setListener(ScreenshotListener listener) {
        this.listener = listener;
        registerObservers();
    }

    public void stop() {
        unregisterObservers();
        this.listener = null;
    }

    public static ScreenshotObserver instance;

    public synchronized static void init(Context context) {
        if (instance == null) {
            instance = new ScreenshotObserver(context.getApplicationContext());
        }
    }

    /**
     * The null check outside the lock is repeated inside synchronized init, so concurrent first
     * calls still build one instance; only the first caller's application context is kept.
     */
    public static ScreenshotObserver getInstance(Context context) {
        if (instance == null) {
            init(context);
        }
        return instance;
    }

}
