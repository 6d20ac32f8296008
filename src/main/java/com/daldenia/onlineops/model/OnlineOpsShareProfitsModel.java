/*
 * Holds one rule record tied to a SKU and a store. Every field is public and paired with a getter
 * and setter that only read or assign it. Most values are Strings, including the rule times and
 * the store price, so nothing here parses them or checks their range. Four fields are typed Object
 * and take whatever is stored. Unset fields stay null, and no method copies or validates anything.
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

/**
 * Adds only fields and accessors to BaseModel. There is no constructor logic, so a new instance
 * starts with every field null.
 */
public class OnlineOpsShareProfitsModel implements BaseModel {


    public String barCode;

    public Object gradInfo;


    public Object includeType;


    public String limitType;


    /**
     * Independent of rewardShortInfo. Setting one does not update the other.
     */
    public String rewardInfo;


    public String rewardShortInfo;


    /**
     * 规则描叙
     */
    public Object ruleDesc;

    /**
     * 结束时间
     */
    public String ruleEndTime;

    /**
     * 规则ID
     */
    public String ruleId;

    /**
     * 规则来源类型
     */
    public String ruleSourceType;


    /**
     * Kept as a String, like ruleEndTime. Comparing the two needs parsing first, and nothing here
     * checks their order.
     */
    public String ruleStartTime;


    public String ruleTheme;


    public String ruleType;

    /**
     * 商品id
     */
    public String skuId;

    /**
     * 商品名
     */
    public String skuName;
    /**
     * 商品图片地址
     */
    public String skuPicUrl;


    public String storeCode;


    public Object storeInclude;


    public String storeListDesc;


    /**
     * Held as text, so any arithmetic needs a parse first. A numeric parse of non-numeric or null
     * text throws an exception.
     */
    public String storePrice;

    public String getBarCode() {
        return barCode;
    }

    /**
     * The value comes back as Object, like includeType, ruleDesc and storeInclude. Test it with
     * instanceof before casting.
     */
    public Object getGradInfo() {
        return gradInfo;
    }

    public Object getIncludeType() {
        return includeType;
    }

    public String getLimitType() {
        return limitType;
    }

    public String getRewardInfo() {
        return rewardInfo;
    }

    public String getRewardShortInfo() {
        return rewardShortInfo;
    }

    public Object getRuleDesc() {
        return ruleDesc;
    }

    public String getRuleEndTime() {
        return ruleEndTime;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleSourceType() {
        return ruleSourceType;
    }

    public String getRuleStartTime() {
        return ruleStartTime;
    }

    public String getRuleTheme() {
        return ruleTheme;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuPicUrl() {
        return skuPicUrl;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public Object getStoreInclude() {
        return storeInclude;
    }

    public String getStoreListDesc() {
        return storeListDesc;
    }

    public String getStorePrice() {
        return storePrice;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setGradInfo(Object gradInfo) {
        this.gradInfo = gradInfo;
    }

    public void setIncludeType(Object includeType) {
        this.includeType = includeType;
    }

    public void setLimitType(String limitType) {
        this.limitType = limitType;
    }

    public void setRewardInfo(String rewardInfo) {
        this.rewardInfo = rewardInfo;
    }

    public void setRewardShortInfo(String rewardShortInfo) {
        this.rewardShortInfo = rewardShortInfo;
    }

    public void setRuleDesc(Object ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    public void setRuleEndTime(String ruleEndTime) {
        this.ruleEndTime = ruleEndTime;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleSourceType(String ruleSourceType) {
        this.ruleSourceType = ruleSourceType;
    }

    public void setRuleStartTime(String ruleStartTime) {
        this.ruleStartTime = ruleStartTime;
    }

    public void setRuleTheme(String ruleTheme) {
        this.ruleTheme = ruleTheme;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public void setSkuPicUrl(String skuPicUrl) {
        this.skuPicUrl = skuPicUrl;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreInclude(Object storeInclude) {
        this.storeInclude = storeInclude;
    }

    public void setStoreListDesc(String storeListDesc) {
        this.storeListDesc = storeListDesc;
    }

    /**
     * Stores the text as given, with no format check.
     */
    public void setStorePrice(String storePrice) {
        this.storePrice = storePrice;
    }
}
