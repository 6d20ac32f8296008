/*
 * Models a nested response as plain mutable beans. The top object holds one ResultBean, which
 * holds two int totals and a list of RuleListBean. Each rule carries its own SkuList and a list of
 * StagesBean, and each stage holds another SkuList of the same SkuListBean type. A SkuListBean may
 * carry one RuleinfonewBean, whose two lists reuse element types nested in QueryShopCarResponse.
 * No call order is needed; a field absent from the source keeps its Java default (null, 0 or
 * false) unless an initialiser sets it, and only RuleinfonewBean's two list getters do more than
 * return a field.
 */
package com.quarinex.pos.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

/**
 * Every nested type also implements Serializable, so a fully populated tree can pass through Java
 * serialization as long as the QueryShopCarResponse element types it holds can too.
 */
public class PosGiftSaleResponse implements Serializable, BaseModel {

    /**
     * Stays null when the source has no result, so callers must check it before reaching into
     * RuleList.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable, BaseModel {

        /**
         * Both totals are int, so no fractional value can be held here; an absent total reads as
         * 0, which cannot be told apart from a real zero.
         */
        public int DiscountPrice;
        public int PayPrice;
        /**
         * May be null rather than empty when no rules were supplied.
         */
        public List<RuleListBean> RuleList;

        public int getDiscountPrice() {
            return DiscountPrice;
        }

        public int getPayPrice() {
            return PayPrice;
        }

        public List<RuleListBean> getRuleList() {
            return RuleList;
        }

        public void setDiscountPrice(int DiscountPrice) {
            this.DiscountPrice = DiscountPrice;
        }

        public void setPayPrice(int PayPrice) {
            this.PayPrice = PayPrice;
        }

        public void setRuleList(List<RuleListBean> RuleList) {
            this.RuleList = RuleList;
        }

        /**
         * One rule with its qualifying goods and its stages; the public fields and the accessors
         * refer to the same storage, so a write through either is seen by both.
         */
        public static class RuleListBean implements Serializable, BaseModel {
            /**
             * The accessors isSelect() and setSelect() act on this field, so the bean property
             * they form is named select, not isSelect; it starts false.
             */
            public boolean isSelect;
            /**
             * All int fields here default to 0 when absent, so a 0 in NeedAmount or NeedMoney
             * cannot show whether the value was sent.
             */
            public int GiftGrantAmt;
            public int GiftSendType;
            public int NeedAmount;
            public int NeedMoney;
            public int OrderStageValue;
            public int RuleId;
            public String RuleName;
            public int RulePrice;
            public int RuleType;
            public String RuleTypeName;
            public int StageMode;
            /**
             * SkuList and Stages are independent lists that may each be null; goods reached
             * through a stage are held in that stage's own SkuList, not in this one.
             */
            public List<SkuListBean> SkuList;
            public List<StagesBean> Stages;

            public int getGiftGrantAmt() {
                return GiftGrantAmt;
            }

            public int getGiftSendType() {
                return GiftSendType;
            }

            public int getNeedAmount() {
                return NeedAmount;
            }

            public int getNeedMoney() {
                return NeedMoney;
            }

            public int getOrderStageValue() {
                return OrderStageValue;
            }

            public int getRuleId() {
                return RuleId;
            }

            public String getRuleName() {
                return RuleName;
            }

            public int getRulePrice() {
                return RulePrice;
            }

            public int getRuleType() {
                return RuleType;
            }

            public String getRuleTypeName() {
                return RuleTypeName;
            }

            public List<SkuListBean> getSkuList() {
                return SkuList;
            }

            public int getStageMode() {
                return StageMode;
            }

            public List<StagesBean> getStages() {
                return Stages;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setGiftGrantAmt(int GiftGrantAmt) {
                this.GiftGrantAmt = GiftGrantAmt;
            }

            public void setGiftSendType(int GiftSendType) {
                this.GiftSendType = GiftSendType;
            }

            public void setNeedAmount(int NeedAmount) {
                this.NeedAmount = NeedAmount;
            }

            public void setNeedMoney(int NeedMoney) {
                this.NeedMoney = NeedMoney;
            }

            public void setOrderStageValue(int OrderStageValue) {
                this.OrderStageValue = OrderStageValue;
            }

            public void setRuleId(int RuleId) {
                this.RuleId = RuleId;
            }

            public void setRuleName(String RuleName) {
                this.RuleName = RuleName;
            }

            public void setRulePrice(int RulePrice) {
                this.RulePrice = RulePrice;
            }

            public void setRuleType(int RuleType) {
                this.RuleType = RuleType;
            }

            public void setRuleTypeName(String RuleTypeName) {
                this.RuleTypeName = RuleTypeName;
            }

            /**
             * The parameter is named select, not isSelect, so the plain assignment targets the
             * field without needing this.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setSkuList(List<SkuListBean> SkuList) {
                this.SkuList = SkuList;
            }

            public void setStageMode(int StageMode) {
                this.StageMode = StageMode;
            }

            public void setStages(List<StagesBean> Stages) {
                this.Stages = Stages;
            }

            /**
             * One line of goods; the server-side fields sit beside count, count2, KeepNumber and
             * canChangeNumber, which are held in the same object and can be set by callers.
             */
            public static class SkuListBean implements Serializable, BaseModel {

                /**
                 * Null unless set; holds a second record for the same goods with its own SkuId,
                 * Stage and StageMode values.
                 */
                public RuleinfonewBean ruleinfonewBean;
                public int Amount;
                public String GaseBarCode;
                public String GoodsCode;
                public String GoodsName;
                public String GoodsName2;
                public int OrderStageValue;
                public int Price;
                public int SendNum;
                /**
                 * A String here, while RuleinfonewBean.SkuId is a Long, so matching the two needs
                 * a conversion; a non-numeric string cannot be turned into that Long.
                 */
                public String SkuId;
                public String SpuId;
                /**
                 * Stage is an int here but a String in StagesBean, so linking a goods line to its
                 * stage also needs a conversion.
                 */
                public int Stage;
                public int StageMode;
                public int StageNum;
                public String ValidType;
                public int KeepNumber = 0;//当前可保留数量
                /**
                 * Has no initialiser, so it starts at 0 like the other counters until
                 * setCanChangeNumber is called.
                 */
                public int canChangeNumber;


                public int count;//选择数量
                public int count2;//赠送数量

                public int getAmount() {
                    return Amount;
                }

                public int getCanChangeNumber() {
                    return canChangeNumber;
                }

                public int getCount() {
                    return count;
                }

                public int getCount2() {
                    return count2;
                }

                public String getGaseBarCode() {
                    return GaseBarCode;
                }

                public String getGoodsCode() {
                    return GoodsCode;
                }

                public String getGoodsName() {
                    return GoodsName;
                }

                public String getGoodsName2() {
                    return GoodsName2;
                }

                public int getKeepNumber() {
                    return KeepNumber;
                }

                public int getOrderStageValue() {
                    return OrderStageValue;
                }

                public int getPrice() {
                    return Price;
                }

                public RuleinfonewBean getRuleinfonewBean() {
                    return ruleinfonewBean;
                }

                public int getSendNum() {
                    return SendNum;
                }

                public String getSkuId() {
                    return SkuId;
                }

                public String getSpuId() {
                    return SpuId;
                }

                public int getStage() {
                    return Stage;
                }

                public int getStageMode() {
                    return StageMode;
                }

                public int getStageNum() {
                    return StageNum;
                }

                public String getValidType() {
                    return ValidType;
                }

                public void setAmount(int Amount) {
                    this.Amount = Amount;
                }

                public void setCanChangeNumber(int canChangeNumber) {
                    this.canChangeNumber = canChangeNumber;
                }

                public void setCount(int count) {
                    this.count = count;
                }

                public void setCount2(int count2) {
                    this.count2 = count2;
                }

                public void setGaseBarCode(String GaseBarCode) {
                    this.GaseBarCode = GaseBarCode;
                }

                public void setGoodsCode(String GoodsCode) {
                    this.GoodsCode = GoodsCode;
                }

                public void setGoodsName(String GoodsName) {
                    this.GoodsName = GoodsName;
                }

                public void setGoodsName2(String GoodsName2) {
                    this.GoodsName2 = GoodsName2;
                }

                /**
                 * The parameter is lower-case while the field is upper-case, so the assignment
                 * reaches the field without this.
                 */
                public void setKeepNumber(int keepNumber) {
                    KeepNumber = keepNumber;
                }

                public void setOrderStageValue(int OrderStageValue) {
                    this.OrderStageValue = OrderStageValue;
                }

                public void setPrice(int Price) {
                    this.Price = Price;
                }

                public void setRuleinfonewBean(RuleinfonewBean ruleinfonewBean) {
                    this.ruleinfonewBean = ruleinfonewBean;
                }

                public void setSendNum(int SendNum) {
                    this.SendNum = SendNum;
                }

                public void setSkuId(String SkuId) {
                    this.SkuId = SkuId;
                }

                public void setSpuId(String SpuId) {
                    this.SpuId = SpuId;
                }

                public void setStage(int Stage) {
                    this.Stage = Stage;
                }

                public void setStageMode(int StageMode) {
                    this.StageMode = StageMode;
                }

                public void setStageNum(int StageNum) {
                    this.StageNum = StageNum;
                }

                public void setValidType(String ValidType) {
                    this.ValidType = ValidType;
                }

                public static class RuleinfonewBean implements Serializable, BaseModel {

                    public String ErpCode;
                    /**
                     * The explicit 0 matches the int default, so KeepNum reads 0 both when unset
                     * and when sent as 0.
                     */
                    public int KeepNum = 0;
                    public int OrderStageValue;
                    public int ReqNum;
                    public int RuleId;
                    /**
                     * Boxed Long, so it is null when absent; assigning getSkuId() to a long
                     * unboxes it and throws NullPointerException in that case.
                     */
                    public Long SkuId;
                    public String Spu;
                    public int Stage;
                    public int StageMode;
                    public int StageNum;
                    public int TotalNum;
                    public String TrademanId;
                    public String TrademanName;
                    /**
                     * Element types come from QueryShopCarResponse, so a change to those nested
                     * classes changes what this bean holds.
                     */
                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> BatchInfo;
                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean> ChildSkuInfo;

                    // Never returns null; an unset list reads as empty
                    @JSONField(name = "BatchInfo")
                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> getBatchInfo() {
                        // The empty list is a new instance on every call and is not stored, so
                        // items added to it are lost; use setBatchInfo to keep a list, and note
                        // that reading the public field directly still gives null.
                        return BatchInfo == null ? new ArrayList<>() : BatchInfo;
                    }

                    /**
                     * Same rule as getBatchInfo: while ChildSkuInfo is null each call hands out a
                     * fresh, unstored empty list.
                     */
                    @JSONField(name = "ChildSkuInfo")
                    public List<QueryShopCarResponse.SkuListBean.ChildInfoBean> getChildSkuInfo() {
                        return ChildSkuInfo == null ? new ArrayList<>() : ChildSkuInfo;
                    }

                    /**
                     * Without the name, fastjson would derive the key erpCode from the getter
                     * name; the annotation pins it to ErpCode, and the same holds for each getter
                     * below.
                     */
                    @JSONField(name = "ErpCode")
                    public String getErpCode() {
                        return ErpCode;
                    }

                    @JSONField(name = "KeepNum")
                    public int getKeepNum() {
                        return KeepNum;
                    }

                    @JSONField(name = "OrderStageValue")
                    public int getOrderStageValue() {
                        return OrderStageValue;
                    }

                    @JSONField(name = "ReqNum")
                    public int getReqNum() {
                        return ReqNum;
                    }

                    @JSONField(name = "RuleId")
                    public int getRuleId() {
                        return RuleId;
                    }

                    /**
                     * Returns the boxed value as is, so callers get null when no SkuId was set.
                     */
                    @JSONField(name = "SkuId")
                    public Long getSkuId() {
                        return SkuId;
                    }

                    @JSONField(name = "Spu")
                    public String getSpu() {
                        return Spu;
                    }

                    @JSONField(name = "Stage")
                    public int getStage() {
                        return Stage;
                    }

                    @JSONField(name = "StageMode")
                    public int getStageMode() {
                        return StageMode;
                    }

                    @JSONField(name = "StageNum")
                    public int getStageNum() {
                        return StageNum;
                    }

                    @JSONField(name = "TotalNum")
                    public int getTotalNum() {
                        return TotalNum;
                    }

                    @JSONField(name = "TrademanId")
                    public String getTrademanId() {
                        return TrademanId;
                    }

                    @JSONField(name = "TrademanName")
                    public String getTrademanName() {
                        return TrademanName;
                    }

                    /**
                     * Stores the list as given, null included; a null stored here reads back as an
                     * empty list through getBatchInfo but stays null in the field.
                     */
                    public void setBatchInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean.BatchInfoBean> BatchInfo) {
                        this.BatchInfo = BatchInfo;
                    }

                    public void setChildSkuInfo(List<QueryShopCarResponse.SkuListBean.ChildInfoBean> ChildSkuInfo) {
                        this.ChildSkuInfo = ChildSkuInfo;
                    }

                    public void setErpCode(String ErpCode) {
                        this.ErpCode = ErpCode;
                    }

                    public void setKeepNum(int KeepNum) {
                        this.KeepNum = KeepNum;
                    }

                    public void setOrderStageValue(int OrderStageValue) {
                        this.OrderStageValue = OrderStageValue;
                    }

                    public void setReqNum(int ReqNum) {
                        this.ReqNum = ReqNum;
                    }

                    public void setRuleId(int RuleId) {
                        this.RuleId = RuleId;
                    }

                    public void setSkuId(Long SkuId) {
                        this.SkuId = SkuId;
                    }

                    public void setSpu(String Spu) {
                        this.Spu = Spu;
                    }

                    public void setStage(int Stage) {
                        this.Stage = Stage;
                    }

                    public void setStageMode(int StageMode) {
                        this.StageMode = StageMode;
                    }

                    public void setStageNum(int StageNum) {
                        this.StageNum = StageNum;
                    }

                    public void setTotalNum(int TotalNum) {
                        this.TotalNum = TotalNum;
                    }

                    public void setTrademanId(String TrademanId) {
                        this.TrademanId = TrademanId;
                    }

                    public void setTrademanName(String TrademanName) {
                        this.TrademanName = TrademanName;
                    }
                }
            }

            /**
             * One stage of a rule, with its own limits, threshold and goods list.
             */
            public static class StagesBean implements Serializable, BaseModel {
                /**
                 * The explicit false matches the boolean default; the accessors isSelect() and
                 * setSelect() expose it as property select.
                 */
                public boolean isSelect = false;
                /**
                 * Kept as a String, so any count it holds must be parsed before use.
                 */
                public String dialogNumber;

                public String getDialogNumber() {
                    return dialogNumber;
                }

                /**
                 * LimitNum and LimitNumber are separate fields with separate accessors; setting
                 * one leaves the other unchanged.
                 */
                public int LimitNum;
                public int LimitNumber;
                public String Name;
                public int Num;
                public String Stage;
                /**
                 * A double, unlike the int amounts elsewhere in this tree, so comparing it with
                 * those needs a widening and can meet binary rounding.
                 */
                public double Threshold;
                /**
                 * May be null; holds the same SkuListBean type as RuleListBean.SkuList.
                 */
                public List<SkuListBean> SkuList;

                public int getLimitNum() {
                    return LimitNum;
                }

                public int getLimitNumber() {
                    return LimitNumber;
                }

                public String getName() {
                    return Name;
                }

                public int getNum() {
                    return Num;
                }

                public List<SkuListBean> getSkuList() {
                    return SkuList;
                }

                public String getStage() {
                    return Stage;
                }

                public double getThreshold() {
                    return Threshold;
                }

                public boolean isSelect() {
                    return isSelect;
                }

                public void setDialogNumber(String dialogNumber) {
                    this.dialogNumber = dialogNumber;
                }

                public void setLimitNum(int LimitNum) {
                    this.LimitNum = LimitNum;
                }

                public void setLimitNumber(int LimitNumber) {
                    this.LimitNumber = LimitNumber;
                }

                public void setName(String Name) {
                    this.Name = Name;
                }

                public void setNum(int Num) {
                    this.Num = Num;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public void setSkuList(List<SkuListBean> SkuList) {
                    this.SkuList = SkuList;
                }

                public void setStage(String Stage) {
                    this.Stage = Stage;
                }

                public void setThreshold(double Threshold) {
                    this.Threshold = Threshold;
                }

            }
        }
    }
}
