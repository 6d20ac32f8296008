package com.quarinex.kwmodelvideoandimage.model;

import app.core2.BaseEvent;

/**
 * Fades the viewer's background to targetAlpha after delay milliseconds.
 */
public class AnimationBackgroundAlphaEvent extends BaseEvent {

    public float targetAlpha;
    public long delay;

    public AnimationBackgroundAlphaEvent(int eventId, float targetAlpha, long delay) {
        super(eventId);
        this.targetAlpha = targetAlpha;
        this.delay = delay;
    }
}
