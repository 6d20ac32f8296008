// Stand-in for TXCloudVideoView of the Tencent video player SDK (com.tencent.rtmp, LiteAV), which no registry serves. Written from the app's callers, which put it in layouts
// and hand it to TXVodPlayer: a FrameLayout holding the TextureView that the player draws into.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private final TextureView textureView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The surface the player draws into. */
    public TextureView getTextureView() {
        return textureView;
    }

    public void onDestroy() {
        removeAllViews();
    }
}
