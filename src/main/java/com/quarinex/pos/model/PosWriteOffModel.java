/*
 * Holds a member's usable service packages: user identity fields plus a list of packages, each
 * with a list of consumable items and a list of recharge rules. Packages and items carry isSelect
 * flags, but nothing here resolves a selected entry; callers read the flags from the lists
 * themselves. Each item computes its consumption value from count and cardPrice, and its remaining
 * quantity from num and usedNum, with BigDecimal, so those string fields must hold numbers before
 * those methods are called. All types are Serializable.
 */
package com.quarinex.pos.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import base.BaseModel;

public class PosWriteOffModel implements BaseModel,Serializable{

    public String uid;
    public String userMobile;
    public String userName;
    /**
     * Null until set; getUsableList returns it as is.
     */
    public List<UsableListBean> usableList;

    public String getUid() {
        return uid;
    }

    public List<UsableListBean> getUsableList() {
        return usableList;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getUsableList.
     */
    public void setUsableList(List<UsableListBean> usableList) {
        this.usableList = usableList;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * One usable package; besides the descriptive strings it keeps remaining counts as ints, which
     * read 0 when never set.
     */
    public static class UsableListBean implements BaseModel,Serializable{

        public String buyType;
        public String createTime;
        public String id;
        public String oriRechargePrice;
        public String orderCode;
        public String orderLineNum;
        public String pkgCode;
        public String pkgDesc;
        public String pkgName;
        public String pkgType;
        public String realEndUseTime;
        public String realPrice;
        /**
         * An int here, while the other price fields of this bean are strings; setRechargePrice and
         * getRechargePrice keep that type.
         */
        public int rechargePrice;
        public String serviceId;
        public String skuPic;
        public String stkId;
        public String stkType;
        public String virtualOrderNo;
        /**
         * These three counts are ints that read 0 until set; nothing in this class derives them or
         * checks them against itemList.
         */
        public int skuSurplusNum;
        public int surplusGiveNum;
        public int surplusNum;
        /**
         * Items that can be consumed from this package, each with its own count and selection
         * flag.
         */
        public List<ItemListBean> itemList;
        /**
         * Recharge rules of this package; this RechargeListBean has no selection flag.
         */
        public List<RechargeListBean> rechargeList;

        /**
         * Defaults to false; only setSelect changes it.
         */
        public boolean isSelect;

        public String getBuyType() {
            return buyType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderLineNum() {
            return orderLineNum;
        }

        public String getOriRechargePrice() {
            return oriRechargePrice;
        }

        public String getPkgCode() {
            return pkgCode;
        }

        public String getPkgDesc() {
            return pkgDesc;
        }

        public String getPkgName() {
            return pkgName;
        }

        public String getPkgType() {
            return pkgType;
        }

        public String getRealEndUseTime() {
            return realEndUseTime;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public List<RechargeListBean> getRechargeList() {
            return rechargeList;
        }

        public int getRechargePrice() {
            return rechargePrice;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getSkuPic() {
            return skuPic;
        }

        public int getSkuSurplusNum() {
            return skuSurplusNum;
        }

        public String getStkId() {
            return stkId;
        }

        public String getStkType() {
            return stkType;
        }

        public int getSurplusGiveNum() {
            return surplusGiveNum;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public String getVirtualOrderNo() {
            return virtualOrderNo;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setBuyType(String buyType) {
            this.buyType = buyType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public void setOrderCode(String orderCode) {
            this.orderCode = orderCode;
        }

        public void setOrderLineNum(String orderLineNum) {
            this.orderLineNum = orderLineNum;
        }

        public void setOriRechargePrice(String oriRechargePrice) {
            this.oriRechargePrice = oriRechargePrice;
        }

        public void setPkgCode(String pkgCode) {
            this.pkgCode = pkgCode;
        }

        public void setPkgDesc(String pkgDesc) {
            this.pkgDesc = pkgDesc;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public void setRealEndUseTime(String realEndUseTime) {
            this.realEndUseTime = realEndUseTime;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public void setRechargeList(List<RechargeListBean> rechargeList) {
            this.rechargeList = rechargeList;
        }

        public void setRechargePrice(int rechargePrice) {
            this.rechargePrice = rechargePrice;
        }

        /**
         * Changes only this package's flag; the isSelect flags of the itemList entries are not
         * touched.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setSkuPic(String skuPic) {
            this.skuPic = skuPic;
        }

        public void setSkuSurplusNum(int skuSurplusNum) {
            this.skuSurplusNum = skuSurplusNum;
        }

        public void setStkId(String stkId) {
            this.stkId = stkId;
        }

        public void setStkType(String stkType) {
            this.stkType = stkType;
        }

        public void setSurplusGiveNum(int surplusGiveNum) {
            this.surplusGiveNum = surplusGiveNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public void setVirtualOrderNo(String virtualOrderNo) {
            this.virtualOrderNo = virtualOrderNo;
        }

        /**
         * One consumable item in a package. Quantities come in two forms: num is a string while
         * usedNum and unusedNum are ints, and getRemaining combines num and usedNum rather than
         * reading unusedNum.
         */
        public static class ItemListBean implements BaseModel,Serializable{

            public String buyType;
            /**
             * Per-use price as a string; getConsumption parses it, so it must be a numeric string
             * when that method runs.
             */
            public String cardPrice;
            public String id;
            public String itemCode;
            public String itemName;
            public String memServicePkgMasId;
            /**
             * Total quantity as a string, parsed by getRemaining.
             */
            public String num;
            public String orderCode;
            public String returnAmount;
            public String returnNum;
            public String saleMan;
            public String saleManId;
            public String skuType;
            public int unusedNum;
            public String useType;
            public String useTypeName;
            public int usedNum;

            /**
             * Used as the multiplier in getConsumption; starting at 1 means a fresh item counts
             * one use.
             */
            public int count = 1;//消耗次数
            public boolean isSelect;//选中

            public String getBuyType() {
                return buyType;
            }

            public String getCardPrice() {
                return cardPrice;
            }

            /**
             * 获取消耗金额
             */
            public int getConsumption(){
                // Multiplies count by cardPrice exactly, then intValue drops any fraction and
                // keeps only the low 32 bits of the integer part. Example: count 3 and cardPrice
                // "12.5" give 37.5, returned as 37. A null or non-numeric cardPrice makes the
                // BigDecimal constructor throw.
                return new BigDecimal(getCount()).multiply(new BigDecimal(getCardPrice())).intValue();
            }

            public int getCount() {
                return count;
            }

            public String getId() {
                return id;
            }

            public String getItemCode() {
                return itemCode;
            }

            public String getItemName() {
                return itemName;
            }

            public String getMemServicePkgMasId() {
                return memServicePkgMasId;
            }

            public String getNum() {
                return num;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getRemaining() {
                // Subtracts usedNum from the parsed num and returns the result as a plain string;
                // a null or non-numeric num makes the BigDecimal constructor throw. Example: num
                // "10" and usedNum 3 give "7", num "2.5" and usedNum 1 give "1.5", and usedNum
                // above num gives a negative string such as "-1".
                return new BigDecimal(getNum()).subtract(new BigDecimal(getUsedNum())).toPlainString();
            }

            public String getReturnAmount() {
                return returnAmount;
            }

            public String getReturnNum() {
                return returnNum;
            }

            public String getSaleMan() {
                return saleMan;
            }

            public String getSaleManId() {
                return saleManId;
            }

            public String getSkuType() {
                return skuType;
            }

            /**
             * Returned as stored; it is not recomputed from num or usedNum.
             */
            public int getUnusedNum() {
                return unusedNum;
            }

            public String getUseType() {
                return useType;
            }

            public String getUseTypeName() {
                return useTypeName;
            }

            public int getUsedNum() {
                return usedNum;
            }

            public boolean isSelect() {
                return isSelect;
            }

            public void setBuyType(String buyType) {
                this.buyType = buyType;
            }

            public void setCardPrice(String cardPrice) {
                this.cardPrice = cardPrice;
            }

            /**
             * No bound is applied, so whatever is set here goes straight into getConsumption.
             */
            public void setCount(int count) {
                this.count = count;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setItemCode(String itemCode) {
                this.itemCode = itemCode;
            }

            public void setItemName(String itemName) {
                this.itemName = itemName;
            }

            public void setMemServicePkgMasId(String memServicePkgMasId) {
                this.memServicePkgMasId = memServicePkgMasId;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public void setOrderCode(String orderCode) {
                this.orderCode = orderCode;
            }

            public void setReturnAmount(String returnAmount) {
                this.returnAmount = returnAmount;
            }

            public void setReturnNum(String returnNum) {
                this.returnNum = returnNum;
            }

            public void setSaleMan(String saleMan) {
                this.saleMan = saleMan;
            }

            public void setSaleManId(String saleManId) {
                this.saleManId = saleManId;
            }

            /**
             * Changes only this item's flag; nothing in this class reads it.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public void setSkuType(String skuType) {
                this.skuType = skuType;
            }

            public void setUnusedNum(int unusedNum) {
                this.unusedNum = unusedNum;
            }

            public void setUseType(String useType) {
                this.useType = useType;
            }

            public void setUseTypeName(String useTypeName) {
                this.useTypeName = useTypeName;
            }

            /**
             * Feeds getRemaining; unusedNum is stored separately and does not change when this
             * does.
             */
            public void setUsedNum(int usedNum) {
                this.usedNum = usedNum;
            }
        }

        /**
         * Recharge rule attached to a usable package: price, time and id strings plus
         * servicePkgMasId. It has no selection flag or sales person, unlike the rule type of the
         * same name in PosRechargeModel, so the two are distinct types and cannot be used in place
         * of each other.
         */
        public static class RechargeListBean implements BaseModel,Serializable{

            public String givePrice;
            public String giveTime;
            public String id;
            public String renewPrice;
            public String servicePkgMasId;

            public String getGivePrice() {
                return givePrice;
            }

            public String getGiveTime() {
                return giveTime;
            }

            public String getId() {
                return id;
            }

            public String getRenewPrice() {
                return renewPrice;
            }

            public String getServicePkgMasId() {
                return servicePkgMasId;
            }

            public void setGivePrice(String givePrice) {
                this.givePrice = givePrice;
            }

            public void setGiveTime(String giveTime) {
                this.giveTime = giveTime;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setRenewPrice(String renewPrice) {
                this.renewPrice = renewPrice;
            }

            public void setServicePkgMasId(String servicePkgMasId) {
                this.servicePkgMasId = servicePkgMasId;
            }
        }
    }
}
