/*
 * Collects album launch settings through chained setters, then start() merges them into an options
 * object and opens the gallery screen for a result. The setters only store fields, and nothing
 * takes effect until start() runs.
 */
package album;

import android.app.Activity;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.AlbumGalleryTitleActivity;
import com.quarinex.album.AlbumMediaOptions;
import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

public class AlbumBuilder {

    /**
     * When true, start() opens AlbumGalleryTitleActivity; otherwise it opens the plain
     * AlbumGalleryActivity.
     */
    public boolean useTitleActivity;
    public IAlbumAdapter<? extends AlbumGalleryActivity> adapter;

    public IAlbumVideoPreview videoPreview;
    public AlbumMediaOptions options;

    public AlbumBuilder setOptions(AlbumMediaOptions options) {
        this.options = options;
        return this;
    }

    public AlbumBuilder setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
        return this;
    }

    public AlbumBuilder setUseTitleActivity(boolean useTitleActivity) {
        this.useTitleActivity = useTitleActivity;
        return this;
    }

    public AlbumBuilder setAdapter(IAlbumAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * Default options are created when none were set. The builder's video preview and adapter are
     * then always written onto the options, including any the caller supplied. requestCode is
     * passed through so the calling activity can match the result.
     */
    public void start(Activity activity, int requestCode) {
        if (this.options == null) {
            options = AlbumMediaOptions.newOptions();
        }
        options.setVideoPreview(videoPreview);
        options.setAlbumAdapter(adapter);
        AlbumGalleryActivity.startAlbum(activity, useTitleActivity ? AlbumGalleryTitleActivity.class : AlbumGalleryActivity.class, options, requestCode);
    }
}
