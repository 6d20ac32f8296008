/*
 * Describes one line of an after-sale refund: batch details, bind id and sequence, refund
 * quantity, total payment and trade id, plus sub-items in subItemList. Each RequestSubmitInfo
 * repeats the same fields except the bind ones and has no sub-list of its own, so nesting stops
 * one level down.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

public class CreatAfterSaleRequestList implements BaseModel {
    /**
     * Both lists start empty, so a new line can be filled with add() at once; the setters can
     * replace them with any list, null included.
     */
    public ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();
    public int bindId;
    public int bindSeq;
    public int refundNum;
    public ArrayList<RequestSubmitInfo> subItemList = new ArrayList<>();
    /**
     * An int amount, unlike the string amounts elsewhere in this package; values above 2147483647
     * do not fit.
     */
    public int totalPayment;
    /**
     * A long, so trade ids beyond the int range are kept.
     */
    public long tradeId;

    public int getBindId() {
        return bindId;
    }

    public int getBindSeq() {
        return bindSeq;
    }

    public ArrayList<BatchInfo> getItemBatchInfo() {
        return itemBatchInfo;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public ArrayList<RequestSubmitInfo> getSubItemList() {
        return subItemList;
    }

    public int getTotalPayment() {
        return totalPayment;
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public void setBindSeq(int bindSeq) {
        this.bindSeq = bindSeq;
    }

    public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
        this.itemBatchInfo = itemBatchInfo;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setSubItemList(ArrayList<RequestSubmitInfo> subItemList) {
        this.subItemList = subItemList;
    }

    public void setTotalPayment(int totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public static class RequestSubmitInfo implements BaseModel {
        public ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();
        public int refundNum;
        public int totalPayment;
        public long tradeId;

        public ArrayList<BatchInfo> getItemBatchInfo() {
            return itemBatchInfo;
        }

        public int getRefundNum() {
            return refundNum;
        }

        public int getTotalPayment() {
            return totalPayment;
        }

        public long getTradeId() {
            return tradeId;
        }

        public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
            this.itemBatchInfo = itemBatchInfo;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public void setTotalPayment(int totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setTradeId(long tradeId) {
            this.tradeId = tradeId;
        }

    }
}
