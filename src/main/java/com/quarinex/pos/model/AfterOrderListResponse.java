/*
 * Response model for a list of after-sale orders: refundList holds one RefundListBean per refund,
 * and each bean carries deal codes, refund ids, the handling employee, a generation time and its
 * refunded lines as ItemListBean entries. Every accessor just reads or writes its field, so no
 * value is computed or checked here, and the lists stay null until set.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.util.List;

import base.BaseModel;

/**
 * 售后单列表
 */
public class AfterOrderListResponse implements Serializable, BaseModel {

    /**
     * Null until set, unlike AfterSaleListResponse.refundList, which starts as an empty list, so
     * callers must check for null before iterating.
     */
    public List<RefundListBean> refundList;

    public List<RefundListBean> getRefundList() {
        return refundList;
    }

    public void setRefundList(List<RefundListBean> refundList) {
        this.refundList = refundList;
    }

    /**
     * One refund; unlike AfterSaleDealInfo, it types its ids and time as int, so values beyond the
     * int range cannot be held.
     */
    public static class RefundListBean implements  Serializable, BaseModel{
        /**
         * bDealCode : 18040920048
         * brefundId : 2018040948
         * dealCode : 880000180409200001
         * itemList : [{"itemTitle":"凯利泰塑料圆型凉席茶几-图腾世界地图 120","itemType":1,"refundNum":1,"totalPayment":8300,"tradeId":207840011},{"itemTitle":"凯利泰塑料圆型凉席茶几-图腾世界地图 120","itemType":1,"refundNum":1,"totalPayment":8300,"tradeId":207940011}]
         * refundEntityId : 6086844
         * refundGenTime : 1523244895

         */

        public String bDealCode;
        public int brefundId;
        public String dealCode;
        public String employeeID;
        public String employeeName;
        public int refundEntityId;
        /**
         * To get milliseconds, multiply by 1000L rather than 1000: the sample value above times an
         * int 1000 overflows int.
         */
        public int refundGenTime;// 精确到秒
        public List<ItemListBean> itemList;

        /**
         * The accessors capitalize the leading b (getBDealCode), so their names differ in case
         * from the field bDealCode.
         */
        public String getBDealCode() {
            return bDealCode;
        }

        public int getBrefundId() {
            return brefundId;
        }

        public String getDealCode() {
            return dealCode;
        }

        public String getEmployeeID() {
            return employeeID;
        }

        public String getEmployeeName() {
            return employeeName;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public int getRefundEntityId() {
            return refundEntityId;
        }

        public int getRefundGenTime() {
            return refundGenTime;
        }

        public void setBDealCode(String bDealCode) {
            this.bDealCode = bDealCode;
        }

        public void setBrefundId(int brefundId) {
            this.brefundId = brefundId;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setEmployeeID(String employeeID) {
            this.employeeID = employeeID;
        }

        public void setEmployeeName(String employeeName) {
            this.employeeName = employeeName;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setRefundEntityId(int refundEntityId) {
            this.refundEntityId = refundEntityId;
        }

        public void setRefundGenTime(int refundGenTime) {
            this.refundGenTime = refundGenTime;
        }

        /**
         * One refunded line inside a RefundListBean.
         */
        public static class ItemListBean implements BaseModel {
            /**
             * itemTitle : 凯利泰塑料圆型凉席茶几-图腾世界地图 120
             * itemType : 1
             * refundNum : 1
             * totalPayment : 8300
             * tradeId : 207840011
             */

            public String itemTitle;
            public int itemType;//'1，普通商品 2，主商品 3，子商品 4，赠品 5，SVIP服务，6，内购组合商品中的子商品'
            public int refundNum;
            /**
             * An int here, while AfterSaleProductInfo keeps totalPayment as a String, so a value
             * moved between the two models needs conversion.
             */
            public int totalPayment;
            /**
             * An int here, but a long in AfterSaleProductInfo and a String in its SubItemInfo, so
             * the same id takes three types across these models.
             */
            public int tradeId;

            public String getItemTitle() {
                return itemTitle;
            }

            public int getItemType() {
                return itemType;
            }

            public int getRefundNum() {
                return refundNum;
            }

            public int getTotalPayment() {
                return totalPayment;
            }

            public int getTradeId() {
                return tradeId;
            }

            public void setItemTitle(String itemTitle) {
                this.itemTitle = itemTitle;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public void setRefundNum(int refundNum) {
                this.refundNum = refundNum;
            }

            public void setTotalPayment(int totalPayment) {
                this.totalPayment = totalPayment;
            }

            public void setTradeId(int tradeId) {
                this.tradeId = tradeId;
            }
        }
    }
}
