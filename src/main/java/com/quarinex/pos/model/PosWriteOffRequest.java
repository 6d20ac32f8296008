/*
 * Holds the data for one write-off of service-package uses: order, user and store identifiers at
 * the top level, and a list of UseListBean entries, one for each package being consumed. Both
 * classes are plain mutable holders. Their public fields and getter/setter pairs read and write
 * the same storage, so a value set one way is seen the other way. No validation, defaults or
 * derived values are applied, and every field starts as null until it is assigned.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class PosWriteOffRequest implements BaseModel {

    /**
     * createPin : 查询验证的导购查询ID
     * createPinName : 查询验证的导购姓名
     * orderCode : 订单号
     * uid : 用户uid
     * useNo : 核销号
     * useStoreCode : 核销门店code
     * useStoreName : 核销门店名称
     */
    public String createPin;
    public String createPinName;
    public String orderCode;
    public String uid;
    /**
     * Starts as null, not as an empty list, so code that iterates it must check first. The setter
     * stores the caller's list object itself rather than a copy, so later changes to that list
     * show up here.
     */
    public List<UseListBean> useList;
    public String useNo;
    public String useStoreCode;
    public String useStoreName;

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getUid() {
        return uid;
    }

    public List<UseListBean> getUseList() {
        return useList;
    }

    public String getUseNo() {
        return useNo;
    }

    public String getUseStoreCode() {
        return useStoreCode;
    }

    public String getUseStoreName() {
        return useStoreName;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUseList(List<UseListBean> useList) {
        this.useList = useList;
    }

    public void setUseNo(String useNo) {
        this.useNo = useNo;
    }

    public void setUseStoreCode(String useStoreCode) {
        this.useStoreCode = useStoreCode;
    }

    public void setUseStoreName(String useStoreName) {
        this.useStoreName = useStoreName;
    }

    /**
     * One entry of useList. Counts and amounts such as useNum and usePrice are kept as text
     * exactly as given, so any arithmetic or range check has to happen wherever they are parsed.
     */
    public static class UseListBean implements BaseModel {
        /**
         * memServicePkgMasId : 服务包的id
         * salesPin : 预约服务的导购id
         * salesPinName : 预约服务的姓名
         * skuType : 服务包的skuType
         * useNum : 本次核销几次
         * usePrice : 服务包使用总金额
         */
        public String id;
        public String memServicePkgMasId;
        public String salesPin;
        public String salesPinName;
        public String skuType;
        public String useNum;
        public String usePrice;

        public String getId() {
            return id;
        }

        public String getMemServicePkgMasId() {
            return memServicePkgMasId;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public String getSkuType() {
            return skuType;
        }

        public String getUseNum() {
            return useNum;
        }

        public String getUsePrice() {
            return usePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMemServicePkgMasId(String memServicePkgMasId) {
            this.memServicePkgMasId = memServicePkgMasId;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setSkuType(String skuType) {
            this.skuType = skuType;
        }

        public void setUseNum(String useNum) {
            this.useNum = useNum;
        }

        public void setUsePrice(String usePrice) {
            this.usePrice = usePrice;
        }
    }
}
