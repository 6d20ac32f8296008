/*
 * Opens the album gallery for picking images, with a selection limit that defaults to one.
 */
package app.choose;

import android.app.Activity;

import com.quarinex.album.AlbumGalleryActivity;

public class AlbumChooseAction implements ChooseAction {
    public Activity activity;
    public int maxCount;

    public AlbumChooseAction(Activity activity) {
        this.activity = activity;
        maxCount = 1;
    }

    public AlbumChooseAction(Activity activity, int maxCount) {
        this.activity = activity;
        this.maxCount = maxCount;
    }

    @Override
    public void execute() {
        // 1001 is the request code handed to the gallery; whatever handles the pick result must
        // check for the same value.
        AlbumGalleryActivity.startMultiplePickWithoutUris(activity, 1001, maxCount);
    }

    @Override
    public String getTitle() {
        return "从手机相册选择";
    }
}
