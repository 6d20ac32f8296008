/*
 * Row model for one item of module 31203. It adds an id, a description, the target pool's id and
 * name, and a display position to the image fields inherited from EditImageModel. Each field has a
 * plain getter and setter, and PoolItem31205Model inherits all of them unchanged.
 */
package com.quarinex.decoration.editer.model;

/**
 * One item of module 31203: picture, title, description and the product pool it opens.
 */
public class PoolItem31203Model extends EditImageModel {
    public String id;
    public String desc;
    /**
     * poolid and poolname are set separately, and nothing here keeps the two in step.
     */
    public String poolid;
    public String poolname;
    /**
     * Defaults to 0 until setShowPosition is called.
     */
    public int showPosition;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPoolid() {
        return poolid;
    }

    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }

    public String getPoolname() {
        return poolname;
    }

    public void setPoolname(String poolname) {
        this.poolname = poolname;
    }

    public int getShowPosition() {
        return showPosition;
    }

    public void setShowPosition(int showPosition) {
        this.showPosition = showPosition;
    }
}
