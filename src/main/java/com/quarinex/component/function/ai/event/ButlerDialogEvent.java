/*
 * Bundles a canLocation flag and a storeName string into a BaseModel event, filled by its
 * constructor and left publicly mutable.
 */
package com.quarinex.component.function.ai.event;

import base.BaseModel;

public class ButlerDialogEvent implements BaseModel{

    public boolean canLocation;
    public String storeName;

    public ButlerDialogEvent(boolean canLocation, String storeName) {
        this.canLocation = canLocation;
        this.storeName = storeName;
    }
}
