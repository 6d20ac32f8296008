/*
 * Holds one page of product pools as a plain data model: a count plus a list of ListBean records.
 * Each record carries audit fields, pool identity, platform, status, remark and a copy reference.
 * Both classes expose public fields alongside getters and setters, so values can be read or
 * written either way, and neither class checks anything. ListBean bases equality on id alone, so
 * hash-based collections of beans treat two beans with the same id as one.
 */
package com.quarinex.decoration.editer.model;

import java.util.List;
import java.util.Objects;

import base.BaseModel;

public class ProductPoolListModel implements BaseModel {
    /**
     * Stored separately from list, and nothing here keeps it equal to list.size(), so a total
     * count and the size of this page may differ.
     */
    public int count;
    /**
     * Null until set, so callers must check it before iterating.
     */
    public List<ListBean> list;

    public int getCount() {
        return count;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements BaseModel{
        public String createPin;
        public String createTime;
        public String updatePin;
        public String updateTime;
        public String id;
        public String poolNo;
        public String poolName;
        public String platformId;
        /**
         * Defaults to 0 when never set, so an unset status cannot be told apart from an explicit
         * 0.
         */
        public int status;
        public String remark;
        public String copyId;

        public String getCreatePin() {
            return createPin;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getUpdatePin() {
            return updatePin;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getId() {
            return id;
        }

        public String getPoolNo() {
            return poolNo;
        }

        public String getPoolName() {
            return poolName;
        }

        public String getPlatformId() {
            return platformId;
        }

        public int getStatus() {
            return status;
        }

        public String getRemark() {
            return remark;
        }

        public String getCopyId() {
            return copyId;
        }

        public void setCreatePin(String createPin) {
            this.createPin = createPin;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdatePin(String updatePin) {
            this.updatePin = updatePin;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPoolNo(String poolNo) {
            this.poolNo = poolNo;
        }

        public void setPoolName(String poolName) {
            this.poolName = poolName;
        }

        public void setPlatformId(String platformId) {
            this.platformId = platformId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setCopyId(String copyId) {
            this.copyId = copyId;
        }

        @Override
        public int hashCode() {
            // Hashes only id so it stays consistent with equals; every bean with a null id gets
            // the same hash.
            return Objects.hash(id);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // Uses getClass rather than instanceof, so an instance of a subclass never equals a
            // plain ListBean, even with the same id.
            if (o == null || ListBean.class != o.getClass()) return false;
            ListBean listBean = (ListBean) o;
            // Two beans with the same id are equal even when every other field differs, and two
            // beans whose ids are both null are also equal.
            return Objects.equals(id, listBean.id);
        }
    }
}
