/*
 * Adapts the album's video-preview hook by passing every launch argument unchanged to
 * KWUniversalPreviewVideoActivity.launch, while the Parcelable members let the object itself
 * travel inside an Intent or Bundle.
 */
package com.quarinex.universalmedia.video.ui;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumVideoPreview;
import com.quarinex.album.model.Photo;

import java.util.ArrayList;

public class KWAlbumVidewPreview implements IAlbumVideoPreview {

    @Override
    public void launch(Activity activity, int index, ArrayList<Photo> items, int cropLength, boolean cropInBlackBg, int requestCode) {
        KWUniversalPreviewVideoActivity.launch(activity, index, items, cropLength, cropInBlackBg, requestCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public KWAlbumVidewPreview() {

    }

    public KWAlbumVidewPreview(Parcel in) {
    }

    public static final Parcelable.Creator<KWAlbumVidewPreview> CREATOR = new Parcelable.Creator<KWAlbumVidewPreview>() {
        @Override
        public KWAlbumVidewPreview createFromParcel(Parcel source) {
            return new KWAlbumVidewPreview(source);
        }

        @Override
        public KWAlbumVidewPreview[] newArray(int size) {
            return new KWAlbumVidewPreview[size];
        }
    };
}
