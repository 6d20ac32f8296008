/*
 * Holds recording settings and passes them between components as a Parcelable. writeToParcel
 * writes every field as an int in declaration order, with booleans as 1 or 0. The Parcel
 * constructor reads them back in the same order, so a new field must go at the same position in
 * both.
 */
package com.quarinex.universalmedia.video.ui;

import android.os.Parcel;
import android.os.Parcelable;

public class KWVideoRecordParam implements Parcelable {

    public int recordMode = 1;//录制模式
    public int minDurationMs = 1000;//最短录制时间
    public int maxDurationMs = 10000;//最大录制时间
    public int cameraFacing = 0;//默认摄像头朝向
    public int videoQuality;// 视频质量
    public int beautyLevel = 1;//美颜风格
    public int flashMode = 0;//闪光灯状态
    public int bitrateKbps = 0;//自定义码率，单位 kbps
    public int frameRate = 0;//自定义FPS
    public int gopSize;//假设2s一个关键帧，那么 GOP = 2s * FPS
    public boolean enableAudio = true;//是否录制音频，默认true 开启
    public boolean enableWatermark = false;//是否开启电子水印，默认false 不开启

    public KWVideoRecordParam() {
    }

    /**
     * Differs from the field initializers: recordMode becomes -1, audio is turned off, and
     * bitrate, frame rate, GOP and quality get values, whereas a bare constructor leaves those
     * last four at 0.
     */
    public static KWVideoRecordParam createDefault() {
        KWVideoRecordParam param = new KWVideoRecordParam();

        param.recordMode = -1;
        param.minDurationMs = 1000;   // 最短录制时间，单位是ms
        param.maxDurationMs = 10000;  //最长录制时间，单位是ms
        param.cameraFacing = 0;
        param.videoQuality = 1;
        param.beautyLevel = 1;
        param.flashMode = 0;
        param.bitrateKbps = 1500;
        param.frameRate = 20;
        param.gopSize = 3;//假设2s一个关键帧，那么 GOP = 2s * FPS
        param.enableAudio = false;
        param.enableWatermark = false;

        return param;
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so the flag is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.recordMode);
        dest.writeInt(this.minDurationMs);
        dest.writeInt(this.maxDurationMs);
        dest.writeInt(this.cameraFacing);
        dest.writeInt(this.videoQuality);
        dest.writeInt(this.beautyLevel);
        dest.writeInt(this.flashMode);
        dest.writeInt(this.bitrateKbps);
        dest.writeInt(this.frameRate);
        dest.writeInt(this.gopSize);
        dest.writeInt(this.enableAudio ? 1 : 0);
        dest.writeInt(this.enableWatermark ? 1 : 0);
    }

    /**
     * Any change in read order shifts every later field, since the Parcel holds only untagged
     * ints.
     */
    public KWVideoRecordParam(Parcel in) {
        this.recordMode = in.readInt();
        this.minDurationMs = in.readInt();
        this.maxDurationMs = in.readInt();
        this.cameraFacing = in.readInt();
        this.videoQuality = in.readInt();
        this.beautyLevel = in.readInt();
        this.flashMode = in.readInt();
        this.bitrateKbps = in.readInt();
        this.frameRate = in.readInt();
        this.gopSize = in.readInt();
        // Any value other than 1 reads as false.
        this.enableAudio = in.readInt() == 1;
        this.enableWatermark = in.readInt() == 1;
    }

    /**
     * Used by the platform to rebuild instances; newArray only allocates an array of nulls.
     */
    public static final Parcelable.Creator<KWVideoRecordParam> CREATOR = new Parcelable.Creator<KWVideoRecordParam>() {
        @Override
        public KWVideoRecordParam createFromParcel(Parcel source) {
            return new KWVideoRecordParam(source);
        }

        @Override
        public KWVideoRecordParam[] newArray(int size) {
            return new KWVideoRecordParam[size];
        }
    };
}
