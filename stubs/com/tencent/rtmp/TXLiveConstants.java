// Stand-in for TXLiveConstants of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no registry serves. Written from the app's callers. The progress, begin,
// first-frame and end event codes (2005, 2004, 2003, 2006) are the numbers the app's own
// players compare against; the others are this stand-in's own distinct codes.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    public static final int PLAY_EVT_PLAY_END = 2006;
    public static final int PLAY_EVT_PLAY_LOADING = 2101;
    public static final int PLAY_EVT_VOD_LOADING_END = 2102;
    public static final int PLAY_EVT_VOD_PLAY_PREPARED = 2103;
    public static final int PLAY_ERR_NET_DISCONNECT = -2100;

    public static final String EVT_PLAY_PROGRESS_MS = "EVT_PLAY_PROGRESS_MS";
    public static final String EVT_PLAY_DURATION_MS = "EVT_PLAY_DURATION_MS";

    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
    public static final int RENDER_MODE_ADJUST_RESOLUTION = 1;
    public static final int RENDER_ROTATION_PORTRAIT = 0;
}
