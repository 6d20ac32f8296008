/*
 * A general event whose meaning is chosen by type, one of eleven constants from 1 to 11. It
 * carries an untyped payload in object and an extra flag in isYpdm.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class NormalReturnEvent implements BaseModel {

    /**
     * Defaults to 0, which matches none of the constants, until setType is called.
     */
    public int type;
    public static final int QUERYCAR = 1;
    public static final int ADDSHOPCAR = 2;
    public static final int CHANGESHOPCAR = 3;
    public static final int BATCHADDSHOPCAR = 4;
    public static final int ADDGIFTCAR = 5;
    public static final int CHANGEGIFTCAR = 6;
    public static final int BATCHADDGIFTCAR = 7;
    public static final int SKUADDSELECTSHOPCAR = 8;
    public static final int SKUADDSELECTGIFTCAR = 9;
    public static final int SKUADDSHOPCAR= 10;
    public static final int SKUADDGIFTCAR = 11;
    public boolean isYpdm;
    /**
     * Declared as Object, so a reader must cast it to whatever the chosen type implies.
     */
    public Object object;

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public boolean isYpdm() {
        return isYpdm;
    }

    public void setYpdm(boolean ypdm) {
        isYpdm = ypdm;
    }

}
