/*
 * Holds one picture or video chosen for a post as it moves through selection, editing and upload,
 * and can be passed between components as a Parcelable. Its upload state comes from uploadStatus,
 * progress and picWebUrl. An optional extEntry of the same type carries a second upload, which the
 * ext* methods and getProgress read through. Equality follows uploadUri and timeStamp, while
 * sorting follows position alone. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.quarinex.comment.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import base.BaseModel;

public class BBSSharePicEntry implements BaseModel, Parcelable, Comparable<BBSSharePicEntry> {

    /**
     * Required by Parcelable; it rebuilds entries through the Parcel constructor, and a nested
     * extEntry is rebuilt the same way.
     */
    public static final Parcelable.Creator<BBSSharePicEntry> CREATOR = new Parcelable.Creator<BBSSharePicEntry>() {
        @Override
        public BBSSharePicEntry createFromParcel(Parcel source) {
            return new BBSSharePicEntry(source);
        }

        @Override
        public BBSSharePicEntry[] newArray(int size) {
            return new BBSSharePicEntry[size];
        }
    };
    /**
     * 相册/拍照 原始URI
     */
    public Uri rawUri;
    /**
     * 修改后 上传的URI
     */
    public Uri uploadUri;
    /**
     * 上传成功后的URI
     */
    public String picWebUrl;
    /**
     * 选中排序位置
     */
    public int position;
    public String id;
    /**
     * 上传状态
     */
    public int uploadStatus;
    /**
     * 上传的进度条
     */
    public int progress;
    /**
     * Set to creation time by the (type, uri) constructor and used by equals, so two entries with
     * the same uploadUri made in different milliseconds are not equal.
     */
    public long timeStamp;
    public boolean deleted;
    public boolean isEditing;
    public int filterPosition;
    /**
     * Key 0 holds the unfiltered URI, and clearFilters keeps only that key. It is not written to
     * the parcel, so a restored entry starts with this map empty.
     */
    public SparseArray<Uri> filterUris;
    public boolean hasClipped;
    public boolean hasSaved;
    public int width;
    public int height;

    /**
     * 0为图片，1为视频
     */
    public int type = 0;
    /**
     * 录像时长
     */
    public long duration;
    /**
     * A second entry tied to this one, whose upload the ext* methods and getProgress report; null
     * means there is none.
     */
    public BBSSharePicEntry extEntry;

    /**
     * Leaves both URIs null and filterUris without a key 0 entry, unlike the URI constructors.
     */
    public BBSSharePicEntry() {
        filterUris = new SparseArray<>();
    }

    public BBSSharePicEntry(Uri uri) {
        this(0, uri);
    }

    public BBSSharePicEntry(String id, Uri uri) {
        this(uri);
        this.id = id;
    }

    /**
     * rawUri and uploadUri start as the same URI, so hasEdited stays false until uploadUri is
     * replaced; hasSaved starts true.
     */
    public BBSSharePicEntry(int type, Uri uri) {
        this.filterUris = new SparseArray<>();
        this.type = type;
        this.rawUri = uri;
        uploadUri = uri;
        filterUris.put(0, uri);
        hasSaved = true;
        timeStamp = System.currentTimeMillis();
    }

    /**
     * Example: keys 0, 1 and 2 become just key 0 with its old URI. With one entry or none, nothing
     * changes.
     */
    public void clearFilters() {
        if (filterUris.size() > 1) {
            Uri normal = filterUris.get(0);
            filterUris.clear();
            filterUris.put(0, normal);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (BBSSharePicEntry.class != o.getClass()) {
            return false;
        }
        BBSSharePicEntry other = (BBSSharePicEntry) o;
        if (uploadUri == null) {
            if (other.uploadUri != null) {
                return false;
            }
        } else if (!uploadUri.equals(other.uploadUri)) {
            return false;
        }
        if (timeStamp != other.timeStamp) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = uploadUri == null ? 0 : uploadUri.hashCode();
        // Mixes the high and low 32 bits of timeStamp the way Long.hashCode does, so hashCode
        // agrees with equals over the same two fields.
        return 31 * result + (int) (timeStamp ^ (timeStamp >>> 32));
    }

    public boolean extUploading() {
        if (extEntry != null) {
            return extEntry.uploading();
        }
        return false;
    }

    /**
     * Prefers the linked entry's progress, recursing through further links, so this entry's own
     * progress field is ignored while extEntry is set.
     */
    public int getProgress() {
        if (extEntry != null) {
            return extEntry.getProgress();
        }
        return progress;
    }

    public boolean hasEdited() {
        return rawUri != null && !rawUri.equals(uploadUri);
    }

    public boolean isVideo() {
        return type == 1;
    }

    /**
     * A successful entry with a linked one resets only the linked one; otherwise it resets its own
     * status and progress. picWebUrl is kept, so an entry that has a URL still reports
     * uploadSuccess afterwards.
     */
    public void resetUploadStatus() {
        if (uploadSuccess() && extEntry != null) {
            extEntry.resetUploadStatus();
        } else {
            uploadStatus = 0;
            progress = 0;
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * With no linked entry, the defaults (started true, success true, fail false, uploading false)
     * treat the missing second upload as done.
     */
    public boolean startExtUploaded() {
        if (extEntry != null) {
            return extEntry.startUploaded();
        }
        return true;
    }

    /**
     * Status 0 is the only value counted as not started.
     */
    public boolean startUploaded() {
        return uploadStatus != 0;
    }

    public boolean uploadExtFail() {
        if (extEntry != null) {
            return extEntry.uploadFail();
        }
        return false;
    }

    public boolean uploadExtSuccess() {
        if (extEntry != null) {
            return extEntry.uploadSuccess();
        }
        return true;
    }

    /**
     * Needs both an empty picWebUrl and status 4, so a non-empty URL overrides a failed status.
     */
    public boolean uploadFail() {
        return TextUtils.isEmpty(picWebUrl) && uploadStatus == 4;
    }

    /**
     * Either a URL or status 3 counts, so an entry with a URL reads as successful whatever its
     * status.
     */
    public boolean uploadSuccess() {
        return !TextUtils.isEmpty(picWebUrl) || uploadStatus == 3;
    }

    /**
     * Includes 0, so a fresh entry reads as uploading even though startUploaded is false. Statuses
     * 3, 4 and any other value are not uploading.
     */
    public boolean uploading() {

        return uploadStatus == 1
                || uploadStatus == 2
                || uploadStatus == 0;
    }

    /**
     * Booleans are written as 1/0 ints. The Parcel constructor reads values back by position, not
     * by name, so any change here must be mirrored there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.rawUri, flags);
        dest.writeParcelable(this.uploadUri, flags);
        dest.writeString(this.picWebUrl);
        dest.writeLong(duration);
        dest.writeInt(this.uploadStatus);
        dest.writeInt(this.progress);
        dest.writeInt(deleted ? 1 : 0);
        dest.writeInt(isEditing ? 1 : 0);
        dest.writeInt(hasClipped ? 1 : 0);
        dest.writeInt(hasSaved ? 1 : 0);
        dest.writeInt(this.position);
        dest.writeInt(filterPosition);
        dest.writeLong(this.timeStamp);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeInt(this.type);
        dest.writeParcelable(extEntry, flags);
    }

    /**
     * id and filterUris are not in the parcel, so id stays null and filterUris starts empty.
     */
    public BBSSharePicEntry(Parcel in) {
        this.filterUris = new SparseArray<>();
        this.rawUri = in.readParcelable(Uri.class.getClassLoader());
        this.uploadUri = in.readParcelable(Uri.class.getClassLoader());
        this.picWebUrl = in.readString();
        duration = in.readLong();
        this.uploadStatus = in.readInt();
        this.progress = in.readInt();
        this.deleted = in.readInt() == 1;
        this.isEditing = in.readInt() == 1;
        this.hasClipped = in.readInt() == 1;
        this.hasSaved = in.readInt() == 1;
        this.position = in.readInt();
        this.filterPosition = in.readInt();
        this.timeStamp = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.type = in.readInt();
        // extEntry is read with this class's loader and goes through CREATOR again, so a chain of
        // linked entries is rebuilt in full.
        this.extEntry = in.readParcelable(BBSSharePicEntry.class.getClassLoader());
    }

    /**
     * Sorts ascending by selected position only, independently of equals; equal positions return
     * 0.
     */
    @Override
    public int compareTo(BBSSharePicEntry another) {

        if (this.position > another.position) {
            return 1;
        } else if (this.position == another.position) {
            return 0;
        } else {
            return -1;
        }
    }
}
