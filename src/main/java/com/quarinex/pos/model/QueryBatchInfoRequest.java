/*
 * Holds the parameters for a batch-information lookup by store and sale bill. It carries sign, YM
 * and _platform_num values alongside them, and the class only stores these values without checking
 * or combining them.
 */
package com.quarinex.pos.model;

import base.BaseModel;

public class QueryBatchInfoRequest implements BaseModel {

    /**
     * deptCode : 门店
     * saleBillNum : 销售单
     */

    public String deptCode;
    public String saleBillNum;
    public String sign;
    /**
     * Accessed through getYM and setYM. Under JavaBeans naming, a name whose first two letters are
     * capitals keeps them, so the property is seen as YM.
     */
    public String YM;
    public String _platform_num;

    public String getDeptCode() {
        return deptCode;
    }

    public String getSaleBillNum() {
        return saleBillNum;
    }

    public String getSign() {
        return sign;
    }

    public String getYM() {
        return YM;
    }

    public String get_platform_num() {
        return _platform_num;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public void setSaleBillNum(String saleBillNum) {
        this.saleBillNum = saleBillNum;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setYM(String YM) {
        this.YM = YM;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
