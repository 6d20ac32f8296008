/*
 * Holds the data returned when an order is confirmed: order ids, money totals kept as strings,
 * per-goods lines in SkuList, score details in ScoreInfo, offered coupons, and promotion rules
 * each with the goods lines they hit. Every field is public and also has a plain getter and
 * setter, so both routes read and write the same storage with no checks or copying. The nested
 * types implement Serializable as well as the outer class, which Java serialization needs to write
 * out the whole object graph, as long as every list element is serializable too.
 * Coupon.getCouponTypeName is the only method that computes anything; the rest just store and
 * return values.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class ConfirmOrderResponse implements BaseModel, Serializable {

    /**
     * The only int among the top-level fields; the other amounts are strings, so combining this
     * with them needs parsing first.
     */
    public int CashBackMoney;
    public String erpOrderId;
    /**
     * OrderRebate, OrderRebateType and OrderRebateValue are independent strings; no method here
     * reads one to interpret another.
     */
    public String OrderRebate;
    public String OrderRebateType;
    public String VipRebate;
    public String GiftPrice;
    /**
     * RealPay, ShouldPay, CouponPayment and the other amounts are strings, and nothing in this
     * class checks how they relate, for example whether RealPay equals ShouldPay minus the
     * discounts.
     */
    public String RealPay;
    /**
     * The type here is the nested Score class, while the field named Score further down is a
     * String; Java tells them apart by context, so renaming either needs care.
     */
    public Score ScoreInfo;
    public String ScorePayment;
    /**
     * Kept apart from ScoreInfo.MaxScore; no code here copies one to the other, so the two can
     * disagree.
     */
    public String MaxSore;
    public String CouponPayment;
    public String out_trade_no;
    public String orderId;
    public String PromotionPrice;
    public String Score;
    /**
     * Unlike the two lists below, SkuList has no initializer and stays null until set, so callers
     * must check it before iterating.
     */
    public List<SkuListBean> SkuList;
    /**
     * This top-level ShouldPay is separate from each SkuListBean.ShouldPay; no total is computed
     * from the lines here.
     */
    public String ShouldPay;
    /**
     * Starts as an empty list, so a fresh object returns an empty list rather than null;
     * setCouponList or a direct assignment can replace it with any list, null included.
     */
    public ArrayList<Coupon> CouponList = new ArrayList<>();
    public ArrayList<Rule> PromotionRuleList = new ArrayList<>();

    public int getCashBackMoney() {
        return CashBackMoney;
    }

    /**
     * Returns the live list, so adding or removing through it changes this response.
     */
    public ArrayList<Coupon> getCouponList() {
        return CouponList;
    }

    public String getCouponPayment() {
        return CouponPayment;
    }

    public String getErpOrderId() {
        return erpOrderId;
    }

    public String getGiftPrice() {
        return GiftPrice;
    }

    public String getMaxSore() {
        return MaxSore;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderRebate() {
        return OrderRebate;
    }

    public String getOrderRebateType() {
        return OrderRebateType;
    }

    /**
     * OrderRebateValue is declared near the end of the class; Java lets methods use a field
     * declared later, so its position has no effect.
     */
    public String getOrderRebateValue() {
        return OrderRebateValue;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPromotionPrice() {
        return PromotionPrice;
    }

    public ArrayList<Rule> getPromotionRuleList() {
        return PromotionRuleList;
    }

    public String getRealPay() {
        return RealPay;
    }

    public String getScore() {
        return Score;
    }

    public Score getScoreInfo() {
        return ScoreInfo;
    }

    public String getScorePayment() {
        return ScorePayment;
    }

    public String getShouldPay() {
        return ShouldPay;
    }

    public List<SkuListBean> getSkuList() {
        return SkuList;
    }

    public String getVipRebate() {
        return VipRebate;
    }

    public void setCashBackMoney(int cashBackMoney) {
        CashBackMoney = cashBackMoney;
    }

    public void setCouponList(ArrayList<Coupon> couponList) {
        CouponList = couponList;
    }

    public void setCouponPayment(String couponPayment) {
        CouponPayment = couponPayment;
    }

    public void setErpOrderId(String erpOrderId) {
        this.erpOrderId = erpOrderId;
    }

    public void setGiftPrice(String giftPrice) {
        GiftPrice = giftPrice;
    }

    public void setMaxSore(String maxSore) {
        MaxSore = maxSore;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderRebate(String orderRebate) {
        OrderRebate = orderRebate;
    }

    public void setOrderRebateType(String orderRebateType) {
        OrderRebateType = orderRebateType;
    }

    public void setOrderRebateValue(String orderRebateValue) {
        OrderRebateValue = orderRebateValue;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPromotionPrice(String promotionPrice) {
        PromotionPrice = promotionPrice;
    }

    public void setPromotionRuleList(ArrayList<Rule> promotionRuleList) {
        PromotionRuleList = promotionRuleList;
    }

    public void setRealPay(String realPay) {
        RealPay = realPay;
    }

    public void setScore(String score) {
        Score = score;
    }

    public void setScoreInfo(Score scoreInfo) {
        ScoreInfo = scoreInfo;
    }

    public void setScorePayment(String scorePayment) {
        ScorePayment = scorePayment;
    }

    public void setShouldPay(String shouldPay) {
        ShouldPay = shouldPay;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        SkuList = skuList;
    }

    public void setVipRebate(String vipRebate) {
        VipRebate = vipRebate;
    }
    /**
     * 订单优惠金额
     */
    public String OrderRebateValue;

    /**
     * One goods line of the confirmed order; every value, including SalePrice, PmPrice and
     * SaleAmount, is a string, and none is derived from another in this class.
     */
    public static class SkuListBean implements BaseModel, Serializable {

        public String Sequence;
        public String GoodsCode;
        public String GoodsName;
        public String SaleAmount;
        public String ShouldPay;
        public String CashBack;
        public String LineRebate;
        public String GoodsType;
        public String TrademanName;
        public String BaseBarCode;
        public String SalePrice;
        public String PmPrice;
        public String SkuId;

        public String getBaseBarCode() {
            return BaseBarCode;
        }

        public String getCashBack() {
            return CashBack;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getGoodsType() {
            return GoodsType;
        }

        public String getLineRebate() {
            return LineRebate;
        }

        public String getPmPrice() {
            return PmPrice;
        }

        public String getSaleAmount() {
            return SaleAmount;
        }

        public String getSalePrice() {
            return SalePrice;
        }

        public String getSequence() {
            return Sequence;
        }

        public String getShouldPay() {
            return ShouldPay;
        }

        public String getSkuId() {
            return SkuId;
        }

        public String getTrademanName() {
            return TrademanName;
        }

        public void setBaseBarCode(String baseBarCode) {
            BaseBarCode = baseBarCode;
        }

        public void setCashBack(String cashBack) {
            CashBack = cashBack;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setGoodsType(String goodsType) {
            GoodsType = goodsType;
        }

        public void setLineRebate(String lineRebate) {
            LineRebate = lineRebate;
        }

        public void setPmPrice(String pmPrice) {
            PmPrice = pmPrice;
        }

        public void setSaleAmount(String saleAmount) {
            SaleAmount = saleAmount;
        }

        public void setSalePrice(String salePrice) {
            SalePrice = salePrice;
        }

        public void setSequence(String sequence) {
            Sequence = sequence;
        }

        public void setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
        }

        public void setSkuId(String skuId) {
            SkuId = skuId;
        }

        public void setTrademanName(String trademanName) {
            TrademanName = trademanName;
        }
    }

    /**
     * Score details as three strings with no conversion; nothing here applies Ratio to turn a
     * score into money.
     */
    public static class Score implements BaseModel, Serializable {

        public String AvailableScore;
        public String Ratio;
        public String MaxScore;

        public String getAvailableScore() {
            return AvailableScore;
        }

        public String getMaxScore() {
            return MaxScore;
        }

        public String getRatio() {
            return Ratio;
        }

        public void setAvailableScore(String availableScore) {
            AvailableScore = availableScore;
        }

        public void setMaxScore(String maxScore) {
            MaxScore = maxScore;
        }

        public void setRatio(String ratio) {
            Ratio = ratio;
        }
    }

    /**
     * Coupon offered for the order; Price, Selected and Type are ints that read 0 when never set,
     * while CouponType is the string code read by getCouponTypeName.
     */
    public static class Coupon implements BaseModel, Serializable {

        public String Code;
        public int Selected;
        public int Price;
        public int Type;
        public String CouponType;
        public String Name;
        public String BatchId;
        public String StartDate;
        public String EndDate;
        public String Desc;

        public String getBatchId() {
            return BatchId;
        }

        public String getCode() {
            return Code;
        }

        public String getCouponType() {
            return CouponType;
        }

        /**
         * Maps the string code CouponType to a display label using TextUtils.equals, which accepts
         * a null CouponType without throwing. For example "0" gives 满减券, "1" gives 抵现券 and "2"
         * gives 折扣券; any other value, null included, falls to the last branch. The int field Type
         * is not consulted.
         */
        public String getCouponTypeName() {
            if (TextUtils.equals("0", CouponType)) {
                return "满减券";
            } else if (TextUtils.equals("1", CouponType)) {
                return "抵现券";
            } else if (TextUtils.equals("2", CouponType)) {
                return "折扣券";
            } else {
                // Every branch returns a literal, so this method never returns null.
                return "";
            }
        }

        public String getDesc() {
            return Desc;
        }

        public String getEndDate() {
            return EndDate;
        }

        public String getName() {
            return Name;
        }

        public int getPrice() {
            return Price;
        }

        public int getSelected() {
            return Selected;
        }

        public String getStartDate() {
            return StartDate;
        }

        public int getType() {
            return Type;
        }

        public void setBatchId(String batchId) {
            BatchId = batchId;
        }

        public void setCode(String code) {
            Code = code;
        }

        public void setCouponType(String couponType) {
            CouponType = couponType;
        }

        public void setDesc(String desc) {
            Desc = desc;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setPrice(int price) {
            Price = price;
        }

        public void setSelected(int selected) {
            Selected = selected;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public void setType(int type) {
            Type = type;
        }

    }

    /**
     * Promotion rule applied to the order, with HitSkuList holding the goods lines it matched.
     */
    public static class Rule implements BaseModel, Serializable {

        public String RuleId;
        public String Sequence;
        public String RuleType;
        public String RuleTypeName;
        public String RuleName;
        public String RuleDiscountPrice;
        public String RuleOpInfo;
        /**
         * An int kept as given; no method here interprets its values.
         */
        public int HitFlag;
        /**
         * Starts empty like the outer lists, so a rule with no matched goods still returns a list
         * unless a setter puts null in it.
         */
        public ArrayList<HitRule> HitSkuList = new ArrayList<>();
        /**
         * Starts true, so a rule reads as open until setOpen(false); the getter isOpen() and
         * setter setOpen follow the JavaBean pattern for a boolean property named open.
         */
        public boolean isOpen = true;

        public int getHitFlag() {
            return HitFlag;
        }

        public ArrayList<HitRule> getHitSkuList() {
            return HitSkuList;
        }

        public String getRuleDiscountPrice() {
            return RuleDiscountPrice;
        }

        public String getRuleId() {
            return RuleId;
        }

        public String getRuleName() {
            return RuleName;
        }

        public String getRuleOpInfo() {
            return RuleOpInfo;
        }

        public String getRuleType() {
            return RuleType;
        }

        public String getRuleTypeName() {
            return RuleTypeName;
        }

        public String getSequence() {
            return Sequence;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setHitFlag(int hitFlag) {
            HitFlag = hitFlag;
        }

        public void setHitSkuList(ArrayList<HitRule> hitSkuList) {
            HitSkuList = hitSkuList;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            RuleDiscountPrice = ruleDiscountPrice;
        }

        public void setRuleId(String ruleId) {
            RuleId = ruleId;
        }

        public void setRuleName(String ruleName) {
            RuleName = ruleName;
        }

        public void setRuleOpInfo(String ruleOpInfo) {
            RuleOpInfo = ruleOpInfo;
        }

        public void setRuleType(String ruleType) {
            RuleType = ruleType;
        }

        public void setRuleTypeName(String ruleTypeName) {
            RuleTypeName = ruleTypeName;
        }

        public void setSequence(String sequence) {
            Sequence = sequence;
        }

    }

    /**
     * A goods line matched by a Rule, carrying that line's own RuleDiscountPrice; its fields
     * overlap SkuListBean's, but the two types are not linked.
     */
    public static class HitRule implements BaseModel, Serializable {

        public String Sequence;
        public String GoodsCode;
        public String GoodsName;
        public String SaleAmount;
        public String ShouldPay;
        public String RuleDiscountPrice;

        public String getGoodsCode() {
            return GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public String getRuleDiscountPrice() {
            return RuleDiscountPrice;
        }

        public String getSaleAmount() {
            return SaleAmount;
        }

        public String getSequence() {
            return Sequence;
        }

        public String getShouldPay() {
            return ShouldPay;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setRuleDiscountPrice(String ruleDiscountPrice) {
            RuleDiscountPrice = ruleDiscountPrice;
        }

        public void setSaleAmount(String saleAmount) {
            SaleAmount = saleAmount;
        }

        public void setSequence(String sequence) {
            Sequence = sequence;
        }

        public void setShouldPay(String shouldPay) {
            ShouldPay = shouldPay;
        }
    }
}
