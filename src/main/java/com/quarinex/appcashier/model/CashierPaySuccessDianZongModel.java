/*
 * Wraps one CashierConsultantInfoModelResp.CashierConsultantInfoModel behind a getter and setter,
 * with no other logic. The field stays null until the setter is called.
 */
package com.quarinex.appcashier.model;

import base.BaseModel;

public class CashierPaySuccessDianZongModel implements BaseModel {

    public CashierConsultantInfoModelResp.CashierConsultantInfoModel cashierConsultantInfoModel;

    public CashierConsultantInfoModelResp.CashierConsultantInfoModel getCashierConsultantInfoModel() {
        return cashierConsultantInfoModel;
    }

    public void setCashierConsultantInfoModel(CashierConsultantInfoModelResp.CashierConsultantInfoModel cashierConsultantInfoModel) {
        this.cashierConsultantInfoModel = cashierConsultantInfoModel;
    }
}
