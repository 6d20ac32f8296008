// Stand-in for TXRecordCommon of the Tencent short-video SDK (com.tencent.ugc, LiteAV UGC), which no registry serves. Written from the app's caller (KWRecordVideoActivity): the
// recorder's settings, result and listeners.
package com.tencent.ugc;

import android.graphics.Bitmap;
import android.os.Bundle;

public class TXRecordCommon {
    public static final int RECORD_SPEED_NORMAL = 2;

    public interface ITXVideoRecordListener {
        /** event 3: the camera could not be opened; 4: the microphone could not be opened. */
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    public static class TXRecordResult {
        /** Below 0 when recording failed. */
        public int retCode;
        public String descMsg;
        public String coverPath;
    }

    public static class TXUGCSimpleConfig {
        public int videoQuality;
        public int minDuration;
        public int maxDuration;
        public boolean isFront;
        public boolean needEdit;
    }

    public static class TXUGCCustomConfig {
        public int videoResolution;
        public int minDuration;
        public int maxDuration;
        public int videoBitrate;
        public int videoGop;
        public int videoFps;
        public boolean isFront;
        public boolean needEdit;
    }
}
