/*
 * Describes one earlier payment as six public fields with pass-through accessors. It implements
 * only BaseModel, not Serializable, so Java serialization of an object graph that holds it throws
 * NotSerializableException.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class OldPaidListBean implements BaseModel{

    /**
     * An int amount, so no fractional value fits, and an unset value reads as 0.
     */
    public int canReturnMoney;
    public String oldCenterWaterNo;
    public String oldInterfaceCode;
    public String oldPaymentName;
    /**
     * The trading date is kept as raw text, with no parsing or format check here.
     */
    public String oldTradingDate;
    /**
     * The accessors follow this field's lowercase p, as in getOldpaymentCode and
     * setOldpaymentCode.
     */
    public String oldpaymentCode;

    public int getCanReturnMoney() {
        return canReturnMoney;
    }

    public void setCanReturnMoney(int canReturnMoney) {
        this.canReturnMoney = canReturnMoney;
    }

    public String getOldCenterWaterNo() {
        return oldCenterWaterNo;
    }

    public void setOldCenterWaterNo(String oldCenterWaterNo) {
        this.oldCenterWaterNo = oldCenterWaterNo;
    }

    public String getOldInterfaceCode() {
        return oldInterfaceCode;
    }

    public void setOldInterfaceCode(String oldInterfaceCode) {
        this.oldInterfaceCode = oldInterfaceCode;
    }

    public String getOldPaymentName() {
        return oldPaymentName;
    }

    public void setOldPaymentName(String oldPaymentName) {
        this.oldPaymentName = oldPaymentName;
    }

    public String getOldTradingDate() {
        return oldTradingDate;
    }

    public void setOldTradingDate(String oldTradingDate) {
        this.oldTradingDate = oldTradingDate;
    }

    public String getOldpaymentCode() {
        return oldpaymentCode;
    }

    public void setOldpaymentCode(String oldpaymentCode) {
        this.oldpaymentCode = oldpaymentCode;
    }
}
