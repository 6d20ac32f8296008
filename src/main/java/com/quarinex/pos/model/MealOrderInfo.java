/*
 * Groups one order's returnable MealDetailsInfo lines with its code, creator name, creation time,
 * totals and a selection flag. The totals are set separately, and nothing here derives them from
 * returnableList.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class MealOrderInfo implements BaseModel, Serializable{
    public String orderCode;
    public String create_pin_name;
    public String createTime;
    public int totlePrice;
    public int totleNum;
    public boolean select;
    /**
     * Starts as an empty list, so getReturnableList returns a non-null list unless
     * setReturnableList is given null.
     */
    public ArrayList<MealDetailsInfo> returnableList = new ArrayList<>();

    public int getTotleNum() {
        return totleNum;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getCreate_pin_name() {
        return create_pin_name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreate_pin_name(String create_pin_name) {
        this.create_pin_name = create_pin_name;
    }

    public void setTotlePrice(int totlePrice) {
        this.totlePrice = totlePrice;
    }

    public void setTotleNum(int totleNum) {
        this.totleNum = totleNum;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getTotlePrice() {

        return totlePrice;
    }

    /**
     * Returns the live list itself, so adding or removing items through it changes this order's
     * contents.
     */
    public ArrayList<MealDetailsInfo> getReturnableList() {
        return returnableList;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Stores the passed reference without copying, so later changes to that list show up here.
     */
    public void setReturnableList(ArrayList<MealDetailsInfo> returnableList) {
        this.returnableList = returnableList;
    }

}
