/*
 * Models one product line of an after-sale order with its batches, promotions and child items, and
 * derives display and counting values from them. getItemTitle appends attribute values parsed from
 * itemAttr to the title; getReturnNum sums the chosen batch quantities for lines with batch data
 * and otherwise returns the stored returnNum; isShow hides type 2 and 7 lines that carry an
 * activity rule; isSubItemListBatch checks only the first child for batches. The select flag and
 * addBatchInfoList hold the return choices, so they must be filled before getReturnNum reflects
 * what is being returned.
 */
package com.quarinex.pos.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import base.BaseModel;

/**
 * 售后商品信息
 */
public class AfterSaleProductInfo implements BaseModel, Serializable {

    public String productCode;// 零售code
    public int refundNum;// 本次退货数量
    public String shopAssistantID;// 导购员工 ID
    public String shopAssistantName;// 导购名字
    public String itemTitle;
    public String skuId;// sku 标识
    public String itemPicURL;// 商品图片
    public String itemSoldPrice;// 商品金额，
    public String itemOriginPrice;// 商品原价
    public String itemAttr;// 商品属性名称和属性值属性名称_属性值名称 多个之间|分割  手持小苹果_颜色
    public String localProductCode;// 供应商条码
    public int itemType;// 1，普通商品 2，主商品 3，子商品 4，赠品 5，SVIP服务 6.内购组合商品中的子商品
    /**
     * A long here, while SubItemInfo.tradeId is a String.
     */
    public long tradeId;// 商品唯一id 退货提交时需要
    public int tradeNum;// 本次购买数量
    public int depositTradeNum; // 可享受定金抵扣的数量
    public String tradeTotalFee;// 商品小计 =销售价 * 数量
    public String tradeTotalPayment; //结算时显示，参与运费补差计算的商品总价 = 商品小计 - 券优惠 - 整单优惠的分摊

    // 用于数量的统计
    public int returnNum;// 由前端计算得
    public String tradeDiscountPayment;// 整单优惠的价格
    public String tradeCouponPayment;// 券优惠的价格
    public String totalPayment; // 实付价格

    /**
     * A non-empty itemBatchInfo is what makes getReturnNum switch to summing addBatchInfoList; the
     * isBatchItem flag is not consulted there.
     */
    public ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();// 批次商品信息
    /**
     * Holds the batches chosen for return; each entry's number adds into getReturnNum when
     * itemBatchInfo is non-empty.
     */
    public ArrayList<AddBatchInfo> addBatchInfoList = new ArrayList<>();// 退货商品的批次实体

    public ArrayList<ActiveInfo> activeInfoList = new ArrayList<>(); // 活动信息 长度大于1，且上一级,下一级也都是活动商品时，说明该商品是一级活动。且是最大的所有活动商品。
    public ArrayList<SubItemInfo> subItemList = new ArrayList<>();// 子商品集合

    public boolean select = false;// 是否被选中，是否是要退货的商品，true的话是
    /**
     * isBatchItem() compares this to 1, so any other value, the default 0 included, reads as not a
     * batch item.
     */
    public int isBatchItem;// 是否是批次商品，1为批次商品
    public int bindId;//  主体id
    public int bindSeq;// 商品序号

    public ArrayList<ActiveInfo> getActiveInfoList() {
        return activeInfoList;
    }

    public ArrayList<AddBatchInfo> getAddBatchInfoList() {
        return addBatchInfoList;
    }

    public int getBindId() {
        return bindId;
    }

    public int getBindSeq() {
        return bindSeq;
    }

    public int getDepositTradeNum() {
        return depositTradeNum;
    }

    public int getIsBatchItem() {
        return isBatchItem;
    }

    public String getItemAttr() {
        return itemAttr;
    }

    public ArrayList<BatchInfo> getItemBatchInfo() {
        return itemBatchInfo;
    }

    public String getItemOriginPrice() {
        return itemOriginPrice;
    }

    public String getItemPicURL() {
        return itemPicURL;
    }

    public String getItemSoldPrice() {
        return itemSoldPrice;
    }

    /**
     * Builds the shown title by appending attribute values to itemTitle with no separator:
     * itemAttr is split on '|', each part on '_', and the piece after the first '_' is appended.
     * For example, title "Cup" with itemAttr "Color_Red|Size_Large" yields "CupRedLarge". With an
     * empty itemAttr the bare title is returned; with a null itemTitle but attributes present,
     * string concatenation turns null into the text "null" before the values.
     */
    public String getItemTitle() {
        String result = this.itemTitle;
        if (!TextUtils.isEmpty(this.itemAttr)) {
            // split takes a regex, so the pipe must be escaped; an unescaped "|" matches the empty
            // string and would split between every character.
            String[] arr = this.itemAttr.split("\\|");
            // An itemAttr made only of '|' characters splits to an empty array, since split drops
            // trailing empty strings, so nothing is appended.
            if (arr.length > 0) {
                for (String itemAttr : arr) {
                    String[] arrInfo = itemAttr.split("_");
                    // A part without '_' gives one piece and is skipped; with several underscores
                    // only the text between the first and second one is used, so "Size_X_L"
                    // appends "X".
                    if (arrInfo.length > 1) {
                        result += arrInfo[1];
                    }
                }
            }
        }
        return result;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLocalProductCode() {
        return localProductCode;
    }

    public String getProductCode() {
        return productCode;
    }

    public int getRefundNum() {
        return refundNum;
    }

    /**
     * For lines with batch data the result is the sum of number over addBatchInfoList, whatever
     * returnNum holds: batches chosen with 2 and 3 give 5, and none chosen, or a null list, gives
     * 0. Lines with a null or empty itemBatchInfo return the stored returnNum unchanged.
     */
    public int getReturnNum() {
        if (this.itemBatchInfo != null && !this.itemBatchInfo.isEmpty()) {
            int num = 0;
            if (this.addBatchInfoList != null && !this.addBatchInfoList.isEmpty()) {
                for (AddBatchInfo info : this.addBatchInfoList) {
                    num += info.getNumber();
                }
            }
            return num;
        }
        return this.returnNum;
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

    public ArrayList<SubItemInfo> getSubItemList() {
        return subItemList;
    }

    public String getTotalPayment() {
        return totalPayment;
    }

    public String getTradeCouponPayment() {
        return tradeCouponPayment;
    }

    public String getTradeDiscountPayment() {
        return tradeDiscountPayment;
    }

    public long getTradeId() {
        return tradeId;
    }

    public int getTradeNum() {
        return tradeNum;
    }

    public String getTradeTotalFee() {
        return tradeTotalFee;
    }

    public String getTradeTotalPayment() {
        return tradeTotalPayment;
    }

    /**
     * Derived only from isBatchItem == 1; getReturnNum does not use this check and looks at
     * itemBatchInfo instead.
     */
    public boolean isBatchItem() {
        return getIsBatchItem() == 1;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Hides a line only when its itemType is 2 or 7 and at least one activeInfoList entry has a
     * non-empty activeRule. Null entries and a null list are passed over, and any other item type
     * is always shown; for example, a type 2 line whose single activity has a blank rule stays
     * visible.
     */
    public boolean isShow() {
        if ((this.itemType == 2) || (this.itemType == 7)) {
            // 有活动描述的商品不显示
            for (int index = 0; activeInfoList != null && index < activeInfoList.size(); index++) {
                ActiveInfo temp = activeInfoList.get(index);
                if (temp != null && !TextUtils.isEmpty(temp.getActiveRule())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns true only when the first child has a non-empty itemBatchInfo, so a list whose first
     * child lacks batches gives false even if later children have them; a null or empty
     * subItemList gives false.
     */
    public boolean isSubItemListBatch() {
        if (this.subItemList == null) {
            return false;
        } else {
            boolean result = false;
            // 只看第一个子商品
            Iterator<SubItemInfo> iterator = this.subItemList.iterator();
            if (iterator.hasNext()) {
                SubItemInfo info = iterator.next();
                // A null first element gives false rather than throwing.
                result = info != null && info.getItemBatchInfo() != null && !info.getItemBatchInfo().isEmpty();
            }
            return result;
        }
    }

    public void setActiveInfoList(ArrayList<ActiveInfo> activeInfoList) {
        this.activeInfoList = activeInfoList;
    }

    /**
     * Replacing this list changes the sum getReturnNum reports for lines with batch data; a null
     * list counts as zero.
     */
    public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
        this.addBatchInfoList = addBatchInfoList;
    }

    public void setBindId(int bindId) {
        this.bindId = bindId;
    }

    public void setBindSeq(int bindSeq) {
        this.bindSeq = bindSeq;
    }

    public void setDepositTradeNum(int depositTradeNum) {
        this.depositTradeNum = depositTradeNum;
    }

    public void setIsBatchItem(int isBatchItem) {
        this.isBatchItem = isBatchItem;
    }

    /**
     * Changing this changes what getItemTitle returns even though itemTitle itself is untouched.
     */
    public void setItemAttr(String itemAttr) {
        this.itemAttr = itemAttr;
    }

    /**
     * Setting null or an empty list makes getReturnNum go back to the stored returnNum.
     */
    public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
        this.itemBatchInfo = itemBatchInfo;
    }

    public void setItemOriginPrice(String itemOriginPrice) {
        this.itemOriginPrice = itemOriginPrice;
    }

    public void setItemPicURL(String itemPicURL) {
        this.itemPicURL = itemPicURL;
    }

    public void setItemSoldPrice(String itemSoldPrice) {
        this.itemSoldPrice = itemSoldPrice;
    }

    /**
     * Stores the bare title; getItemTitle still appends the attribute values to it.
     */
    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLocalProductCode(String localProductCode) {
        this.localProductCode = localProductCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    /**
     * Has no effect on getReturnNum while itemBatchInfo is non-empty.
     */
    public void setReturnNum(int returnNum) {
        this.returnNum = returnNum;
    }

    public void setSelect(boolean select) {
        this.select = select;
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

    public void setSubItemList(ArrayList<SubItemInfo> subItemList) {
        this.subItemList = subItemList;
    }

    public void setTotalPayment(String totalPayment) {
        this.totalPayment = totalPayment;
    }

    public void setTradeCouponPayment(String tradeCouponPayment) {
        this.tradeCouponPayment = tradeCouponPayment;
    }

    public void setTradeDiscountPayment(String tradeDiscountPayment) {
        this.tradeDiscountPayment = tradeDiscountPayment;
    }

    public void setTradeId(long tradeId) {
        this.tradeId = tradeId;
    }

    public void setTradeNum(int tradeNum) {
        this.tradeNum = tradeNum;
    }

    public void setTradeTotalFee(String tradeTotalFee) {
        this.tradeTotalFee = tradeTotalFee;
    }

    public void setTradeTotalPayment(String tradeTotalPayment) {
        this.tradeTotalPayment = tradeTotalPayment;
    }

    /**
     * One promotion attached to a line; isShow reads only its activeRule.
     */
    public static class ActiveInfo implements BaseModel, Serializable {
        public String activeRule;// 活动描述

        public String activeType;// 活动代码

        public String getActiveRule() {
            return activeRule;
        }

        public String getActiveType() {
            return activeType;
        }

        public void setActiveRule(String activeRule) {
            this.activeRule = activeRule;
        }

        public void setActiveType(String activeType) {
            this.activeType = activeType;
        }
    }

    /**
     * An entry of subItemList. Several of its fields differ in type from the outer class:
     * itemOriginPrice, itemSoldPrice, tradeCouponPayment and tradeTotalPayment are ints here but
     * Strings there, and tradeId is a String here but a long there, so values copied between the
     * two need conversion.
     */
    public static class SubItemInfo implements BaseModel, Serializable {

        /**
         * Starts null, unlike the two batch lists below, which start empty.
         */
        public List<ActiveInfo> activeInfoList;  // 如：满减 折扣等
        public ArrayList<AddBatchInfo> addBatchInfoList = new ArrayList<>();// 退货时用
        public ArrayList<BatchInfo> itemBatchInfo = new ArrayList<>();// 批次商品信息
        public int itemOriginPrice;// 商品原价 ，单位为分
        public String itemPicURL;// 商品图片
        public int itemSoldPrice; // 商品售价
        public String itemTitle;// 商品名称
        /**
         * A String here but an int on the outer class, so code checking a child's type compares
         * text such as "2" rather than a number.
         */
        public String itemType;// 1，普通商品 2，主商品 3，子商品 4，赠品 5，SVIP服务 6.内购组合商品中的子商品
        public String productCode;// 零售code
        public String localProductCode;// 供应商条码
        public int returnNum;// 由前端计算得
        public int refundNum;
        public String shopAssistantID;// 导购员工 ID
        public String shopAssistantName;// 导购名字
        public String skuId;// sku 标识
        public String totalPayment; // 优惠后的 整单价格
        public int tradeCouponPayment;// 券优惠后的 实际支付
        public String tradeDiscountPayment;// 整单优惠后的 实际支付
        public String tradeId;
        public int tradeNum;// 销售数量
        public String tradeTotalFee;// 优惠前的 总单价
        public int tradeTotalPayment; // 优惠后的 总单价
        public int depositTradeNum;// 享受定金抵扣 的数量

        public List<ActiveInfo> getActiveInfoList() {
            return activeInfoList;
        }

        public ArrayList<AddBatchInfo> getAddBatchInfoList() {
            return addBatchInfoList;
        }

        public int getDepositTradeNum() {
            return depositTradeNum;
        }

        public ArrayList<BatchInfo> getItemBatchInfo() {
            return itemBatchInfo;
        }

        public int getItemOriginPrice() {
            return itemOriginPrice;
        }

        public String getItemPicURL() {
            return itemPicURL;
        }

        public int getItemSoldPrice() {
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

        public String getProductCode() {
            return productCode;
        }

        public int getRefundNum() {
            return refundNum;
        }

        /**
         * Returns the stored value as is; unlike the outer class, a child never derives it from
         * addBatchInfoList.
         */
        public int getReturnNum() {
            return returnNum;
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

        public String getTotalPayment() {
            return totalPayment;
        }

        public int getTradeCouponPayment() {
            return tradeCouponPayment;
        }

        public String getTradeDiscountPayment() {
            return tradeDiscountPayment;
        }

        public String getTradeId() {
            return tradeId;
        }

        public int getTradeNum() {
            return tradeNum;
        }

        public String getTradeTotalFee() {
            return tradeTotalFee;
        }

        public int getTradeTotalPayment() {
            return tradeTotalPayment;
        }

        public void setActiveInfoList(List<ActiveInfo> activeInfoList) {
            this.activeInfoList = activeInfoList;
        }

        public void setAddBatchInfoList(ArrayList<AddBatchInfo> addBatchInfoList) {
            this.addBatchInfoList = addBatchInfoList;
        }

        public void setDepositTradeNum(int depositTradeNum) {
            this.depositTradeNum = depositTradeNum;
        }

        public void setItemBatchInfo(ArrayList<BatchInfo> itemBatchInfo) {
            this.itemBatchInfo = itemBatchInfo;
        }

        public void setItemOriginPrice(int itemOriginPrice) {
            this.itemOriginPrice = itemOriginPrice;
        }

        public void setItemPicURL(String itemPicURL) {
            this.itemPicURL = itemPicURL;
        }

        public void setItemSoldPrice(int itemSoldPrice) {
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

        public void setProductCode(String productCode) {
            this.productCode = productCode;
        }

        public void setRefundNum(int refundNum) {
            this.refundNum = refundNum;
        }

        public void setReturnNum(int returnNum) {
            this.returnNum = returnNum;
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

        public void setTotalPayment(String totalPayment) {
            this.totalPayment = totalPayment;
        }

        public void setTradeCouponPayment(int tradeCouponPayment) {
            this.tradeCouponPayment = tradeCouponPayment;
        }

        public void setTradeDiscountPayment(String tradeDiscountPayment) {
            this.tradeDiscountPayment = tradeDiscountPayment;
        }

        public void setTradeId(String tradeId) {
            this.tradeId = tradeId;
        }

        public void setTradeNum(int tradeNum) {
            this.tradeNum = tradeNum;
        }

        public void setTradeTotalFee(String tradeTotalFee) {
            this.tradeTotalFee = tradeTotalFee;
        }

        public void setTradeTotalPayment(int tradeTotalPayment) {
            this.tradeTotalPayment = tradeTotalPayment;
        }
    }
}
