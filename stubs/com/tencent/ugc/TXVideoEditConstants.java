// Stand-in for TXVideoEditConstants of the Tencent short-video SDK (com.tencent.ugc, LiteAV UGC), which no registry serves. Written from the app's caller (app.video2.VideoClipper):
// the facts of a video file and the result of making a clip.
package com.tencent.ugc;

public class TXVideoEditConstants {
    public static class TXVideoInfo {
        /** Kbit/s. */
        public int bitrate;
    }

    public static class TXGenerateResult {
        /** 0 on success. */
        public int retCode;
        public String descMsg;
    }
}
