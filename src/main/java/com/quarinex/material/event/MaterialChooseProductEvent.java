/*
 * Event that carries a chosen Material together with the share mode to use for it. The code goes
 * to the BaseEvent constructor, and both fields are stored as given.
 */
package com.quarinex.material.event;

import com.quarinex.material.model.Material;

import app.core2.BaseEvent;

import cache.MaterialShareHelper;

public class MaterialChooseProductEvent extends BaseEvent {

    public MaterialShareHelper.ShareMode shareType;
    public Material material;

    public MaterialChooseProductEvent(int code, Material material,MaterialShareHelper.ShareMode shareType) {
        super(code);
        this.material = material;
        this.shareType = shareType;
    }
}
