/*
 * An event with no fields; receivers act on its type alone.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class ClearEvent implements BaseModel{
    public ClearEvent(){
        super();
    }
}
