/*
 * An event that carries only an integer type, handed unchanged to the BaseEvent constructor.
 */
package com.quarinex.decoration.editer.event;

import app.core2.BaseEvent;

import base.BaseModel;

public class ReloadDataEvent extends BaseEvent implements BaseModel {
    public ReloadDataEvent(int type) {
        super(type);
    }
}
