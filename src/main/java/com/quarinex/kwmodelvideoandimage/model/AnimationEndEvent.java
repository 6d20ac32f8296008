package com.quarinex.kwmodelvideoandimage.model;

import app.core2.BaseEvent;

/**
 * The viewer's page closes; the video's state and position go back to the caller.
 */
public class AnimationEndEvent extends BaseEvent {

    public int playStatus;
    public int seekProgress;
    public boolean finishAnimation;

    public AnimationEndEvent(int eventId, int playStatus, int seekProgress, boolean finishAnimation) {
        super(eventId);
        this.playStatus = playStatus;
        this.seekProgress = seekProgress;
        this.finishAnimation = finishAnimation;
    }
}
