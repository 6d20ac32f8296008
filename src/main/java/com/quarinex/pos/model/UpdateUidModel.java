/*
 * Holds a sale's totals and its per-line item list as plain mutable data: the outer object carries
 * whole-order numbers and a list of nested line objects, each with its own prices, quantities and
 * descriptive text. Every field is public and also has a getter and setter that read or assign it
 * directly with no checks, so code may use either path and both touch the same state. Nothing here
 * computes or cross-checks values; for example TotalNum is not derived from SkuList, so whoever
 * fills the object must keep any totals consistent.
 */
package com.quarinex.pos.model;

import java.util.List;

import base.BaseModel;

public class UpdateUidModel implements BaseModel {

    /**
     * All int fields start at 0 and reference fields at null until set, and no constructor assigns
     * them, so an unset total reads as 0 rather than as missing.
     */
    public int DiscountPrice;
    public int RealPay;
    public String Remark;
    public int Source;
    public int TotalNum;
    public int TotalPrice;
    /**
     * This lower-case scoreflag and the one in SkuListBean are separate fields; setting one never
     * changes the other.
     */
    public int scoreflag;
    /**
     * Holds the list passed to setSkuList itself, not a copy, so later changes to that list still
     * show through getSkuList; null is stored as given.
     */
    public List<SkuListBean> SkuList;

    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public int getRealPay() {
        return RealPay;
    }

    public String getRemark() {
        return Remark;
    }

    public int getScoreflag() {
        return scoreflag;
    }

    public List<SkuListBean> getSkuList() {
        return SkuList;
    }

    public int getSource() {
        return Source;
    }

    public int getTotalNum() {
        return TotalNum;
    }

    public int getTotalPrice() {
        return TotalPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        DiscountPrice = discountPrice;
    }

    public void setRealPay(int realPay) {
        RealPay = realPay;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    /**
     * The this. prefix is needed because the parameter has the same name as the field; without it
     * the assignment would only set the parameter and the field would stay unchanged.
     */
    public void setScoreflag(int scoreflag) {
        this.scoreflag = scoreflag;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        SkuList = skuList;
    }

    public void setSource(int source) {
        Source = source;
    }

    public void setTotalNum(int totalNum) {
        TotalNum = totalNum;
    }

    public void setTotalPrice(int totalPrice) {
        TotalPrice = totalPrice;
    }

    /**
     * One line of the sale, nested statically so it can be created without an outer UpdateUidModel
     * and held in any list.
     */
    public static class SkuListBean implements BaseModel {

        public String BaseBarCode;
        /**
         * BatchInfo, ChildInfo and PromotionFlag are typed Object, so a reader must check the
         * runtime type before casting; whatever is assigned is stored unchanged.
         */
        public Object BatchInfo;
        public String BatchPricePoint;
        public Object ChildInfo;
        public String GoodsCode;
        public String GoodsName;
        public int GoodsType;
        public String GoodsUrl;
        public int HandRebate;
        public int HandRebateType;
        public int LineRebate4Show;
        public int MeterageType;
        public int PmPrice;
        public Object PromotionFlag;
        public int ReviseNum;
        public int RevisePrice;
        public int SaleAmount;
        public int SalePrice;
        public int Sequence;
        public int ShouldPay;
        public String TrademanId;
        public String TrademanName;
        public int ValidType;
        /**
         * Weight is kept as a String, unlike the int quantity and price fields, so no numeric
         * parsing or range check happens here.
         */
        public String Weight;
        public int scoreflag;

        /**
         * The accessors below follow the outer class's pattern: each getter returns its field as
         * is and each setter overwrites it with no validation, so null strings and negative
         * numbers are accepted.
         */
        public String getBaseBarCode() {
            return BaseBarCode;
        }

        public Object getBatchInfo() {
            return BatchInfo;
        }

        public String getBatchPricePoint() {
            return BatchPricePoint;
        }

        public Object getChildInfo() {
            return ChildInfo;
        }

        public String getGoodsCode() {
            return GoodsCode;
        }

        public String getGoodsName() {
            return GoodsName;
        }

        public int getGoodsType() {
            return GoodsType;
        }

        public String getGoodsUrl() {
            return GoodsUrl;
        }

        public int getHandRebate() {
            return HandRebate;
        }

        public int getHandRebateType() {
            return HandRebateType;
        }

        public int getLineRebate4Show() {
            return LineRebate4Show;
        }

        public int getMeterageType() {
            return MeterageType;
        }

        public int getPmPrice() {
            return PmPrice;
        }

        public Object getPromotionFlag() {
            return PromotionFlag;
        }

        public int getReviseNum() {
            return ReviseNum;
        }

        public int getRevisePrice() {
            return RevisePrice;
        }

        public int getSaleAmount() {
            return SaleAmount;
        }

        public int getSalePrice() {
            return SalePrice;
        }

        public int getScoreflag() {
            return scoreflag;
        }

        public int getSequence() {
            return Sequence;
        }

        public int getShouldPay() {
            return ShouldPay;
        }

        public String getTrademanId() {
            return TrademanId;
        }

        public String getTrademanName() {
            return TrademanName;
        }

        public int getValidType() {
            return ValidType;
        }

        public String getWeight() {
            return Weight;
        }

        public void setBaseBarCode(String baseBarCode) {
            BaseBarCode = baseBarCode;
        }

        public void setBatchInfo(Object batchInfo) {
            BatchInfo = batchInfo;
        }

        public void setBatchPricePoint(String batchPricePoint) {
            BatchPricePoint = batchPricePoint;
        }

        public void setChildInfo(Object childInfo) {
            ChildInfo = childInfo;
        }

        public void setGoodsCode(String goodsCode) {
            GoodsCode = goodsCode;
        }

        public void setGoodsName(String goodsName) {
            GoodsName = goodsName;
        }

        public void setGoodsType(int goodsType) {
            GoodsType = goodsType;
        }

        public void setGoodsUrl(String goodsUrl) {
            GoodsUrl = goodsUrl;
        }

        public void setHandRebate(int handRebate) {
            HandRebate = handRebate;
        }

        public void setHandRebateType(int handRebateType) {
            HandRebateType = handRebateType;
        }

        public void setLineRebate4Show(int lineRebate4Show) {
            LineRebate4Show = lineRebate4Show;
        }

        public void setMeterageType(int meterageType) {
            MeterageType = meterageType;
        }

        public void setPmPrice(int pmPrice) {
            PmPrice = pmPrice;
        }

        public void setPromotionFlag(Object promotionFlag) {
            PromotionFlag = promotionFlag;
        }

        public void setReviseNum(int reviseNum) {
            ReviseNum = reviseNum;
        }

        public void setRevisePrice(int revisePrice) {
            RevisePrice = revisePrice;
        }

        public void setSaleAmount(int saleAmount) {
            SaleAmount = saleAmount;
        }

        public void setSalePrice(int salePrice) {
            SalePrice = salePrice;
        }

        /**
         * As in the outer class, this. keeps the same-named parameter from shadowing the field.
         */
        public void setScoreflag(int scoreflag) {
            this.scoreflag = scoreflag;
        }

        public void setSequence(int sequence) {
            Sequence = sequence;
        }

        public void setShouldPay(int shouldPay) {
            ShouldPay = shouldPay;
        }

        public void setTrademanId(String trademanId) {
            TrademanId = trademanId;
        }

        public void setTrademanName(String trademanName) {
            TrademanName = trademanName;
        }

        public void setValidType(int validType) {
            ValidType = validType;
        }

        public void setWeight(String weight) {
            Weight = weight;
        }
    }
}
