/*
 * Event carrying a code, passed to BaseEvent, and the Material it concerns, stored as given.
 */
package com.quarinex.material.event;

import com.quarinex.material.model.Material;

import app.core2.BaseEvent;

/**
 * 素材相关事件
 */

public class MaterialEvent extends BaseEvent {

    public Material material;

    public MaterialEvent(int code, Material material) {
        super(code);
        this.material = material;
    }


}
