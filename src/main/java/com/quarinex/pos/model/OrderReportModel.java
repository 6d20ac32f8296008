/*
 * Holds one order as a report record: order-level identifiers, times, store, customer, operator
 * and money fields, plus three lists for the sold lines, the payment flows and the recharge lines,
 * whose types are the nested static classes below. Every field is public and also has a plain
 * getter and setter, so reading or writing either way has the same effect. Nothing here computes,
 * validates or links values; totals, counts and list contents are whatever was stored. The three
 * lists start empty, and their setters replace them by reference rather than copying.
 */
package com.quarinex.pos.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * Only the implicit no-argument constructor exists, so a new instance has null Strings, zero
 * numbers and three empty lists until it is populated.
 */
public class OrderReportModel implements BaseModel {

    public String dealCode;
    /**
     * payTime and createTime are raw longs with no unit or clock enforced here; both start at 0,
     * which cannot be told apart from a real value of 0.
     */
    public long payTime;
    public long createTime;
    public String storeCode;
    public String storeName;
    public String userMobile;
    public String userName;
    public String userNickname;
    /**
     * payable, discount, dealRealPay and dealTotalFee are independent ints: their setters accept
     * any value, including negatives, and no code derives one from the others or checks that they
     * agree.
     */
    public int payable;
    public int discount;
    public int dealRealPay;
    public int dealTotalFee;
    /**
     * dealType, like dealSource below, is a bare int code that this class never interprets; an
     * unset instance reports 0.
     */
    public int dealType;
    public String createPin;
    public String createPinName;
    public String extenalId;

    public int dealSource;
    public String dealIp;
    public String uid;
    /**
     * itemCount is stored on its own and is not updated when orderDetailList changes, so it can
     * differ from orderDetailList.size(); for example, adding two OrderDetails to the list leaves
     * itemCount at 0 unless setItemCount is also called.
     */
    public int itemCount;
    /**
     * The three lists are created eagerly, so a freshly built instance returns empty lists rather
     * than null from its getters; only a setter call or direct assignment of null can make them
     * null.
     */
    public ArrayList<OrderDetails> orderDetailList = new ArrayList<>();
    public ArrayList<PaidInfo> orderDetailPayFlowList = new ArrayList<>();
    public ArrayList<OrderRecharge> orderRechargeList = new ArrayList<>();

    public String getCreatePin() {
        return createPin;
    }

    public String getCreatePinName() {
        return createPinName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDealIp() {
        return dealIp;
    }

    public int getDealRealPay() {
        return dealRealPay;
    }

    public int getDealSource() {
        return dealSource;
    }

    public int getDealTotalFee() {
        return dealTotalFee;
    }

    public int getDealType() {
        return dealType;
    }

    public int getDiscount() {
        return discount;
    }

    public String getExtenalId() {
        return extenalId;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through the result changes this
     * model's contents.
     */
    public ArrayList<OrderDetails> getOrderDetailList() {
        return orderDetailList;
    }

    public ArrayList<PaidInfo> getOrderDetailPayFlowList() {
        return orderDetailPayFlowList;
    }

    public ArrayList<OrderRecharge> getOrderRechargeList() {
        return orderRechargeList;
    }

    public long getPayTime() {
        return payTime;
    }

    public int getPayable() {
        return payable;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUid() {
        return uid;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setCreatePin(String createPin) {
        this.createPin = createPin;
    }

    public void setCreatePinName(String createPinName) {
        this.createPinName = createPinName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDealIp(String dealIp) {
        this.dealIp = dealIp;
    }

    public void setDealRealPay(int dealRealPay) {
        this.dealRealPay = dealRealPay;
    }

    public void setDealSource(int dealSource) {
        this.dealSource = dealSource;
    }

    public void setDealTotalFee(int dealTotalFee) {
        this.dealTotalFee = dealTotalFee;
    }

    public void setDealType(int dealType) {
        this.dealType = dealType;
    }

    public void setDiscount(int discount) {
        this.discount = discount;
    }

    public void setExtenalId(String extenalId) {
        this.extenalId = extenalId;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show through here, and passing null replaces the empty default with null; the same holds for
     * the other two list setters.
     */
    public void setOrderDetailList(ArrayList<OrderDetails> orderDetailList) {
        this.orderDetailList = orderDetailList;
    }

    public void setOrderDetailPayFlowList(ArrayList<PaidInfo> orderDetailPayFlowList) {
        this.orderDetailPayFlowList = orderDetailPayFlowList;
    }

    public void setOrderRechargeList(ArrayList<OrderRecharge> orderRechargeList) {
        this.orderRechargeList = orderRechargeList;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public void setPayable(int payable) {
        this.payable = payable;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    /**
     * One sold line of the order. Its discount field is separate from the outer order's discount,
     * and nothing sums line values into the order totals.
     */
    public static class OrderDetails implements BaseModel {
        public int buyType;
        public int discount;
        public int salePrice;
        public String salesPin;
        public String salesPinName;
        /**
         * skuDiscount and discount are two separate ints with no code combining them.
         */
        public int skuDiscount;
        public String skuId;
        /**
         * subAmount is not computed from salePrice and tradeNum here; it holds whatever was set,
         * and 0 when unset.
         */
        public int subAmount;
        public int tradeNum;

        public int getBuyType() {
            return buyType;
        }

        public int getDiscount() {
            return discount;
        }

        public int getSalePrice() {
            return salePrice;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public int getSkuDiscount() {
            return skuDiscount;
        }

        public String getSkuId() {
            return skuId;
        }

        public int getSubAmount() {
            return subAmount;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public void setBuyType(int buyType) {
            this.buyType = buyType;
        }

        public void setDiscount(int discount) {
            this.discount = discount;
        }

        public void setSalePrice(int salePrice) {
            this.salePrice = salePrice;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setSkuDiscount(int skuDiscount) {
            this.skuDiscount = skuDiscount;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSubAmount(int subAmount) {
            this.subAmount = subAmount;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }
    }

    /**
     * One payment flow of the order: an int amount plus String references and labels. The amount
     * is not checked against dealRealPay or any other order total.
     */
    public static class PaidInfo implements BaseModel {
        public int amount;
        public String flowNo;
        public String payCode;
        public String payName;
        public String payNo;
        public String payType;

        public int getAmount() {
            return amount;
        }

        public String getFlowNo() {
            return flowNo;
        }

        public String getPayCode() {
            return payCode;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayNo() {
            return payNo;
        }

        public String getPayType() {
            return payType;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setFlowNo(String flowNo) {
            this.flowNo = flowNo;
        }

        public void setPayCode(String payCode) {
            this.payCode = payCode;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPayNo(String payNo) {
            this.payNo = payNo;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }
    }

    /**
     * One recharge line. Its dealCode is a separate field from the outer OrderReportModel.dealCode
     * and is never copied from it, so the two can differ.
     */
    public static class OrderRecharge implements BaseModel {
        public String dealCode;
        public String orderLineNum;
        public String pkgMasId;
        public String pkgRechargeId;
        /**
         * rechargePrice is a String, unlike the int money fields elsewhere in this file, so
         * callers that do arithmetic must parse it themselves and handle null or non-numeric text.
         */
        public String rechargePrice;
        public String rechargeType;
        public String salesPin;
        public String salesPinName;
        public String stkId;
        /**
         * tradeNum is the only int field in this class; every other recharge field is a String
         * that defaults to null.
         */
        public int tradeNum;
        public String virtualOrderNo;

        public String getDealCode() {
            return dealCode;
        }

        public String getOrderLineNum() {
            return orderLineNum;
        }

        public String getPkgMasId() {
            return pkgMasId;
        }

        public String getPkgRechargeId() {
            return pkgRechargeId;
        }

        public String getRechargePrice() {
            return rechargePrice;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public String getSalesPin() {
            return salesPin;
        }

        public String getSalesPinName() {
            return salesPinName;
        }

        public String getStkId() {
            return stkId;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public void setDealCode(String dealCode) {
            this.dealCode = dealCode;
        }

        public void setOrderLineNum(String orderLineNum) {
            this.orderLineNum = orderLineNum;
        }

        public void setPkgMasId(String pkgMasId) {
            this.pkgMasId = pkgMasId;
        }

        public void setPkgRechargeId(String pkgRechargeId) {
            this.pkgRechargeId = pkgRechargeId;
        }

        public void setRechargePrice(String rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }

        public void setSalesPin(String salesPin) {
            this.salesPin = salesPin;
        }

        public void setSalesPinName(String salesPinName) {
            this.salesPinName = salesPinName;
        }

        public void setStkId(String stkId) {
            this.stkId = stkId;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }
    }
}
