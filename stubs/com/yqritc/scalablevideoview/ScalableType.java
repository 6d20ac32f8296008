// Stand-in for ScalableType of ScalableVideoView (com.yqritc.scalablevideoview), which no registry
// serves. Written from the app's caller (KWRecordVideoActivity): how the video fills the view.
package com.yqritc.scalablevideoview;

public enum ScalableType {
    /** Stretch to the view's size. */
    FIT_XY
}
