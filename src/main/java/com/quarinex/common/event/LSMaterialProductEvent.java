package com.quarinex.common.event;

import app.core2.BaseEvent;

/**
 * The code is always 0.
 */
public class LSMaterialProductEvent extends BaseEvent {
    public LSMaterialProductEvent() {
        super(0);
    }
}
