// Stand-in for ITXVodPlayListener of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no registry serves. Written from the app's caller (KWVideoPlayerView, which
// implements it): the same events as ITXLivePlayListener, with the player that sent them.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXVodPlayListener {
    void onPlayEvent(TXVodPlayer player, int event, Bundle param);

    void onNetStatus(TXVodPlayer player, Bundle status);
}
