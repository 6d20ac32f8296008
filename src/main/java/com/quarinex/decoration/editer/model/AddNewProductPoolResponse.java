/*
 * Holds the fields of a pool record: id, number, name, platform id, creator, times and a few
 * loosely typed extras. Each field has a plain getter and setter, with no logic or validation.
 * Five fields are typed Object rather than a concrete type, so any value can be stored in them.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class AddNewProductPoolResponse implements BaseModel {

    /**
     * It is typed Object, like remark, status, updatePin and updateTime, so a reader must check
     * the runtime type with instanceof before casting.
     */
    public Object copyId;
    public String createPin;
    /**
     * This is a primitive long, so an unset value reads as 0 rather than null.
     */
    public long createTime;
    /**
     * This is kept as a String, unlike platformId, so it may be null.
     */
    public String id;
    /**
     * This is a primitive int, so when never set it reads as 0, which cannot be told apart from an
     * explicit 0.
     */
    public int platformId;
    public String poolName;
    public String poolNo;
    public Object remark;
    public Object status;
    public Object updatePin;
    public Object updateTime;

    public Object getCopyId() {
        return copyId;
    }

    public String getCreatePin() {
        return createPin;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getPoolName() {
        return poolName;
    }

    public String getPoolNo() {
        return poolNo;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getStatus() {
        return status;
    }

    public Object getUpdatePin() {
        return updatePin;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setCopyId(Object copyId) {
        this.copyId = copyId;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlatformId(int platformId) {
        this.platformId = platformId;
    }

    public void setPoolName(String poolName) {
        this.poolName = poolName;
    }

    public void setPoolNo(String poolNo) {
        this.poolNo = poolNo;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setUpdatePin(Object updatePin) {
        this.updatePin = updatePin;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }
}
