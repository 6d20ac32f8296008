/*
 * Opens the album picker from the stored activity, set to show photos only, with the camera entry
 * shown and setPickPhoto(false), and passes 2 as the second argument to start; getTitle supplies
 * the entry's label.
 */
package decoration.action;

import android.app.Activity;

import com.quarinex.album.AlbumMediaOptions;
import album.AlbumManager;

/**
 * 相册挑选
 */
public class AlbumPickAction implements DecorationAction {
    private Activity activity;
    public AlbumPickAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        AlbumMediaOptions mediaOptions =
                new AlbumMediaOptions.Builder()
                        .setPhotoOnly()
                        .setShowCamera().setPickPhoto(false)
                        .build();

        AlbumManager.newBuilder()
                .setOptions(mediaOptions)
                .start(activity, 2);

    }

    @Override
    public String getTitle() {
        // Label for this entry, meaning "choose from album".
        return "从相册选择";
    }
}
