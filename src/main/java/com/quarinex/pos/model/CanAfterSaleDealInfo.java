/*
 * Carries one deal that may get after-sale handling: its codes, time, source, state, a whole-deal
 * after-sale flag with its reason, and its item lines. Every value is kept as the string received,
 * and only isAllAfterSale() interprets anything. The class is Serializable, so
 * AfterSaleProductInfo elements must also be serializable when an instance is written out.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class CanAfterSaleDealInfo implements BaseModel, Serializable {
    public String allAfterSaleReason; //"整单售后原因",
    public String isAllAfterSale; //"整单售后 是_1/否_0",
    public String dealCode;
    public String dealEntityId;
    public String dealGenTime;
    public String dealSource;
    public String dealState;
    /**
     * Never initialized here, so it stays null unless set.
     */
    public ArrayList<AfterSaleProductInfo> itemList;

    public String getAllAfterSaleReason() {
        return allAfterSaleReason;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDealEntityId() {
        return dealEntityId;
    }

    public String getDealGenTime() {
        return dealGenTime;
    }

    public String getDealSource() {
        return dealSource;
    }

    public String getDealState() {
        return dealState;
    }

    public ArrayList<AfterSaleProductInfo> getItemList() {
        return itemList;
    }

    /**
     * True only for the exact string "1". "0", null, or any other text such as " 1" gives false;
     * the literal is never null, so a null field is always false.
     */
    public boolean isAllAfterSale() {
        return TextUtils.equals(isAllAfterSale, "1");
    }

    /**
     * Stores the raw flag string unchanged; pass "1" or "0" so that the boolean getter reads it as
     * intended.
     */
    public void setAllAfterSale(String allAfterSale) {
        isAllAfterSale = allAfterSale;
    }

    public void setAllAfterSaleReason(String allAfterSaleReason) {
        this.allAfterSaleReason = allAfterSaleReason;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDealEntityId(String dealEntityId) {
        this.dealEntityId = dealEntityId;
    }

    public void setDealGenTime(String dealGenTime) {
        this.dealGenTime = dealGenTime;
    }

    public void setDealSource(String dealSource) {
        this.dealSource = dealSource;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
    }

    public void setItemList(ArrayList<AfterSaleProductInfo> itemList) {
        this.itemList = itemList;
    }
}
