// Stand-in for TXVodPlayConfig of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no registry serves. Written from the app's callers: cache settings. The
// stand-in player streams with Android's MediaPlayer, which keeps no cache, so they are only held.
package com.tencent.rtmp;

public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        this.cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        this.maxCacheItems = count;
    }
}
