/*
 * Carries a uid and a posid. The no-argument constructor leaves both null until the setters run,
 * while the two-argument constructor fills both at once.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class QueryShopEvent implements BaseModel{

    public String uid;
    public String posid;

    public QueryShopEvent(){
       super();
    }

    public String getPosid() {
        return posid;
    }

    public String getUid() {
        return uid;
    }

    public void setPosid(String posid) {
        this.posid = posid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public QueryShopEvent(String uid, String posid) {
        this.uid = uid;
        this.posid = posid;
    }
}
