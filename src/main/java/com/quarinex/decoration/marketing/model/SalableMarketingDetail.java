/*
 * Holds the detail of one salable marketing package: prices and texts as strings, many int codes
 * and counts, and several lists and nested objects. Each nested type is a plain holder with its
 * own accessors. Nothing here computes or checks anything; every getter returns the stored value
 * or reference and every setter overwrites it. None of the object or list fields is initialized,
 * so each reads as null until a setter or direct field write fills it.
 */
package com.quarinex.decoration.marketing.model;

import java.util.List;

import base.BaseModel;

public class SalableMarketingDetail implements BaseModel {


    /**
     * itemList holds table-shaped data in ItemListBeanX, distinct from the same-named field inside
     * GiveDataBean, which has a different, empty type.
     */
    public ItemListBeanX itemList;
    /**
     * memPrice and retailPrice are strings, so any arithmetic or comparison needs parsing by the
     * caller first.
     */
    public String memPrice;
    public String retailPrice;
    public String stkDesc;
    public String stkId;
    public String stkName;
    /**
     * stkType and the other int codes (state, pkgType, expireType and the rest) read as 0 until
     * set, not null, so 0 cannot be told apart from a value never filled in.
     */
    public int stkType;
    public String skuPic;
    public String skuDetail;
    public int serviceId;
    /**
     * skuList, rechargeList and couponList use a wildcard element type, so code reading them gets
     * Object elements and must cast, and nothing except null can be added through these
     * references.
     */
    public List<?> skuList;
    public int delayTime;
    public int rechargeType;
    public List<?> rechargeList;
    public List<?> couponList;
    /**
     * saleStore and useStore are ints, not lists; the store lists are held separately below.
     */
    public int saleStore;
    /**
     * giveGrow and giveSocre here are separate from the fields of the same names in GiveDataBean;
     * setting one pair leaves the other untouched.
     */
    public int giveAmount;
    public int giveGrow;
    public int giveSocre;
    public int expireType;
    /**
     * endUseTime and startUseTime are ints with no unit or ordering check here.
     */
    public int endUseTime;
    public int startUseTime;
    /**
     * giveData stays null until set, so reading its fields needs a null check first.
     */
    public GiveDataBean giveData;
    public int totalUseNum;
    public int saleRangeState;
    public int shareState;
    public int useStore;
    /**
     * useStoreList and useStoreRangeList are independent lists; both bean types share useStoreCode
     * and useStoreName, but nothing ties an entry in one to an entry in the other.
     */
    public List<UseStoreListBean> useStoreList;
    public List<UseStoreRangeListBean> useStoreRangeList;
    /**
     * Each include or exclude filter keeps its code and its display name as two separate strings,
     * with no check that they stay in step when one is changed.
     */
    public String excludeErpCode;
    public String excludeErpCodeName;
    public String includeErpCode;
    public String includeErpCodeName;
    public String excludeBrand;
    public String excludeBrandName;
    public String excludeCategory;
    public String excludeCategoryName;
    public String includeBrand;
    public String includeBrandName;
    public String includeCategory;
    public String includeCategoryName;
    public int giveState;
    public int giveFlag;
    /**
     * stkCode is separate from stkId; the class never links the two.
     */
    public String stkCode;
    public String useTimeText;
    public int projectTypeId;
    public int state;
    public int pkgType;

    /**
     * Table-like data: thead is one list of strings and tbody is a list of rows, each itself a
     * list of strings; no check ties a row's length to thead's.
     */
    public static class ItemListBeanX implements BaseModel {
        public List<String> thead;
        public List<List<String>> tbody;

        public List<String> getThead() {
            return thead;
        }

        public void setThead(List<String> thead) {
            this.thead = thead;
        }

        public List<List<String>> getTbody() {
            return tbody;
        }

        public void setTbody(List<List<String>> tbody) {
            this.tbody = tbody;
        }
    }

    /**
     * Nested holder for the give data: two int counters, an ItemListBean and its own couponList,
     * all independent of the outer object's fields.
     */
    public static class GiveDataBean implements BaseModel {

        public int giveGrow;
        public int giveSocre;
        public ItemListBean itemList;
        public List<?> couponList;

        /**
         * Declares no fields or methods, so an instance holds no data beyond its identity.
         */
        public static class ItemListBean implements BaseModel {
        }

        public int getGiveGrow() {
            return giveGrow;
        }

        public void setGiveGrow(int giveGrow) {
            this.giveGrow = giveGrow;
        }

        public int getGiveSocre() {
            return giveSocre;
        }

        public void setGiveSocre(int giveSocre) {
            this.giveSocre = giveSocre;
        }

        public ItemListBean getItemList() {
            return itemList;
        }

        public void setItemList(ItemListBean itemList) {
            this.itemList = itemList;
        }

        public List<?> getCouponList() {
            return couponList;
        }

        public void setCouponList(List<?> couponList) {
            this.couponList = couponList;
        }
    }

    /**
     * Pairs a store code with its name; used as the element type of useStoreList.
     */
    public static class UseStoreListBean implements BaseModel {
        /**
         * useStoreCode : string
         * useStoreName : string
         */

        public String useStoreCode;
        public String useStoreName;

        public String getUseStoreCode() {
            return useStoreCode;
        }

        public void setUseStoreCode(String useStoreCode) {
            this.useStoreCode = useStoreCode;
        }

        public String getUseStoreName() {
            return useStoreName;
        }

        public void setUseStoreName(String useStoreName) {
            this.useStoreName = useStoreName;
        }
    }


    /**
     * Same code and name as UseStoreListBean plus itemName and useStoreRange, all strings; it does
     * not extend UseStoreListBean, so the two cannot be swapped in either list.
     */
    public static class UseStoreRangeListBean implements BaseModel {

        public String itemName;
        public String useStoreCode;
        public String useStoreName;
        public String useStoreRange;

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getUseStoreCode() {
            return useStoreCode;
        }

        public void setUseStoreCode(String useStoreCode) {
            this.useStoreCode = useStoreCode;
        }

        public String getUseStoreName() {
            return useStoreName;
        }

        public void setUseStoreName(String useStoreName) {
            this.useStoreName = useStoreName;
        }

        public String getUseStoreRange() {
            return useStoreRange;
        }

        public void setUseStoreRange(String useStoreRange) {
            this.useStoreRange = useStoreRange;
        }
    }

    /**
     * Returns the stored ItemListBeanX, which may be null; callers read thead and tbody from it
     * without any copy.
     */
    public ItemListBeanX getItemList() {
        return itemList;
    }

    public void setItemList(ItemListBeanX itemList) {
        this.itemList = itemList;
    }

    public String getMemPrice() {
        return memPrice;
    }

    public void setMemPrice(String memPrice) {
        this.memPrice = memPrice;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getStkDesc() {
        return stkDesc;
    }

    public void setStkDesc(String stkDesc) {
        this.stkDesc = stkDesc;
    }

    public String getStkId() {
        return stkId;
    }

    public void setStkId(String stkId) {
        this.stkId = stkId;
    }

    public String getStkName() {
        return stkName;
    }

    public void setStkName(String stkName) {
        this.stkName = stkName;
    }

    public int getStkType() {
        return stkType;
    }

    public void setStkType(int stkType) {
        this.stkType = stkType;
    }

    public String getSkuPic() {
        return skuPic;
    }

    public void setSkuPic(String skuPic) {
        this.skuPic = skuPic;
    }

    public String getSkuDetail() {
        return skuDetail;
    }

    public void setSkuDetail(String skuDetail) {
        this.skuDetail = skuDetail;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Returns the wildcard list as stored, null until setSkuList is called.
     */
    public List<?> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<?> skuList) {
        this.skuList = skuList;
    }

    public int getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public int getRechargeType() {
        return rechargeType;
    }

    public void setRechargeType(int rechargeType) {
        this.rechargeType = rechargeType;
    }

    public List<?> getRechargeList() {
        return rechargeList;
    }

    public void setRechargeList(List<?> rechargeList) {
        this.rechargeList = rechargeList;
    }

    public List<?> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<?> couponList) {
        this.couponList = couponList;
    }

    public int getSaleStore() {
        return saleStore;
    }

    public void setSaleStore(int saleStore) {
        this.saleStore = saleStore;
    }

    public int getGiveAmount() {
        return giveAmount;
    }

    public void setGiveAmount(int giveAmount) {
        this.giveAmount = giveAmount;
    }

    /**
     * These give accessors touch only the outer fields, not getGiveData()'s values.
     */
    public int getGiveGrow() {
        return giveGrow;
    }

    public void setGiveGrow(int giveGrow) {
        this.giveGrow = giveGrow;
    }

    public int getGiveSocre() {
        return giveSocre;
    }

    public void setGiveSocre(int giveSocre) {
        this.giveSocre = giveSocre;
    }

    public int getExpireType() {
        return expireType;
    }

    public void setExpireType(int expireType) {
        this.expireType = expireType;
    }

    public int getEndUseTime() {
        return endUseTime;
    }

    public void setEndUseTime(int endUseTime) {
        this.endUseTime = endUseTime;
    }

    public int getStartUseTime() {
        return startUseTime;
    }

    public void setStartUseTime(int startUseTime) {
        this.startUseTime = startUseTime;
    }

    /**
     * Returns the live nested object, so changing its fields through this reference changes this
     * detail object's data.
     */
    public GiveDataBean getGiveData() {
        return giveData;
    }

    public void setGiveData(GiveDataBean giveData) {
        this.giveData = giveData;
    }

    public int getTotalUseNum() {
        return totalUseNum;
    }

    public void setTotalUseNum(int totalUseNum) {
        this.totalUseNum = totalUseNum;
    }

    public int getSaleRangeState() {
        return saleRangeState;
    }

    public void setSaleRangeState(int saleRangeState) {
        this.saleRangeState = saleRangeState;
    }

    public int getShareState() {
        return shareState;
    }

    public void setShareState(int shareState) {
        this.shareState = shareState;
    }

    public int getUseStore() {
        return useStore;
    }

    public void setUseStore(int useStore) {
        this.useStore = useStore;
    }

    /**
     * Both store list getters return the stored list, so edits through the result are edits to
     * this object.
     */
    public List<UseStoreListBean> getUseStoreList() {
        return useStoreList;
    }

    public void setUseStoreList(List<UseStoreListBean> useStoreList) {
        this.useStoreList = useStoreList;
    }

    public List<UseStoreRangeListBean> getUseStoreRangeList() {
        return useStoreRangeList;
    }

    public void setUseStoreRangeList(List<UseStoreRangeListBean> useStoreRangeList) {
        this.useStoreRangeList = useStoreRangeList;
    }

    /**
     * The include and exclude accessors below come in code and name pairs; changing a code with
     * its setter leaves the matching name as it was.
     */
    public String getExcludeErpCode() {
        return excludeErpCode;
    }

    public void setExcludeErpCode(String excludeErpCode) {
        this.excludeErpCode = excludeErpCode;
    }

    public String getExcludeErpCodeName() {
        return excludeErpCodeName;
    }

    public void setExcludeErpCodeName(String excludeErpCodeName) {
        this.excludeErpCodeName = excludeErpCodeName;
    }

    public String getIncludeErpCode() {
        return includeErpCode;
    }

    public void setIncludeErpCode(String includeErpCode) {
        this.includeErpCode = includeErpCode;
    }

    public String getIncludeErpCodeName() {
        return includeErpCodeName;
    }

    public void setIncludeErpCodeName(String includeErpCodeName) {
        this.includeErpCodeName = includeErpCodeName;
    }

    public String getExcludeBrand() {
        return excludeBrand;
    }

    public void setExcludeBrand(String excludeBrand) {
        this.excludeBrand = excludeBrand;
    }

    public String getExcludeBrandName() {
        return excludeBrandName;
    }

    public void setExcludeBrandName(String excludeBrandName) {
        this.excludeBrandName = excludeBrandName;
    }

    public String getExcludeCategory() {
        return excludeCategory;
    }

    public void setExcludeCategory(String excludeCategory) {
        this.excludeCategory = excludeCategory;
    }

    public String getExcludeCategoryName() {
        return excludeCategoryName;
    }

    public void setExcludeCategoryName(String excludeCategoryName) {
        this.excludeCategoryName = excludeCategoryName;
    }

    public String getIncludeBrand() {
        return includeBrand;
    }

    public void setIncludeBrand(String includeBrand) {
        this.includeBrand = includeBrand;
    }

    public String getIncludeBrandName() {
        return includeBrandName;
    }

    public void setIncludeBrandName(String includeBrandName) {
        this.includeBrandName = includeBrandName;
    }

    public String getIncludeCategory() {
        return includeCategory;
    }

    public void setIncludeCategory(String includeCategory) {
        this.includeCategory = includeCategory;
    }

    public String getIncludeCategoryName() {
        return includeCategoryName;
    }

    public void setIncludeCategoryName(String includeCategoryName) {
        this.includeCategoryName = includeCategoryName;
    }

    /**
     * giveState and giveFlag are two separate ints; nothing here derives one from the other or
     * from giveData.
     */
    public int getGiveState() {
        return giveState;
    }

    public void setGiveState(int giveState) {
        this.giveState = giveState;
    }

    public int getGiveFlag() {
        return giveFlag;
    }

    public void setGiveFlag(int giveFlag) {
        this.giveFlag = giveFlag;
    }

    public String getStkCode() {
        return stkCode;
    }

    public void setStkCode(String stkCode) {
        this.stkCode = stkCode;
    }

    /**
     * useTimeText is a ready-made string kept apart from startUseTime and endUseTime; setting the
     * int times does not update it.
     */
    public String getUseTimeText() {
        return useTimeText;
    }

    public void setUseTimeText(String useTimeText) {
        this.useTimeText = useTimeText;
    }

    public int getProjectTypeId() {
        return projectTypeId;
    }

    public void setProjectTypeId(int projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    /**
     * state is a bare int; no constant or range for it is defined in this class.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * pkgType is an int here, unlike the double pkgType in SalableMarketingListItem.
     */
    public int getPkgType() {
        return pkgType;
    }

    public void setPkgType(int pkgType) {
        this.pkgType = pkgType;
    }
}
