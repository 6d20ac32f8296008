package com.quarinex.album.external;

import android.app.Activity;
import android.os.Parcelable;

import com.quarinex.album.model.Photo;

import java.util.ArrayList;

/**
 * Opens the caller's own video preview from the album, for the result under requestCode.
 */
public interface IAlbumVideoPreview extends Parcelable {

    void launch(Activity activity, int index, ArrayList<Photo> items, int cropLength, boolean cropInBlackBg, int requestCode);
}
