/*
 * Holds one order row for a paged list: its order fields, a print state, the PrintBean lines to
 * print for it, and a list position. The fields are public and are also reached through getters
 * and setters, which store values as given with no checks or copies. Ordering uses position alone,
 * so sorting a list of these puts the rows in position order whatever their other fields hold.
 */
package com.quarinex.printer.base.model;

import app.base.PageModel;

import androidx.annotation.NonNull;

import java.util.List;

public class OrderListBean implements PageModel, Comparable<OrderListBean> {

    /**
     * The setter stores the caller's list itself, so later changes to that list show through this
     * bean.
     */
    public List<PrintBean> printBeans;
    public String cOrderNum;
    public int orderState;
    public String orderTime;
    public int orderSource;
    public int cOrderSerial;
    public String orderSourceView;
    public int productTotalNum;
    public String expectTime;

    public String appCode;
    public int orderSerial;

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public void setPrintBeans(List<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public int printState;

    public int getOrderSerial() {
        return orderSerial;
    }

    public void setOrderSerial(int orderSerial) {
        this.orderSerial = orderSerial;
    }

    public int getPrintState() {
        return printState;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    /**
     * This is the only key that compareTo uses.
     */
    public int position;

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getOrderSourceView() {
        return orderSourceView;
    }

    public void setOrderSourceView(String orderSourceView) {
        this.orderSourceView = orderSourceView;
    }

    public String getCOrderNum() {
        return cOrderNum;
    }

    public void setCOrderNum(String cOrderNum) {
        this.cOrderNum = cOrderNum;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public int getCOrderSerial() {
        return cOrderSerial;
    }

    public void setCOrderSerial(int cOrderSerial) {
        this.cOrderSerial = cOrderSerial;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int compareTo(@NonNull OrderListBean o) {
        // Integer.compare avoids the overflow that a subtraction could hit near the int limits.
        // Example: positions 3 and 7 give a negative result, so 3 sorts first. Two orders that are
        // both at 5 compare as 0 even when their order numbers differ.
        return Integer.compare(position, o.getPosition());
    }
}
