/*
 * Holds a shopping-cart query result as plain data: totals and flags at the top, a list of
 * SkuListBean lines, and under each line optional ChildInfoBean entries that each hold their own
 * BatchInfoBean list. No method computes anything. Every getter returns its field and every setter
 * assigns it, so the public fields and the accessors are two views of the same storage. All four
 * types implement Serializable and BaseModel. Field names double as the JSON keys a reflective
 * mapper such as Gson fills, except where @SerializedName states the key.
 */
package com.quarinex.pos.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import base.BaseModel;

/**
 * Java serialization of an instance walks SkuList and every nested bean, so each nested type must
 * stay Serializable or writeObject throws NotSerializableException. With no serialVersionUID
 * declared, adding or renaming a field changes the computed one, and previously serialized forms
 * stop reading back.
 */
public class QueryShopCarResponse implements Serializable, BaseModel {

    /**
     * The totals are int, so an absent JSON key leaves 0, which cannot be told apart from a 0 that
     * was sent. Under Gson, a JSON number beyond 2147483647 fails with a JsonSyntaxException
     * instead of being stored. Nothing in this class fixes the unit of these amounts.
     */
    public int DiscountPrice;
    public int RealPay;
    public int Source;
    public int TotalPrice;
    /**
     * Lower-case unlike its neighbours, so the key it reads is exactly scoreflag. A field of the
     * same name sits on each SkuListBean, and the two are read independently of each other.
     */
    public int scoreflag;
    public int TotalNum;
    /**
     * Null, not an empty list, when the response has no SkuList key, so code iterating it needs a
     * null check first.
     */
    public List<SkuListBean> SkuList;


    public int getDiscountPrice() {
        return DiscountPrice;
    }

    public int getRealPay() {
        return RealPay;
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

    public void setScoreflag(int scoreflag) {
        this.scoreflag = scoreflag;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes to that list show
     * through getSkuList.
     */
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
     * One cart line. Weight, koulv, yijia and BatchPricePoint are strings while the prices are
     * int, so any conversion between text and numbers happens outside this class.
     */
    public static class SkuListBean implements Serializable, BaseModel {

        public String BaseBarCode;
        public String GoodsCode;
        public String GoodsName;
        public String Weight;
        public String SpuId;
        public String koulv;
        public String yijia;
        public String GoodsUrl;
        public String TrademanId;
        public String TrademanName;
        /**
         * The only long among the amounts, so it can hold values past the int range that SalePrice
         * or SaleAmount cannot.
         */
        public long ShouldPay;

        public String BatchPricePoint;
        public int GoodsType;
        public int Sequence;
        public int count;
        public int SalePrice;
        public int SaleAmount;
        public int ReviseNum;
        public int RevisePrice;
        public int PmPrice;
        public int state;
        public int MeterageType;
        public int ValidType;
        public int scoreflag;
        public int HandRebate;//手工折扣
        public int HandRebateType;//手工折扣类型
        public int SaleAmount2;
        public int LineRebate4Show;


        /**
         * Typed String to String, so a JSON object whose values are nested objects or arrays will
         * not map into it. Under Gson, number values are turned into their text form.
         */
        public Map<String, String> Spec;
        public List<String> PromotionFlag;


        /**
         * Uses the batch type nested under ChildInfoBean, so batches attached to a whole line and
         * batches attached to each child share one shape: BatchNo plus Num.
         */
        public List<ChildInfoBean.BatchInfoBean> BatchInfo;
        /**
         * Each child repeats GoodsCode, GoodsName, MeterageType, BatchInfo, ValidType and Weight
         * under the same JSON keys as the line. They are read into the X-suffixed fields of
         * ChildInfoBean, so line-level and child-level values never overwrite each other.
         */
        public List<ChildInfoBean> ChildInfo;

        public String getBaseBarCode() {
            return BaseBarCode;
        }

        public List<ChildInfoBean.BatchInfoBean> getBatchInfo() {
            return BatchInfo;
        }

        public String getBatchPricePoint() {
            return BatchPricePoint;
        }

        public List<ChildInfoBean> getChildInfo() {
            return ChildInfo;
        }

        public int getCount() {
            return count;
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

        public String getKoulv() {
            return koulv;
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

        public List<String> getPromotionFlag() {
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

        public int getSaleAmount2() {
            return SaleAmount2;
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

        public long getShouldPay() {
            return ShouldPay;
        }

        public Map<String, String> getSpec() {
            return Spec;
        }

        public String getSpuId() {
            return SpuId;
        }

        public int getState() {
            return state;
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

        public String getYijia() {
            return yijia;
        }

        public void setBaseBarCode(String baseBarCode) {
            BaseBarCode = baseBarCode;
        }

        /**
         * Like setSkuList, keeps the given list reference rather than copying it.
         */
        public void setBatchInfo(List<ChildInfoBean.BatchInfoBean> batchInfo) {
            BatchInfo = batchInfo;
        }

        public void setBatchPricePoint(String batchPricePoint) {
            BatchPricePoint = batchPricePoint;
        }

        public void setChildInfo(List<ChildInfoBean> childInfo) {
            ChildInfo = childInfo;
        }

        public void setCount(int count) {
            this.count = count;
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

        public void setKoulv(String koulv) {
            this.koulv = koulv;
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

        public void setPromotionFlag(List<String> promotionFlag) {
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

        public void setSaleAmount2(int saleAmount2) {
            SaleAmount2 = saleAmount2;
        }

        public void setSalePrice(int salePrice) {
            SalePrice = salePrice;
        }

        public void setScoreflag(int scoreflag) {
            this.scoreflag = scoreflag;
        }

        public void setSequence(int sequence) {
            Sequence = sequence;
        }

        public void setShouldPay(long shouldPay) {
            ShouldPay = shouldPay;
        }

        public void setSpec(Map<String, String> spec) {
            Spec = spec;
        }

        public void setSpuId(String spuId) {
            SpuId = spuId;
        }

        public void setState(int state) {
            this.state = state;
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

        public void setYijia(String yijia) {
            this.yijia = yijia;
        }

        public static class ChildInfoBean implements Serializable, BaseModel {

            public int Amount;
            @SerializedName("GoodsCode")
            public String GoodsCodeX;
            @SerializedName("GoodsName")
            public String GoodsNameX;
            @SerializedName("MeterageType")
            public int MeterageTypeX;
            @SerializedName("BatchInfo")
            public List<BatchInfoBean> BatchInfoX;
            @SerializedName("ValidType")
            public int ValidTypeX;
            @SerializedName("Weight")
            public String WeightX;


            public int getAmount() {
                return Amount;
            }

            public List<BatchInfoBean> getBatchInfoX() {
                return BatchInfoX;
            }

            public String getGoodsCodeX() {
                return GoodsCodeX;
            }

            public String getGoodsNameX() {
                return GoodsNameX;
            }

            public int getMeterageTypeX() {
                return MeterageTypeX;
            }

            public int getValidTypeX() {
                return ValidTypeX;
            }

            public String getWeightX() {
                return WeightX;
            }

            public void setAmount(int amount) {
                Amount = amount;
            }

            public void setBatchInfoX(List<BatchInfoBean> batchInfoX) {
                BatchInfoX = batchInfoX;
            }

            public void setGoodsCodeX(String goodsCodeX) {
                GoodsCodeX = goodsCodeX;
            }

            public void setGoodsNameX(String goodsNameX) {
                GoodsNameX = goodsNameX;
            }

            public void setMeterageTypeX(int meterageTypeX) {
                MeterageTypeX = meterageTypeX;
            }

            public void setValidTypeX(int validTypeX) {
                ValidTypeX = validTypeX;
            }

            public void setWeightX(String weightX) {
                WeightX = weightX;
            }

            /**
             * A batch number paired with its quantity. Num is an int, so it reads as 0 when the
             * key is absent.
             */
            public static class BatchInfoBean implements Serializable, BaseModel {
                public String BatchNo;
                public int Num;

                public String getBatchNo() {
                    return BatchNo;
                }

                public int getNum() {
                    return Num;
                }

                public void setBatchNo(String batchNo) {
                    BatchNo = batchNo;
                }

                public void setNum(int num) {
                    Num = num;
                }
            }
        }

    }

}
