/*
 * Carries a list of after-sale product infos as a serializable event; the list starts empty and
 * setList replaces it whole.
 */
package com.quarinex.pos.event;

import com.quarinex.pos.model.AfterSaleProductInfo;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class AfterSaleEvent implements Serializable, BaseModel {

    public ArrayList<AfterSaleProductInfo> list = new ArrayList<>();

    public ArrayList<AfterSaleProductInfo> getList() {
        return list;
    }

    public void setList(ArrayList<AfterSaleProductInfo> list) {
        this.list = list;
    }

}
