/*
 * Response wrapper whose data entity carries a coupon-availability flag. hasCoupon() turns that
 * flag into a boolean.
 */
package com.quarinex.appcashier.model;

import com.quarinex.component.base.RespModel;

import base.BaseModel;

/**
 * 收银台订单详情请求的data实体
 */
public class CashierOrderDetailRespModel extends RespModel implements BaseModel {

    public OrderDetailEntity data;

    /**
     * Safe on a missing data object: it returns false when data is null. Otherwise it returns true
     * only when the flag is exactly 1, so 0 gives false and a value such as 2 also gives false.
     */
    public boolean hasCoupon() {
        return null != data && 1 == data.getCouponsavailable();
    }

    public OrderDetailEntity getData() {
        return data;
    }

    public void setData(OrderDetailEntity data) {
        this.data = data;
    }

    public static class OrderDetailEntity implements BaseModel {

        /**
         * 0 不可领取
         * 1 可领取
         */
        public int couponsavailable;

        public int getCouponsavailable() {
            return couponsavailable;
        }

        public void setCouponsavailable(int couponsavailable) {
            this.couponsavailable = couponsavailable;
        }
    }
}
