// Stand-in for TXUGCRecord of the Tencent short-video SDK (com.tencent.ugc, LiteAV UGC), which no registry serves. Written from the app's caller (KWRecordVideoActivity). The
// stand-in has no camera pipeline: starting a preview reports event 3 ("the camera could not be
// opened") to the record listener, and startRecord / resumeRecord answer -4 ("no picture yet"),
// which the app shows to the user. No part is ever recorded.
package com.tencent.ugc;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PartsManager parts = new PartsManager();
    private TXRecordCommon.ITXVideoRecordListener listener;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public void setVideoProcessListener(Object listener) {
    }

    public void setHomeOrientation(int orientation) {
    }

    public void setRenderRotation(int rotation) {
    }

    public void setRecordSpeed(int speed) {
    }

    public void setAspectRatio(int ratio) {
    }

    public void startCameraSimplePreview(TXRecordCommon.TXUGCSimpleConfig config, TXCloudVideoView view) {
        cameraUnavailable();
    }

    public void startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        cameraUnavailable();
    }

    public void stopCameraPreview() {
    }

    public void switchCamera(boolean front) {
    }

    public int startRecord(String videoPath, String partsPath, String coverPath) {
        return videoPath == null || videoPath.isEmpty() ? -2 : -4;
    }

    public int stopRecord() {
        return -1;
    }

    public int pauseRecord() {
        return -1;
    }

    public int resumeRecord() {
        return -4;
    }

    /** There is no picture to take. */
    public void snapshot(TXRecordCommon.ITXSnapshotListener listener) {
    }

    public void pauseBGM() {
    }

    public void stopBGM() {
    }

    public PartsManager getPartsManager() {
        return parts;
    }

    public void release() {
        listener = null;
    }

    private void cameraUnavailable() {
        handler.post(() -> {
            if (listener != null) {
                listener.onRecordEvent(3, new Bundle());
            }
        });
    }

    /** The recorded parts: there are none. */
    public static class PartsManager {
        public int getDuration() {
            return 0;
        }

        public void deleteAllParts() {
        }
    }
}
