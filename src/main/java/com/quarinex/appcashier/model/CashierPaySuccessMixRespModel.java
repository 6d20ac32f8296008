/*
 * Holds two values together: a consultant-info response object and a coupon flag. Both are set and
 * read only through plain accessors. The response object starts null and hasCoupon starts false
 * until they are set.
 */
package com.quarinex.appcashier.model;

/**
 * 支付成功部分数据
 */
public class CashierPaySuccessMixRespModel  {
    public CashierConsultantInfoModelResp cashierConsultantInfoModelResp;

    public boolean hasCoupon;

    public CashierConsultantInfoModelResp getCashierConsultantInfoModelResp() {
        return cashierConsultantInfoModelResp;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public void setCashierConsultantInfoModelResp(CashierConsultantInfoModelResp cashierConsultantInfoModelResp) {
        this.cashierConsultantInfoModelResp = cashierConsultantInfoModelResp;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }
}
