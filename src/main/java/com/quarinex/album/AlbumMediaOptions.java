/*
 * Holds the settings of one album pick: which media may be shown and picked, the camera cell,
 * video duration limits, crop ratio and output size, the selection limit, preselected media, and
 * optional video preview and adapter hooks. Callers set values on Builder, whose setters also
 * adjust related fields, and build copies them into a new object. The object travels as a
 * Parcelable, so the Parcel constructor must read fields in exactly the order writeToParcel writes
 * them. equals and hashCode look at only some of the fields.
 */
package com.quarinex.album;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.album.external.IAlbumAdapter;
import com.quarinex.album.external.IAlbumVideoPreview;

import java.util.ArrayList;
import java.util.List;

public class AlbumMediaOptions implements Parcelable {

    /**
     * Together with pickVideo, this decides in Builder.setMaxCount whether more than one item may
     * be chosen.
     */
    public boolean                                  pickPhoto;
    public boolean                                  pickVideo;
    public boolean                                  enablePhoto;
    public boolean                                  enableVideo;
    public boolean                                  showCamera;
    public boolean                                  cropVideoBackground;
    public boolean                                  cropEnabled;
    /**
     * Builder defaults are Integer.MAX_VALUE for the maximum and 0 for the minimum, which leaves
     * video length unbounded.
     */
    public int                                      maxVideoDuration;
    public int                                      minVideoDuration;
    public int                                      cropVideoDuration;//裁剪使用
    public int                                      extraVideoExceptPhoto;
    public int                                      aspectX;
    public int                                      aspectY;
    public int                                      outputX;
    public int                                      outputY;
    public int                                      maxCount;
    public String                                   targetCmd;
    /**
     * Starts as an empty list so the Parcel constructor can fill it. The Builder constructor
     * replaces it with builder.mediaList, which stays null unless setMediaList was called.
     */
    public List<Uri>                                mediaList         = new ArrayList<>();
    /**
     * Neither hook is copied from Builder. Both are set after build with setVideoPreview and
     * setAlbumAdapter, and both are written with writeParcelable.
     */
    public IAlbumVideoPreview                       videoPreview;
    public IAlbumAdapter<? extends AlbumGalleryActivity> albumAdapter;

    public AlbumMediaOptions(Builder builder) {
        this.pickPhoto = builder.pickPhoto;
        this.pickVideo = builder.pickVideo;
        this.maxVideoDuration = builder.maxVideoDuration;
        this.minVideoDuration = builder.minVideoDuration;
        this.cropVideoDuration = builder.cropVideoDuration;
        this.extraVideoExceptPhoto = builder.extraVideoExceptPhoto;
        this.enablePhoto = builder.enablePhoto;
        this.enableVideo = builder.enableVideo;
        this.cropEnabled = builder.cropEnabled;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
        this.maxCount = builder.maxCount;
        this.mediaList = builder.mediaList;
        this.showCamera = builder.showCamera;
        this.cropVideoBackground = builder.cropVideoBackground;
        this.targetCmd = builder.targetCmd;
    }

    /**
     * Reads in the order writeToParcel writes: seven booleans stored as ints, nine ints,
     * targetCmd, the media list, then the two hooks. Changing one side without the other shifts
     * every later field.
     */
    public AlbumMediaOptions(Parcel parcel) {
        this.pickPhoto = parcel.readInt() != 0;
        this.pickVideo = parcel.readInt() != 0;
        this.enablePhoto = parcel.readInt() != 0;
        this.enableVideo = parcel.readInt() != 0;
        this.showCamera = parcel.readInt() != 0;
        this.cropVideoBackground = parcel.readInt() != 0;
        this.cropEnabled = parcel.readInt() != 0;
        this.maxVideoDuration = parcel.readInt();
        this.minVideoDuration = parcel.readInt();
        this.cropVideoDuration = parcel.readInt();
        this.extraVideoExceptPhoto = parcel.readInt();
        this.aspectX = parcel.readInt();
        this.aspectY = parcel.readInt();
        this.outputX = parcel.readInt();
        this.outputY = parcel.readInt();
        this.maxCount = parcel.readInt();
        this.targetCmd = parcel.readString();
        // Appends into the list created by the field initializer.
        parcel.readTypedList(mediaList, Uri.CREATOR);
        // The interfaces' class loaders are used to find the concrete classes of the hooks. A hook
        // written as null reads back as null.
        this.videoPreview = parcel.readParcelable(IAlbumVideoPreview.class.getClassLoader());
        this.albumAdapter = parcel.readParcelable(IAlbumAdapter.class.getClassLoader());
    }

    /**
     * Options with every Builder default: photos only, camera shown, one item, no crop.
     */
    public static AlbumMediaOptions newOptions() {
        return new Builder().build();
    }

    public boolean isCropEnabled() {
        return this.cropEnabled;
    }

    public boolean isPickPhoto() {
        return this.pickPhoto;
    }

    public boolean isPickVideo() {
        return this.pickVideo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so an instance of a subclass never equals an
        // AlbumMediaOptions.
        if (obj == null || AlbumMediaOptions.class != obj.getClass()) {
            return false;
        }
        AlbumMediaOptions other = (AlbumMediaOptions) obj;
        // Only these ten fields count. Two options that differ only in crop duration, crop
        // background, aspect, output size, targetCmd, media list or hooks are equal.
        if (this.pickPhoto == other.pickPhoto && this.pickVideo == other.pickVideo && this.enablePhoto == other.enablePhoto && this.enableVideo == other.enableVideo && this.showCamera == other.showCamera && this.cropEnabled == other.cropEnabled && this.maxVideoDuration == other.maxVideoDuration && this.minVideoDuration == other.minVideoDuration && this.maxCount == other.maxCount && this.extraVideoExceptPhoto == other.extraVideoExceptPhoto) {
            return true;
        }
        return false;
    }

    public boolean isEnablePhoto() {
        return this.enablePhoto;
    }

    /**
     * 是否开启混合模式，同时可以选择video 和 photo
     */
    public boolean allowsMixedMedia() {
        return enablePhoto && enableVideo;
    }

    public IAlbumAdapter<? extends AlbumGalleryActivity> getAlbumAdapter() {
        return albumAdapter;
    }

    public int getAspectX() {
        return this.aspectX;
    }

    public int getAspectY() {
        return this.aspectY;
    }

    public int getCropVideoDuration() {
        return this.cropVideoDuration;
    }

    public int getExtraVideoExceptPhoto() {
        return this.extraVideoExceptPhoto;
    }

    public int getMaxCount() {
        return this.maxCount;
    }

    public int getMaxVideoDuration() {
        return this.maxVideoDuration;
    }

    /**
     * Returns the live list, not a copy. It is null when the object was built without
     * setMediaList.
     */
    public List<Uri> getMediaListSelected() {
        return this.mediaList;
    }

    public int getMinVideoDuration() {
        return this.minVideoDuration;
    }

    public int getOutputX() {
        return this.outputX;
    }

    public int getOutputY() {
        return this.outputY;
    }

    public String getTargetCmd() {
        return this.targetCmd;
    }

    public IAlbumVideoPreview getVideoPreview() {
        return this.videoPreview;
    }

    public boolean isEnableVideo() {
        return enableVideo;
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares, so equal objects always hash alike.
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        int result = 31 + (this.pickPhoto ? 1231 : 1237);
        result = result * 31 + (this.pickVideo ? 1231 : 1237);
        result = result * 31 + (this.enablePhoto ? 1231 : 1237);
        result = result * 31 + (this.enableVideo ? 1231 : 1237);
        result = result * 31 + (this.showCamera ? 1231 : 1237);
        result = result * 31 + (this.cropEnabled ? 1231 : 1237);
        result = result * 31 + this.maxVideoDuration;
        return result * 31 + this.minVideoDuration;
    }

    public boolean isCropVideoBackground() {
        return this.cropVideoBackground;
    }

    public boolean isShowCamera() {
        return this.showCamera;
    }

    /**
     * False for both a null list and an empty one.
     */
    public boolean hasMediaSelected() {
        return mediaList != null && mediaList.size() > 0;
    }

    public void setAlbumAdapter(IAlbumAdapter<? extends AlbumGalleryActivity> adapter) {
        this.albumAdapter = adapter;
    }

    public void setVideoPreview(IAlbumVideoPreview videoPreview) {
        this.videoPreview = videoPreview;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int flag;
        int cropFlag;
        // Each boolean is written as 1 or 0, and the Parcel constructor reads any non-zero int
        // back as true.
        if (this.pickPhoto) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.pickVideo) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.enablePhoto) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.enableVideo) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.showCamera) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.cropVideoBackground) {
            flag = 1;
        } else {
            flag = 0;
        }
        dest.writeInt(flag);
        if (this.cropEnabled) {
            cropFlag = 1;
        } else {
            cropFlag = 0;
        }
        dest.writeInt(cropFlag);
        dest.writeInt(this.maxVideoDuration);
        dest.writeInt(this.minVideoDuration);
        dest.writeInt(this.cropVideoDuration);
        dest.writeInt(this.extraVideoExceptPhoto);
        dest.writeInt(this.aspectX);
        dest.writeInt(this.aspectY);
        dest.writeInt(this.outputX);
        dest.writeInt(this.outputY);
        dest.writeInt(this.maxCount);
        dest.writeString(this.targetCmd);
        dest.writeTypedList(mediaList);
        dest.writeParcelable(this.videoPreview, flags);
        dest.writeParcelable(this.albumAdapter, flags);
    }

    /**
     * Collects settings, starting from defaults. Setters return this for chaining, and several of
     * them change other fields, so the order of calls matters.
     */
    public static class Builder {


        public boolean enablePhoto = true;
        public boolean enableVideo = false;
        public boolean pickPhoto = false;
        public boolean pickVideo = false;
        public boolean showCamera = true;
        public boolean cropVideoBackground;
        public String targetCmd;
        public int maxVideoDuration = Integer.MAX_VALUE;
        public int minVideoDuration = 0;
        public int cropVideoDuration = 30;

        public boolean cropEnabled = false;
        public int outputX;
        public int outputY;
        public int aspectX = 1;
        public int aspectY = 1;

        public int maxCount = 1;
        public int extraVideoExceptPhoto = 0;
        /**
         * Null unless setMediaList is called. build passes it on unchanged.
         */
        public List<Uri> mediaList;

        public Builder() {
        }


        public Builder setPhotoOnly() {
            this.enablePhoto = true;
            this.enableVideo = false;
            return this;
        }

        /**
         * Also hides the camera cell. Call setShowCamera afterwards to bring it back.
         */
        public Builder setVideoOnly() {
            this.enablePhoto = false;
            this.enableVideo = true;
            this.showCamera = false;
            return this;
        }

        /**
         * 设置同时可以选择video 和 photo
         */
        public Builder setMixedMode() {
            // Like setVideoOnly, this turns the camera cell off.
            this.enablePhoto = true;
            this.enableVideo = true;
            this.showCamera = false;
            return this;
        }

        public Builder setShowCamera() {
            this.showCamera = true;
            return this;
        }

        public Builder setCropVideoBackground(boolean cropBg) {
            this.cropVideoBackground = cropBg;
            return this;
        }

        public Builder setCropVideoDuration(int cropVideoDuration) {
            // A zero or negative value throws IllegalArgumentException instead of being clamped.
            if (cropVideoDuration <= 0) {
                throw new IllegalArgumentException("crop duration must be > 0");
            }
            this.cropVideoDuration = cropVideoDuration;
            return this;
        }

        public Builder setPickPhoto(boolean pickPhoto) {
            this.pickPhoto = pickPhoto;
            // Turns photo display on even when pickPhoto is false.
            this.enablePhoto = true;
            return this;
        }

        public Builder setPickVideo(boolean pickVideo) {
            this.pickVideo = pickVideo;
            // Turning video picking on resets both duration limits and enables video, which wipes
            // limits set earlier, so set limits after this call. Turning it off changes nothing
            // else.
            if (this.pickVideo) {
                this.maxVideoDuration = Integer.MAX_VALUE;
                this.minVideoDuration = 0;
                this.enableVideo = true;
            }
            return this;
        }

        public Builder setMaxVideoDuration(int maxDuration) {
            if (maxDuration <= 0) {
                throw new IllegalArgumentException("Max duration must be > 0");
            }
            this.maxVideoDuration = maxDuration;
            return this;
        }

        public Builder setMinVideoDuration(int minDuration) {
            // Zero is rejected here although the default is 0. To keep no lower limit, skip this
            // call.
            if (minDuration <= 0) {
                throw new IllegalArgumentException("Min duration must be > 0");
            }
            this.minVideoDuration = minDuration;
            return this;
        }

        public Builder setCropEnabled(boolean cropEnabled) {
            this.cropEnabled = cropEnabled;
            return this;
        }

        /**
         * 最多能选择的个数，默认1；非多选时固定为1
         */
        public Builder setMaxCount(int maxCount) {
            // Reads pickPhoto and pickVideo as they are at call time, so call setPickPhoto or
            // setPickVideo first. For example, setMaxCount(9) before setPickPhoto(true) leaves
            // maxCount at 1. The value itself is not range-checked.
            if (this.pickPhoto || this.pickVideo) {
                this.maxCount = maxCount;
            } else {
                this.maxCount = 1;
            }
            return this;
        }

        public Builder setExtraVideoExceptPhoto(int duration) {
            this.extraVideoExceptPhoto = duration;
            return this;
        }

        public Builder setTargetCmd(String targetCmd) {
            this.targetCmd = targetCmd;
            return this;
        }

        public Builder setAspectRatio(int x, int y) {
            // Crop is switched on only when both values are positive. Otherwise the values are
            // still stored and cropEnabled keeps its previous state, so the default 1:1 ratio
            // alone never enables crop.
            if (x > 0 && y > 0) {
                this.cropEnabled = true;
            }
            this.aspectX = x;
            this.aspectY = y;
            return this;
        }

        public Builder setOutputSize(int x, int y) {
            // Unlike setAspectRatio, invalid sizes throw instead of being stored.
            if (x <= 0 || y <= 0) {
                throw new IllegalArgumentException("outputX and outputY must be > 0");
            }
            this.outputX = x;
            this.outputY = y;
            return this;
        }

        public Builder setMediaList(List<Uri> mediaList) {
            this.mediaList = mediaList;
            return this;
        }

        public AlbumMediaOptions build() {
            return new AlbumMediaOptions(this);
        }
    }

    /**
     * Required by Parcelable. It rebuilds the options through the Parcel constructor.
     */
    public static final Parcelable.Creator<AlbumMediaOptions> CREATOR = new Parcelable.Creator<AlbumMediaOptions>() {

        @Override
        public AlbumMediaOptions createFromParcel(Parcel source) {
            return new AlbumMediaOptions(source);
        }

        @Override
        public AlbumMediaOptions[] newArray(int size) {
            return new AlbumMediaOptions[size];
        }
    };
}
