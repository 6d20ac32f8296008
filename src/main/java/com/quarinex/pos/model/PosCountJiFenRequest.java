/*
 * Holds the inputs for one request built around a bill: bill number, sale time, department, card
 * type and level, a sale tag, a payment amount and several free-text fields. All members are
 * public fields with plain accessors, and the class performs no formatting, validation or
 * computation, so every value is sent as the caller left it.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

public class PosCountJiFenRequest implements Serializable,BaseModel {

    public String _platform_num;
    public String sign;
    /**
     * A String, not a list, so any list structure must already be encoded into text by the caller
     * before it is set.
     */
    public String saleDetailList;
    public String cardType;
    public String cardLevel;
    public String saletime;
    public String billyyyymm;
    /**
     * Also plain text; this class does not parse or check its content.
     */
    public String babyInfo;
    /**
     * An int that defaults to 0 when unset; a missing amount cannot be told apart from a real
     * zero.
     */
    public int scorePayMoney;
    public String deptCode;
    public String billnumber;
    /**
     * Raw int with no range check; the meaning of each value is not defined in this class.
     */
    public int saleTag;

    /**
     * Paired by name with billyyyymm; the two are set independently, and this class does not
     * compare them or fill one from the other.
     */
    public String oldBillyyyymm;

    public String getOldBillyyyymm() {
        return oldBillyyyymm;
    }

    public void setOldBillyyyymm(String oldBillyyyymm) {
        this.oldBillyyyymm = oldBillyyyymm;
    }
    public String get_platform_num() {
        return _platform_num;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSaleDetailList() {
        return saleDetailList;
    }

    public void setSaleDetailList(String saleDetailList) {
        this.saleDetailList = saleDetailList;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardLevel() {
        return cardLevel;
    }

    public void setCardLevel(String cardLevel) {
        this.cardLevel = cardLevel;
    }

    public String getSaletime() {
        return saletime;
    }

    public void setSaletime(String saletime) {
        this.saletime = saletime;
    }

    public String getBillyyyymm() {
        return billyyyymm;
    }

    public void setBillyyyymm(String billyyyymm) {
        this.billyyyymm = billyyyymm;
    }

    public String getBabyInfo() {
        return babyInfo;
    }

    public void setBabyInfo(String babyInfo) {
        this.babyInfo = babyInfo;
    }

    public int getScorePayMoney() {
        return scorePayMoney;
    }

    public void setScorePayMoney(int scorePayMoney) {
        this.scorePayMoney = scorePayMoney;
    }

    public String getDeptCode() {
        return deptCode;
    }

    public void setDeptCode(String deptCode) {
        this.deptCode = deptCode;
    }

    public String getBillnumber() {
        return billnumber;
    }

    public void setBillnumber(String billnumber) {
        this.billnumber = billnumber;
    }

    public int getSaleTag() {
        return saleTag;
    }

    public void setSaleTag(int saleTag) {
        this.saleTag = saleTag;
    }
    /**
     * Declared after the other accessors, but it belongs to the same request; like every other
     * String field here it stays null until set.
     */
    public String birth_day;

    public String getBirth_day() {
        return birth_day;
    }

    public void setBirth_day(String birth_day) {
        this.birth_day = birth_day;
    }
}
