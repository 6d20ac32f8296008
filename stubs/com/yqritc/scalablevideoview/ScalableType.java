// Stand-in for ScalableType of ScalableVideoView (com.yqritc.scalablevideoview), which no registry
// serves. Written from the app's callers (KWRecordVideoActivity, video.player.VideoPlayer): how the
// video fills the view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    /** Stretch to the view's size. */
    FIT_XY,
    /** Whole video in the view, centred, aspect kept. */
    FIT_CENTER
}
