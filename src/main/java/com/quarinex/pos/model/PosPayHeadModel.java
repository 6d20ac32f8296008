/*
 * Holds a set of display strings plus a list of paid entries and one flag, all public and mutable
 * with plain accessors; no value is derived or checked here, so every figure must be formatted by
 * the caller before it is set.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class PosPayHeadModel implements BaseModel {
    /**
     * Every amount field is a String, so none can be summed or compared here; a caller needing
     * arithmetic must parse them and handle null, since none has an initialiser.
     */
    public String tvTotal;
    public String tvYijia;
    public String tvZhekou;
    public String tvDiscount;
    public String tvNeedPay;
    public String tvName1;
    public String tvName2;
    public String tvName3;
    public String tvName4;
    public String tvPaid;
    public String tvChange;

    /**
     * Declared as ArrayList rather than List, so setPaidInfoList accepts only an ArrayList; it
     * stays null until set.
     */
    public ArrayList<PayReportModel.PayDetails> paidInfoList;


    public ArrayList<PayReportModel.PayDetails> getPaidInfoList() {
        return paidInfoList;
    }

    public void setPaidInfoList(ArrayList<PayReportModel.PayDetails> paidInfoList) {
        this.paidInfoList = paidInfoList;
    }

    /**
     * Starts false; the accessors isShow() and setShow() name the bean property show.
     */
    public boolean isShow;

    public String getTvChange() {
        return tvChange;
    }

    public String getTvDiscount() {
        return tvDiscount;
    }

    public String getTvName1() {
        return tvName1;
    }

    public String getTvName2() {
        return tvName2;
    }

    public String getTvName3() {
        return tvName3;
    }

    public String getTvName4() {
        return tvName4;
    }

    public String getTvNeedPay() {
        return tvNeedPay;
    }

    public String getTvPaid() {
        return tvPaid;
    }

    public String getTvTotal() {
        return tvTotal;
    }

    public String getTvYijia() {
        return tvYijia;
    }

    public String getTvZhekou() {
        return tvZhekou;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The parameter is show, not isShow, so the assignment reaches the field without this.
     */
    public void setShow(boolean show) {
        isShow = show;
    }


    public void setTvChange(String tvChange) {
        this.tvChange = tvChange;
    }

    public void setTvDiscount(String tvDiscount) {
        this.tvDiscount = tvDiscount;
    }

    public void setTvName1(String tvName1) {
        this.tvName1 = tvName1;
    }

    public void setTvName2(String tvName2) {
        this.tvName2 = tvName2;
    }

    public void setTvName3(String tvName3) {
        this.tvName3 = tvName3;
    }

    public void setTvName4(String tvName4) {
        this.tvName4 = tvName4;
    }

    public void setTvNeedPay(String tvNeedPay) {
        this.tvNeedPay = tvNeedPay;
    }

    public void setTvPaid(String tvPaid) {
        this.tvPaid = tvPaid;
    }

    public void setTvTotal(String tvTotal) {
        this.tvTotal = tvTotal;
    }

    public void setTvYijia(String tvYijia) {
        this.tvYijia = tvYijia;
    }

    public void setTvZhekou(String tvZhekou) {
        this.tvZhekou = tvZhekou;
    }
}
