/*
 * Wraps a list of dealid and suffix pairs; the list starts empty, getList returns it live and
 * setList stores the given reference, so changes through either are shared, and an unset suffix
 * reads as 0.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class OutTradeNoList implements BaseModel {
    public ArrayList<OutTradeNo> list = new ArrayList<>();

    public ArrayList<OutTradeNo> getList() {
        return list;
    }

    public void setList(ArrayList<OutTradeNo> list) {
        this.list = list;
    }

    public static class OutTradeNo implements BaseModel {
        public String dealid;
        public int suffix;

        public String getDealid() {
            return dealid;
        }

        public int getSuffix() {
            return suffix;
        }

        public void setDealid(String dealid) {
            this.dealid = dealid;
        }

        public void setSuffix(int suffix) {
            this.suffix = suffix;
        }
    }
}
