package com.quarinex.album.external;

import android.os.Parcelable;

import com.quarinex.album.AlbumGalleryActivity;
import com.quarinex.album.adapter.PhotoAdapter;

/**
 * Lets a caller put its own grid adapter into the album; null keeps the album's own.
 */
public interface IAlbumAdapter<T extends AlbumGalleryActivity> extends Parcelable {

    PhotoAdapter createPhotoAdapter(AlbumGalleryActivity activity);
}
