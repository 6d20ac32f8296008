package com.quarinex.kwmodelvideoandimage.model;

import app.core2.BaseEvent;

/**
 * A picture of the viewer was dragged vertically by distanceY pixels.
 */
public class AnimationImageEvent extends BaseEvent {

    public float distanceY;

    public AnimationImageEvent(int eventId, float distanceY) {
        super(eventId);
        this.distanceY = distanceY;
    }
}
