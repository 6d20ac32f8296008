/*
 * A parcelable album item whose identity is its media URI. getMediaUri uses mediaUri when it is
 * set; otherwise it builds a media store URI from id in the video or images collection chosen by
 * mediaType; with no id it uses a file URI of path or filePath. equals and hashCode both go
 * through that URI, so list lookups such as contains and removeAll match items by URI.
 * writeToParcel and the Parcel constructor move the same fields in the same order, so adding a
 * field means placing it at the same spot in both.
 */
package com.quarinex.album.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * A picture or video of the album (mediaType 0 or 1). Its URI is the media store's by id when it
 * has one, else the file's; two photos are the same when their URIs are.
 */
public class Photo implements Parcelable {

    /**
     * Media store row id; when empty the file path decides the URI.
     */
    public String id;
    public String path;
    public String filePath;
    public String previewPath;
    public String originalPath;
    public String name;
    public String displayName;
    public String mimeType;
    /**
     * 1 means video (isVideo) and picks the video collection for the id URI.
     */
    public int mediaType;
    public int width;
    public int height;
    public long date;
    public long duration;
    public long startTime;
    public long endTime;
    /**
     * Once set, overrides both derived URIs.
     */
    public Uri mediaUri;

    public Photo() {
    }

    public Photo(String id, String path, int mediaType) {
        this.id = id;
        this.path = path;
        this.mediaType = mediaType;
    }

    public boolean isVideo() {
        return mediaType == 1;
    }

    public Uri getMediaUri() {
        if (mediaUri != null) {
            return mediaUri;
        }
        // Example: id "42" with mediaType 0 gives the images external content URI with "/42"
        // appended.
        return TextUtils.isEmpty(id) ? getMediaUriOfPath() : getMediaUriOfId();
    }

    public void setMediaUri(Uri mediaUri) {
        this.mediaUri = mediaUri;
    }

    public Uri getMediaUriOfId() {
        if (TextUtils.isEmpty(id)) {
            return getMediaUriOfPath();
        }
        Uri base = isVideo() ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return Uri.withAppendedPath(base, id);
    }

    public Uri getMediaUriOfPath() {
        // path wins over filePath. When both are empty it returns mediaUri, which on the
        // getMediaUri path is already null, so the item then has no URI.
        String file = !TextUtils.isEmpty(path) ? path : filePath;
        return TextUtils.isEmpty(file) ? mediaUri : Uri.fromFile(new File(file));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Subclasses such as CameraPhoto and TitlePhoto pass this check and are compared by URI
        // too.
        if (!(o instanceof Photo)) {
            return false;
        }
        Uri uri = getMediaUri();
        // An item with no URI equals only itself, so two bare CameraPhoto instances are not equal.
        return uri != null && uri.equals(((Photo) o).getMediaUri());
    }

    @Override
    public int hashCode() {
        Uri uri = getMediaUri();
        // Matches equals: equal items share a URI and so a hash, and items without a URI hash to
        // 0.
        return uri != null ? uri.hashCode() : 0;
    }

    /**
     * Must read in exactly the order writeToParcel writes.
     */
    public Photo(Parcel in) {
        id = in.readString();
        path = in.readString();
        filePath = in.readString();
        previewPath = in.readString();
        originalPath = in.readString();
        name = in.readString();
        displayName = in.readString();
        mimeType = in.readString();
        mediaType = in.readInt();
        width = in.readInt();
        height = in.readInt();
        date = in.readLong();
        duration = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        // The Uri class loader is needed to rebuild the parcelled Uri.
        mediaUri = in.readParcelable(Uri.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(path);
        dest.writeString(filePath);
        dest.writeString(previewPath);
        dest.writeString(originalPath);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeString(mimeType);
        dest.writeInt(mediaType);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(date);
        dest.writeLong(duration);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeParcelable(mediaUri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always rebuilds a plain Photo; TitlePhoto's title and checked are not written, and the
     * subclass type is not kept through a parcel.
     */
    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
