// Stand-in for ITXLivePlayListener of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no registry serves. Written from the app's callers (which implement it):
// player events (codes in TXLiveConstants, values in the Bundle) and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
