/*
 * Holds one snapshot of an APK download, namely the whole percent done, the bytes received so far
 * and the total bytes, and moves it through a Parcel. The download service fills a fresh one for
 * each percent change, and sets only the percent when the download finishes.
 */
package com.quarinex.moduleupdate.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ApkProgressModel implements Parcelable {



    /**
     * 当前进度
     */
    public int progress;


    /**
     * 当前下载文件的大小
     */
    public long currentFileSize;
    /**
     * 下载文件的总大小
     */
    public long totalFileSize;


    public ApkProgressModel() {

    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.progress);
        dest.writeLong(this.currentFileSize);
        dest.writeLong(this.totalFileSize);
    }

    public ApkProgressModel(Parcel in) {
        this.progress = in.readInt();
        this.currentFileSize = in.readLong();
        this.totalFileSize = in.readLong();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel. Each
     * rebuild goes through the Parcel constructor.
     */
    public static final Creator<ApkProgressModel> CREATOR = new Creator<ApkProgressModel>() {
        @Override
        public ApkProgressModel createFromParcel(Parcel source) {
            return new ApkProgressModel(source);
        }

        @Override
        public ApkProgressModel[] newArray(int size) {
            return new ApkProgressModel[size];
        }
    };
}
