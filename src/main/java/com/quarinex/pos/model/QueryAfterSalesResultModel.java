/*
 * Holds one after-sales refund record. It has header fields that identify the refund, the deal,
 * the device and the operator, and refund totals for coupons, points and card discounts. It also
 * holds a list of ItemListBean entries with the refund detail for each item. Every value,
 * including quantities, amounts, times and states, is kept as a String exactly as received, so the
 * class does no parsing, rounding or validation. Public fields and getter/setter pairs share
 * storage, and every field starts as null until set.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class QueryAfterSalesResultModel implements BaseModel{


    /**
     * brefundId : 分销售后唯一编号
     * dealCode : 交易号
     * deviceId : 设备号
     * employeeID : 操作人ID
     * employeeName : 操作人姓名
     * extDealCode : 外部交易号
     * offlineCouponPayment : 优惠券退款金额
     * refundEntityCode : 终端售后单号
     * refundEntityId : 售后单唯一性ID
     * refundGenTime : 退款开始时间
     * refundState : 售后单状态
     * scoreNum : 本次使用的积分
     * scorePayment : 本次使用的积分金额
     * totalCardDiscount : 总共卡优惠金额
     * totalConsumeReturn : 总共消费金返回额
     * totalScoreNum : 总共使用的积分
     * bDealCode : 包含的交易号集合
     */

    public String brefundId;
    public String dealCode;
    public String deviceId;
    public String employeeID;
    public String employeeName;
    public String extDealCode;
    /**
     * Header amounts such as this one, scorePayment and totalCardDiscount are text, so comparing
     * or adding them needs a numeric parse first. A string comparison of "10" and "9" puts "10"
     * first.
     */
    public String offlineCouponPayment;
    public String refundEntityCode;
    public String refundEntityId;
    /**
     * Kept as text in whatever format it arrives in, and no date parsing happens here. Sorting
     * records by this field as a string gives time order only if that format sorts lexically.
     */
    public String refundGenTime;
    /**
     * Held as text, and this class has no set of allowed values, so any state check compares raw
     * strings.
     */
    public String refundState;
    /**
     * scoreNum and totalScoreNum are separate fields with no link kept between them here, so
     * setting one never updates the other.
     */
    public String scoreNum;
    public String scorePayment;
    public String totalCardDiscount;
    public String totalConsumeReturn;
    public String totalScoreNum;
    public String uid;
    /**
     * Its accessors are spelled getbDealCode and setbDealCode. Under JavaBeans naming these map to
     * a property named bDealCode, while getBDealCode would map to BDealCode. Renaming them can
     * therefore change how tools that introspect the class see this value.
     */
    public String bDealCode;
    /**
     * Starts as null rather than empty, and each element describes one refunded item. setItemList
     * stores the caller's list object without copying it.
     */
    public List<ItemListBean> itemList;

    public String getBrefundId() {
        return brefundId;
    }

    public String getDealCode() {
        return dealCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEmployeeID() {
        return employeeID;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getExtDealCode() {
        return extDealCode;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * record's items.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public String getOfflineCouponPayment() {
        return offlineCouponPayment;
    }

    public String getRefundEntityCode() {
        return refundEntityCode;
    }

    public String getRefundEntityId() {
        return refundEntityId;
    }

    public String getRefundGenTime() {
        return refundGenTime;
    }

    public String getRefundState() {
        return refundState;
    }

    public String getScoreNum() {
        return scoreNum;
    }

    public String getScorePayment() {
        return scorePayment;
    }

    public String getTotalCardDiscount() {
        return totalCardDiscount;
    }

    public String getTotalConsumeReturn() {
        return totalConsumeReturn;
    }

    public String getTotalScoreNum() {
        return totalScoreNum;
    }

    public String getUid() {
        return uid;
    }

    public String getbDealCode() {
        return bDealCode;
    }

    public void setBrefundId(String brefundId) {
        this.brefundId = brefundId;
    }

    public void setDealCode(String dealCode) {
        this.dealCode = dealCode;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEmployeeID(String employeeID) {
        this.employeeID = employeeID;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setExtDealCode(String extDealCode) {
        this.extDealCode = extDealCode;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setOfflineCouponPayment(String offlineCouponPayment) {
        this.offlineCouponPayment = offlineCouponPayment;
    }

    public void setRefundEntityCode(String refundEntityCode) {
        this.refundEntityCode = refundEntityCode;
    }

    public void setRefundEntityId(String refundEntityId) {
        this.refundEntityId = refundEntityId;
    }

    public void setRefundGenTime(String refundGenTime) {
        this.refundGenTime = refundGenTime;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public void setScoreNum(String scoreNum) {
        this.scoreNum = scoreNum;
    }

    public void setScorePayment(String scorePayment) {
        this.scorePayment = scorePayment;
    }

    public void setTotalCardDiscount(String totalCardDiscount) {
        this.totalCardDiscount = totalCardDiscount;
    }

    public void setTotalConsumeReturn(String totalConsumeReturn) {
        this.totalConsumeReturn = totalConsumeReturn;
    }

    public void setTotalScoreNum(String totalScoreNum) {
        this.totalScoreNum = totalScoreNum;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Pairs with getbDealCode. Keep both spellings in step if either one is renamed.
     */
    public void setbDealCode(String bDealCode) {
        this.bDealCode = bDealCode;
    }

    /**
     * One refunded line item. It records what was originally sold (codes, SKU and SPU identifiers,
     * original quantity and price) and how much of it is being refunded. It also records how
     * points, coupons and card discounts apply to that item. Like the outer class, it keeps every
     * value as text and holds no link back to its parent record.
     */
    public static class ItemListBean implements BaseModel{
        /**
         * astId : 营养师ID
         * consumeReturn : 商品消费金返回额
         * isWeight : 是否计重商品 0 否 1 是
         * itemAttr : 商品属性，String类型
         * itemBrandId : 品牌ID
         * itemCategoryId : 商品品类ID
         * itemErpCode : 商品Erp编码
         * itemOriginalNum : 原单商品数量
         * itemOriginalPrice : 原单商品价格
         * itemProductCode : 原单商品编码
         * itemSoldPrice : 商品购买总额
         * itemTitle : 商品名称
         * itemType : 商品类型
         * localProductCode : 原单的本地商品编码
         * offlineCouponPayment : 优惠券退款金额
         * refundNum : 退款数量
         * scoreNum : 商品本次使用的积分
         * scorePayment : 退款中对应商品使用的积分金额
         * shopAssistantID : 导购ID
         * shopAssistantName : 导购姓名
         * skuId : 原单商品SKUID
         * spuId : SPUID
         * totalPayment : 商品支付总额
         * tradeCardDiscount : 原单卡优惠金额
         * tradeId : 原单交易号
         * tradeScoreNum : 原单使用的积分
         */

        public String astId;
        public String consumeReturn;
        /**
         * A text flag, so callers must compare the string, for example "1".equals(isWeight),
         * rather than test a boolean. Writing the comparison that way also yields false instead of
         * failing when the flag is null.
         */
        public String isWeight;
        public String itemAttr;
        public String itemBrandId;
        public String itemCategoryId;
        public String itemErpCode;
        public String itemOriginalNum;
        public String itemOriginalPrice;
        public String itemProductCode;
        /**
         * itemSoldPrice, totalPayment and the discount fields are stored separately. No net amount
         * is derived from them here, so a caller that needs one has to compute it from the parsed
         * values.
         */
        public String itemSoldPrice;
        public String itemTitle;
        public String itemType;
        public String localProductCode;
        public String offlineCouponPayment;
        /**
         * refundNum and itemOriginalNum are independent strings. Nothing here keeps the refunded
         * quantity at or below the original, so a case such as a refund of 3 against an original
         * of 2 must be caught where they are parsed.
         */
        public String refundNum;
        /**
         * Per-item values such as this one and scorePayment share names with header fields of the
         * outer class, but they are separate storage. The header values are not sums computed from
         * the items.
         */
        public String scoreNum;
        public String scorePayment;
        public String shopAssistantID;
        public String shopAssistantName;
        public String skuId;
        public String spuId;
        public String totalPayment;
        public String tradeCardDiscount;
        /**
         * Set independently of the outer record's dealCode and bDealCode, and nothing here checks
         * that they agree.
         */
        public String tradeId;
        public String tradeScoreNum;

        public String getAstId() {
            return astId;
        }

        public String getConsumeReturn() {
            return consumeReturn;
        }

        /**
         * Returns the raw flag text, not a boolean. A null here means the value was never set.
         */
        public String getIsWeight() {
            return isWeight;
        }

        public String getItemAttr() {
            return itemAttr;
        }

        public String getItemBrandId() {
            return itemBrandId;
        }

        public String getItemCategoryId() {
            return itemCategoryId;
        }

        public String getItemErpCode() {
            return itemErpCode;
        }

        public String getItemOriginalNum() {
            return itemOriginalNum;
        }

        public String getItemOriginalPrice() {
            return itemOriginalPrice;
        }

        public String getItemProductCode() {
            return itemProductCode;
        }

        public String getItemSoldPrice() {
            return itemSoldPrice;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getItemType() {
            return itemType;
        }

        public String getLocalProductCode() {
            return localProductCode;
        }

        public String getOfflineCouponPayment() {
            return offlineCouponPayment;
        }

        public String getRefundNum() {
            return refundNum;
        }

        public String getScoreNum() {
            return scoreNum;
        }

        public String getScorePayment() {
            return scorePayment;
        }

        public String getShopAssistantID() {
            return shopAssistantID;
        }

        public String getShopAssistantName() {
            return shopAssistantName;
        }

        public String getSkuId() {
            return skuId;
        }

        public String getSpuId() {
            return spuId;
        }

        public String getTotalPayment() {
            return totalPayment;
        }

        public String getTradeCardDiscount() {
            return tradeCardDiscount;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getTradeScoreNum() {
            return tradeScoreNum;
        }

        public void setAstId(String astId) {
            this.astId = astId;
        }

        public void setConsumeReturn(String consumeReturn) {
            this.consumeReturn = consumeReturn;
        }

        public void setIsWeight(String isWeight) {
            this.isWeight = isWeight;
        }

        public void setItemAttr(String itemAttr) {
            this.itemAttr = itemAttr;
        }

        public void setItemBrandId(String itemBrandId) {
            this.itemBrandId = itemBrandId;
        }

        public void setItemCategoryId(String itemCategoryId) {
            this.itemCategoryId = itemCategoryId;
        }

        public void setItemErpCode(String itemErpCode) {
            this.itemErpCode = itemErpCode;
        }

        public void setItemOriginalNum(String itemOriginalNum) {
            this.itemOriginalNum = itemOriginalNum;
        }

        public void setItemOriginalPrice(String itemOriginalPrice) {
            this.itemOriginalPrice = itemOriginalPrice;
        }

        public void setItemProductCode(String itemProductCode) {
            this.itemProductCode = itemProductCode;
        }

        public void setItemSoldPrice(String itemSoldPrice) {
            this.itemSoldPrice = itemSoldPrice;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public void setItemType(String itemType) {
            this.itemType = itemType;
        }

        public void setLocalProductCode(String localProductCode) {
            this.localProductCode = localProductCode;
        }

        public void setOfflineCouponPayment(String offlineCouponPayment) {
            this.offlineCouponPayment = offlineCouponPayment;
        }

        /**
         * Stores the text as given, so zero, negative or non-numeric counts are all accepted here.
         */
        public void setRefundNum(String refundNum) {
            this.refundNum = refundNum;
        }

        public void setScoreNum(String scoreNum) {
            this.scoreNum = scoreNum;
        }

        public void setScorePayment(String scorePayment) {
            this.scorePayment = scorePayment;
        }

        public void setShopAssistantID(String shopAssistantID) {
            this.shopAssistantID = shopAssistantID;
        }

        public void setShopAssistantName(String shopAssistantName) {
            this.shopAssistantName = shopAssistantName;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSpuId(String spuId) {
            this.spuId = spuId;
        }

        public void setTotalPayment(String totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setTradeCardDiscount(String tradeCardDiscount) {
            this.tradeCardDiscount = tradeCardDiscount;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setTradeScoreNum(String tradeScoreNum) {
            this.tradeScoreNum = tradeScoreNum;
        }
    }

}
