/*
 * Describes one order ticket to print: order identifiers, channel and time fields, the list of
 * PrintBean lines to output, and print bookkeeping such as state, retry count and priority.
 * Instances sort by priority alone and clone with their own copy of the PrintBean list.
 */
package com.daldenia.printer.model;

import com.quarinex.printer.base.model.PrintBean;
import com.daldenia.printer.print.TicketPrintState;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class TicketPrintModel implements BaseModel, Comparable<TicketPrintModel>,
        Cloneable {

    /**
     * 自营订单appCode
     */
    public String appCode;

    /**
     * 预计送达时间
     */
    public String expectTime;

    /**
     * 下单渠道
     */
    public int orderSource;

    /**
     * 下单渠道
     */
    public String orderSourceView;

    /**
     * 自营订单订单号
     */
    public String cOrderNum;


    /**
     * 自营订单流水号
     */
    public int cOrderSerial;


    /**
     * 订单集合
     */
    public ArrayList<PrintBean> printBeans;

    /**
     * 是否是手动打印
     */
    public boolean isManual;

    /**
     * 订单状态
     */
    public int orderState;

    /**
     * 下单时间
     */
    public String orderTime;

    /**
     * 打印机临时id
     */
    public int position;

    /**
     * 订单流水号
     */
    public int orderSerial;

    /**
     * Defaults to NORM_PRIORITY so compareTo has a value to read; setting it to null makes
     * compareTo throw a NullPointerException.
     */
    public TicketPrintPriority priority = TicketPrintPriority.NORM_PRIORITY;

    /**
     * 订单有效商品数量
     */
    public int productTotalNum;

    /**
     * 打印机打印状态
     *
     * @see com.daldenia.printer.print.TicketPrintState
     */
    public int printState;

    public int retryPrintCount;

    /**
     * Holds a TicketPrintState value separate from the int printState above; the two are set
     * independently and nothing here keeps them in step.
     */
    public TicketPrintState type;

    public String getAppCode() {
        return appCode;
    }

    public String getCOrderNum() {
        return cOrderNum;
    }

    public int getCOrderSerial() {
        return cOrderSerial;
    }

    public String getExpectTime() {
        return expectTime;
    }


    public int getOrderSerial() {
        return orderSerial;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOrderSourceView() {
        return orderSourceView;
    }

    public int getOrderState() {
        return orderState;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns the field itself, not a copy, so changes made through the returned list alter this
     * model's lines.
     */
    public List<PrintBean> getPrintBeans() {
        return printBeans;
    }

    public int getPrintState() {
        return printState;
    }

    public TicketPrintPriority getPriority() {
        return priority;
    }

    public int getProductTotalNum() {
        return productTotalNum;
    }

    public int getRetryPrintCount() {
        return retryPrintCount;
    }

    public TicketPrintState getType() {
        return type;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCOrderNum(String cOrderNum) {
        this.cOrderNum = cOrderNum;
    }

    public void setCOrderSerial(int cOrderSerial) {
        this.cOrderSerial = cOrderSerial;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    public void setManual(boolean manual) {
        isManual = manual;
    }

    public void setOrderSerial(int orderSerial) {
        this.orderSerial = orderSerial;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderSourceView(String orderSourceView) {
        this.orderSourceView = orderSourceView;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPrintBeans(ArrayList<PrintBean> printBeans) {
        this.printBeans = printBeans;
    }

    public void setPrintState(int printState) {
        this.printState = printState;
    }

    public void setPriority(TicketPrintPriority priority) {
        this.priority = priority;
    }

    public void setProductTotalNum(int productTotalNum) {
        this.productTotalNum = productTotalNum;
    }

    public void setRetryPrintCount(int retryPrintCount) {
        this.retryPrintCount = retryPrintCount;
    }

    public void setType(TicketPrintState type) {
        this.type = type;
    }

    /**
     * Still declares CloneNotSupportedException even though the class implements Cloneable, so
     * callers must catch it.
     */
    @Override
    public TicketPrintModel clone() throws CloneNotSupportedException {
        // super.clone copies every field by value, so without the next step the clone would share
        // the original's PrintBean list.
        TicketPrintModel printModel = (TicketPrintModel) super.clone();
        if (printBeans != null) {
            // ArrayList.clone is shallow: the clone gets its own list, but the PrintBean objects
            // inside are shared, so editing one bean shows in both models.
            printModel.setPrintBeans((ArrayList<PrintBean>) printBeans.clone());
        }
        return printModel;
    }

    @Override
    public int compareTo(TicketPrintModel o) {
        // Orders by priority value only: value 2 against value 1 returns 1, equal values return 0
        // even for different orders, and any other case returns -1.
        if (this.priority.getValue() > o.priority.getValue()) {
            return 1;
        } else if (this.priority.getValue() == o.priority.getValue()) {
            return 0;
        }
        return -1;
    }

}
