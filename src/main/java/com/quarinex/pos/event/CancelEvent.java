/*
 * An event with no fields; its type alone is the signal.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class CancelEvent implements BaseModel{
    public CancelEvent(){
      super();
    }
}
