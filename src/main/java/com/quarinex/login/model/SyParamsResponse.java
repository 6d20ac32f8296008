/*
 * Holds a settings payload as two levels: the outer type wraps one ResultBean, and ResultBean
 * carries a flat set of named values, each stored as a String. Neither type contains logic. Values
 * go in by direct assignment to the public fields or through the setters, and come out through the
 * getters or the fields; both paths read and write the same storage. Both types implement
 * Serializable and BaseModel, so an instance can be passed wherever either type is expected. Once
 * an instance is filled, its methods can be called in any order.
 */
package com.quarinex.login.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * Nothing here constructs or fills result, so a new instance starts with result null and a reader
 * must check it before reaching into ResultBean. Serializing the outer object also writes the
 * nested ResultBean, which is why the nested type must be Serializable too. No equals or hashCode
 * is declared, and an interface cannot supply them, so two responses holding identical text are
 * equal only when they are the same object.
 */
public class SyParamsResponse implements Serializable, BaseModel {
    /**
     * Public and mutable, so any holder of the outer object can replace or clear the nested
     * settings without calling setResult.
     */
    public ResultBean result;

    /**
     * Returns the stored ResultBean reference itself, not a copy, so changes made through the
     * returned object are seen by every other holder of this response.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Accepts null and replaces any earlier ResultBean outright; old and new values are not
     * merged.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Declared static, so a ResultBean can be created, kept and serialized on its own with no
     * hidden link to an enclosing response. Every field is a String, which is itself Serializable,
     * so default serialization needs no custom hooks. No synchronization guards the fields, so a
     * thread that writes a value and another that reads it must coordinate on their own for the
     * change to be seen.
     */
    public static class ResultBean implements Serializable, BaseModel {
        /**
         * Each field below defaults to null until set, and each holds text whatever it represents.
         * When a value is used as a count, length, time or flag, the caller must parse it and
         * handle null, empty and non-numeric text, because nothing in this class checks it.
         */
        public String orderFrom;
        public String payPic;
        public String voucherPic;
        public String goodsPic;
        public String logoPic;
        /**
         * The leading underscore is kept in both the field and its accessors, get_platform_num and
         * set_platform_num, so code that finds properties by accessor name sees this one under
         * that exact spelling and not in the camel-case pattern of the rest.
         */
        public String _platform_num;
        public String logoPicSecond;
        public String appHost;
        public String useB2BGoods;
        public String appPrintBillTemplate;
        public String lockInventory;
        public String onLineStoreAfterSale;
        public String orderMoneyModify;
        public String cateCodeLen;
        public String useDiscountRateCoupon;
        public String recPosChannelType;
        public String recChannelType;
        /**
         * A single String, not a collection; splitting it into entries is left to whoever reads
         * the value.
         */
        public String emailReceiveList;
        public String autoCancelAuditOutTime;
        public String notifiCationRemindTimes;
        public String batchBarCodePrefix;
        public String isStartUpMTV2;
        public String autoReceiptOutTime;
        public String refundVoiceRemindTimes;
        public String autoCancelOutTime;
        public String activityIdAfterSale;
        public String presentCoupon;
        public String wareHouseSyn;
        public String afterSaleRoleCode;
        public String scaleCode;
        public String pickReplacePriceInterval;
        public String exportType;
        public String orderVoiceRemindTimes;
        public String testCode;
        public String pickingDelayTime;
        public String onlineMall;
        public String goodsCodeincLen;
        public String freightGoodsCode;
        public String orderMoneyRole;
        public String thirdGoodsCateClass;
        public String printBillTemplate;
        public String useNewPickSys;
        public String clusterOrderIfPicking;
        public String minAmtNoAudit;
        public String isScale;
        public String deptLen;
        public String isUsedChannel;
        public String rewardWalletRuleId;
        public String yxGoodsCode;
        public String isBackFreightNoAudit;
        public String orderMoneyProportion;
        public String skuCodePrefix;
        public String storeNavType;
        public String customCodePrefix;
        public String skuIsSynScart;
        public String packageGoodsCode;
        /**
         * Like diapersCateCodes further down, this is one String rather than a list, so any
         * separator handling happens in the code that consumes it.
         */
        public String milkCateCodes;
        public String supportScoreDecimal;
        public String patchCodePerfix;
        public String selfextractingtime;
        public String goodsCodePolicy;
        public String syncErp;
        public String isPrintSecondTicket;
        public String useErpManagerFlag;
        public String promotionSynErp;
        public String deliveryRoleCode;
        public String recPrinterMode;
        public String cancelNeedAudit;
        public String diapersCateCodes;
        public String storeManagerRoleCode;
        public String pwdManagementStrategy;
        public String autoWriteOffOutTime;
        public String isMaterialShare;
        public String pwdCheckVcode;
        public String pickingRoleCode;
        public String optionaldays;
        public String couponSynErp;
        public String pickingPreTime;
        public String interceptiontime;
        public String cateIncLevel;
        public String allowBarCodeRepet;
        public String dailyPriceEff;
        public String chkInventory;
        public String posOrderDb;
        public String storeFilter;

        /**
         * Each getter in this class returns the stored field as is, including null, and each
         * setter stores its argument without trimming or validation, so an empty string and null
         * stay distinct values.
         */
        public String getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(String orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getPayPic() {
            return payPic;
        }

        public void setPayPic(String payPic) {
            this.payPic = payPic;
        }

        public String getVoucherPic() {
            return voucherPic;
        }

        public void setVoucherPic(String voucherPic) {
            this.voucherPic = voucherPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        /**
         * Pairs with set_platform_num; the two must keep matching names, or anything that binds by
         * accessor pairs will treat the property as read-only or write-only.
         */
        public String get_platform_num() {
            return _platform_num;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

        public String getLogoPicSecond() {
            return logoPicSecond;
        }

        public void setLogoPicSecond(String logoPicSecond) {
            this.logoPicSecond = logoPicSecond;
        }

        public String getAppHost() {
            return appHost;
        }

        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }

        public String getUseB2BGoods() {
            return useB2BGoods;
        }

        public void setUseB2BGoods(String useB2BGoods) {
            this.useB2BGoods = useB2BGoods;
        }

        public String getAppPrintBillTemplate() {
            return appPrintBillTemplate;
        }

        public void setAppPrintBillTemplate(String appPrintBillTemplate) {
            this.appPrintBillTemplate = appPrintBillTemplate;
        }

        public String getLockInventory() {
            return lockInventory;
        }

        public void setLockInventory(String lockInventory) {
            this.lockInventory = lockInventory;
        }

        public String getOnLineStoreAfterSale() {
            return onLineStoreAfterSale;
        }

        public void setOnLineStoreAfterSale(String onLineStoreAfterSale) {
            this.onLineStoreAfterSale = onLineStoreAfterSale;
        }

        public String getOrderMoneyModify() {
            return orderMoneyModify;
        }

        public void setOrderMoneyModify(String orderMoneyModify) {
            this.orderMoneyModify = orderMoneyModify;
        }

        public String getCateCodeLen() {
            return cateCodeLen;
        }

        public void setCateCodeLen(String cateCodeLen) {
            this.cateCodeLen = cateCodeLen;
        }

        public String getUseDiscountRateCoupon() {
            return useDiscountRateCoupon;
        }

        public void setUseDiscountRateCoupon(String useDiscountRateCoupon) {
            this.useDiscountRateCoupon = useDiscountRateCoupon;
        }

        public String getRecPosChannelType() {
            return recPosChannelType;
        }

        /**
         * Independent of recChannelType: setting one leaves the other unchanged, so a caller that
         * needs both must set both.
         */
        public void setRecPosChannelType(String recPosChannelType) {
            this.recPosChannelType = recPosChannelType;
        }

        public String getRecChannelType() {
            return recChannelType;
        }

        public void setRecChannelType(String recChannelType) {
            this.recChannelType = recChannelType;
        }

        public String getEmailReceiveList() {
            return emailReceiveList;
        }

        public void setEmailReceiveList(String emailReceiveList) {
            this.emailReceiveList = emailReceiveList;
        }

        public String getAutoCancelAuditOutTime() {
            return autoCancelAuditOutTime;
        }

        public void setAutoCancelAuditOutTime(String autoCancelAuditOutTime) {
            this.autoCancelAuditOutTime = autoCancelAuditOutTime;
        }

        public String getNotifiCationRemindTimes() {
            return notifiCationRemindTimes;
        }

        public void setNotifiCationRemindTimes(String notifiCationRemindTimes) {
            this.notifiCationRemindTimes = notifiCationRemindTimes;
        }

        /**
         * Stored verbatim, so surrounding spaces in the supplied text remain part of the returned
         * value.
         */
        public String getBatchBarCodePrefix() {
            return batchBarCodePrefix;
        }

        public void setBatchBarCodePrefix(String batchBarCodePrefix) {
            this.batchBarCodePrefix = batchBarCodePrefix;
        }

        /**
         * The value is a String, not a boolean, so the accessor takes the get prefix and yields
         * the text. A caller wanting a true or false reading must compare the text itself, and
         * null, meaning never set, has to be decided separately.
         */
        public String getIsStartUpMTV2() {
            return isStartUpMTV2;
        }

        public void setIsStartUpMTV2(String isStartUpMTV2) {
            this.isStartUpMTV2 = isStartUpMTV2;
        }

        public String getAutoReceiptOutTime() {
            return autoReceiptOutTime;
        }

        public void setAutoReceiptOutTime(String autoReceiptOutTime) {
            this.autoReceiptOutTime = autoReceiptOutTime;
        }

        public String getRefundVoiceRemindTimes() {
            return refundVoiceRemindTimes;
        }

        public void setRefundVoiceRemindTimes(String refundVoiceRemindTimes) {
            this.refundVoiceRemindTimes = refundVoiceRemindTimes;
        }

        public String getAutoCancelOutTime() {
            return autoCancelOutTime;
        }

        public void setAutoCancelOutTime(String autoCancelOutTime) {
            this.autoCancelOutTime = autoCancelOutTime;
        }

        public String getActivityIdAfterSale() {
            return activityIdAfterSale;
        }

        public void setActivityIdAfterSale(String activityIdAfterSale) {
            this.activityIdAfterSale = activityIdAfterSale;
        }

        public String getPresentCoupon() {
            return presentCoupon;
        }

        public void setPresentCoupon(String presentCoupon) {
            this.presentCoupon = presentCoupon;
        }

        public String getWareHouseSyn() {
            return wareHouseSyn;
        }

        public void setWareHouseSyn(String wareHouseSyn) {
            this.wareHouseSyn = wareHouseSyn;
        }

        public String getAfterSaleRoleCode() {
            return afterSaleRoleCode;
        }

        public void setAfterSaleRoleCode(String afterSaleRoleCode) {
            this.afterSaleRoleCode = afterSaleRoleCode;
        }

        /**
         * Returns the same String reference that was stored. String is immutable, so no caller can
         * change the stored text through what it receives.
         */
        public String getScaleCode() {
            return scaleCode;
        }

        public void setScaleCode(String scaleCode) {
            this.scaleCode = scaleCode;
        }

        public String getPickReplacePriceInterval() {
            return pickReplacePriceInterval;
        }

        /**
         * Overwrites any earlier value in a single assignment; nothing records the previous text.
         */
        public void setPickReplacePriceInterval(String pickReplacePriceInterval) {
            this.pickReplacePriceInterval = pickReplacePriceInterval;
        }

        public String getExportType() {
            return exportType;
        }

        public void setExportType(String exportType) {
            this.exportType = exportType;
        }

        public String getOrderVoiceRemindTimes() {
            return orderVoiceRemindTimes;
        }

        public void setOrderVoiceRemindTimes(String orderVoiceRemindTimes) {
            this.orderVoiceRemindTimes = orderVoiceRemindTimes;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        public String getPickingDelayTime() {
            return pickingDelayTime;
        }

        public void setPickingDelayTime(String pickingDelayTime) {
            this.pickingDelayTime = pickingDelayTime;
        }

        public String getOnlineMall() {
            return onlineMall;
        }

        public void setOnlineMall(String onlineMall) {
            this.onlineMall = onlineMall;
        }

        public String getGoodsCodeincLen() {
            return goodsCodeincLen;
        }

        public void setGoodsCodeincLen(String goodsCodeincLen) {
            this.goodsCodeincLen = goodsCodeincLen;
        }

        public String getFreightGoodsCode() {
            return freightGoodsCode;
        }

        public void setFreightGoodsCode(String freightGoodsCode) {
            this.freightGoodsCode = freightGoodsCode;
        }

        public String getOrderMoneyRole() {
            return orderMoneyRole;
        }

        public void setOrderMoneyRole(String orderMoneyRole) {
            this.orderMoneyRole = orderMoneyRole;
        }

        public String getThirdGoodsCateClass() {
            return thirdGoodsCateClass;
        }

        public void setThirdGoodsCateClass(String thirdGoodsCateClass) {
            this.thirdGoodsCateClass = thirdGoodsCateClass;
        }

        public String getPrintBillTemplate() {
            return printBillTemplate;
        }

        public void setPrintBillTemplate(String printBillTemplate) {
            this.printBillTemplate = printBillTemplate;
        }

        public String getUseNewPickSys() {
            return useNewPickSys;
        }

        public void setUseNewPickSys(String useNewPickSys) {
            this.useNewPickSys = useNewPickSys;
        }

        public String getClusterOrderIfPicking() {
            return clusterOrderIfPicking;
        }

        public void setClusterOrderIfPicking(String clusterOrderIfPicking) {
            this.clusterOrderIfPicking = clusterOrderIfPicking;
        }

        /**
         * Returns text. Comparing it with an amount means parsing it first, and null here means
         * the value was never set, not zero; treating null as zero would quietly change any
         * threshold built on it.
         */
        public String getMinAmtNoAudit() {
            return minAmtNoAudit;
        }

        public void setMinAmtNoAudit(String minAmtNoAudit) {
            this.minAmtNoAudit = minAmtNoAudit;
        }

        public String getIsScale() {
            return isScale;
        }

        /**
         * Stores whatever text it is given; no conversion to a boolean happens, so the stored form
         * is exactly what the source supplied.
         */
        public void setIsScale(String isScale) {
            this.isScale = isScale;
        }

        /**
         * Holds text even though the value may be used as a length. A caller that turns it into an
         * int must handle null and text that does not parse, for example an empty string.
         */
        public String getDeptLen() {
            return deptLen;
        }

        public void setDeptLen(String deptLen) {
            this.deptLen = deptLen;
        }

        public String getIsUsedChannel() {
            return isUsedChannel;
        }

        public void setIsUsedChannel(String isUsedChannel) {
            this.isUsedChannel = isUsedChannel;
        }

        public String getRewardWalletRuleId() {
            return rewardWalletRuleId;
        }

        public void setRewardWalletRuleId(String rewardWalletRuleId) {
            this.rewardWalletRuleId = rewardWalletRuleId;
        }

        public String getYxGoodsCode() {
            return yxGoodsCode;
        }

        public void setYxGoodsCode(String yxGoodsCode) {
            this.yxGoodsCode = yxGoodsCode;
        }

        public String getIsBackFreightNoAudit() {
            return isBackFreightNoAudit;
        }

        public void setIsBackFreightNoAudit(String isBackFreightNoAudit) {
            this.isBackFreightNoAudit = isBackFreightNoAudit;
        }

        public String getOrderMoneyProportion() {
            return orderMoneyProportion;
        }

        public void setOrderMoneyProportion(String orderMoneyProportion) {
            this.orderMoneyProportion = orderMoneyProportion;
        }

        public String getSkuCodePrefix() {
            return skuCodePrefix;
        }

        public void setSkuCodePrefix(String skuCodePrefix) {
            this.skuCodePrefix = skuCodePrefix;
        }

        public String getStoreNavType() {
            return storeNavType;
        }

        public void setStoreNavType(String storeNavType) {
            this.storeNavType = storeNavType;
        }

        public String getCustomCodePrefix() {
            return customCodePrefix;
        }

        public void setCustomCodePrefix(String customCodePrefix) {
            this.customCodePrefix = customCodePrefix;
        }

        /**
         * Returns the raw text, so two callers that read the same value can still interpret it
         * differently unless they share one parsing rule.
         */
        public String getSkuIsSynScart() {
            return skuIsSynScart;
        }

        public void setSkuIsSynScart(String skuIsSynScart) {
            this.skuIsSynScart = skuIsSynScart;
        }

        public String getPackageGoodsCode() {
            return packageGoodsCode;
        }

        public void setPackageGoodsCode(String packageGoodsCode) {
            this.packageGoodsCode = packageGoodsCode;
        }

        public String getMilkCateCodes() {
            return milkCateCodes;
        }

        public void setMilkCateCodes(String milkCateCodes) {
            this.milkCateCodes = milkCateCodes;
        }

        public String getSupportScoreDecimal() {
            return supportScoreDecimal;
        }

        public void setSupportScoreDecimal(String supportScoreDecimal) {
            this.supportScoreDecimal = supportScoreDecimal;
        }

        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        public String getSelfextractingtime() {
            return selfextractingtime;
        }

        public void setSelfextractingtime(String selfextractingtime) {
            this.selfextractingtime = selfextractingtime;
        }

        public String getGoodsCodePolicy() {
            return goodsCodePolicy;
        }

        public void setGoodsCodePolicy(String goodsCodePolicy) {
            this.goodsCodePolicy = goodsCodePolicy;
        }

        /**
         * Separate from promotionSynErp and couponSynErp; each has its own field, and setting one
         * never changes another.
         */
        public String getSyncErp() {
            return syncErp;
        }

        public void setSyncErp(String syncErp) {
            this.syncErp = syncErp;
        }

        public String getIsPrintSecondTicket() {
            return isPrintSecondTicket;
        }

        public void setIsPrintSecondTicket(String isPrintSecondTicket) {
            this.isPrintSecondTicket = isPrintSecondTicket;
        }

        public String getUseErpManagerFlag() {
            return useErpManagerFlag;
        }

        public void setUseErpManagerFlag(String useErpManagerFlag) {
            this.useErpManagerFlag = useErpManagerFlag;
        }

        public String getPromotionSynErp() {
            return promotionSynErp;
        }

        public void setPromotionSynErp(String promotionSynErp) {
            this.promotionSynErp = promotionSynErp;
        }

        public String getDeliveryRoleCode() {
            return deliveryRoleCode;
        }

        public void setDeliveryRoleCode(String deliveryRoleCode) {
            this.deliveryRoleCode = deliveryRoleCode;
        }

        public String getRecPrinterMode() {
            return recPrinterMode;
        }

        public void setRecPrinterMode(String recPrinterMode) {
            this.recPrinterMode = recPrinterMode;
        }

        /**
         * Returns null until a value is assigned. A caller that defaults missing text to a
         * particular behaviour makes that choice itself, since this class supplies no default.
         */
        public String getCancelNeedAudit() {
            return cancelNeedAudit;
        }

        public void setCancelNeedAudit(String cancelNeedAudit) {
            this.cancelNeedAudit = cancelNeedAudit;
        }

        public String getDiapersCateCodes() {
            return diapersCateCodes;
        }

        public void setDiapersCateCodes(String diapersCateCodes) {
            this.diapersCateCodes = diapersCateCodes;
        }

        public String getStoreManagerRoleCode() {
            return storeManagerRoleCode;
        }

        public void setStoreManagerRoleCode(String storeManagerRoleCode) {
            this.storeManagerRoleCode = storeManagerRoleCode;
        }

        public String getPwdManagementStrategy() {
            return pwdManagementStrategy;
        }

        public void setPwdManagementStrategy(String pwdManagementStrategy) {
            this.pwdManagementStrategy = pwdManagementStrategy;
        }

        /**
         * Accepts null, which clears the value back to the same state as a newly created instance.
         */
        public String getAutoWriteOffOutTime() {
            return autoWriteOffOutTime;
        }

        public void setAutoWriteOffOutTime(String autoWriteOffOutTime) {
            this.autoWriteOffOutTime = autoWriteOffOutTime;
        }

        public String getIsMaterialShare() {
            return isMaterialShare;
        }

        public void setIsMaterialShare(String isMaterialShare) {
            this.isMaterialShare = isMaterialShare;
        }

        public String getPwdCheckVcode() {
            return pwdCheckVcode;
        }

        public void setPwdCheckVcode(String pwdCheckVcode) {
            this.pwdCheckVcode = pwdCheckVcode;
        }

        public String getPickingRoleCode() {
            return pickingRoleCode;
        }

        public void setPickingRoleCode(String pickingRoleCode) {
            this.pickingRoleCode = pickingRoleCode;
        }

        /**
         * The getter adds nothing beyond the public field, so reading optionaldays directly gives
         * the same result.
         */
        public String getOptionaldays() {
            return optionaldays;
        }

        public void setOptionaldays(String optionaldays) {
            this.optionaldays = optionaldays;
        }

        public String getCouponSynErp() {
            return couponSynErp;
        }

        public void setCouponSynErp(String couponSynErp) {
            this.couponSynErp = couponSynErp;
        }

        public String getPickingPreTime() {
            return pickingPreTime;
        }

        public void setPickingPreTime(String pickingPreTime) {
            this.pickingPreTime = pickingPreTime;
        }

        public String getInterceptiontime() {
            return interceptiontime;
        }

        public void setInterceptiontime(String interceptiontime) {
            this.interceptiontime = interceptiontime;
        }

        public String getCateIncLevel() {
            return cateIncLevel;
        }

        public void setCateIncLevel(String cateIncLevel) {
            this.cateIncLevel = cateIncLevel;
        }

        /**
         * Like every getter here, it has no side effects, so it can be called any number of times
         * in any order.
         */
        public String getAllowBarCodeRepet() {
            return allowBarCodeRepet;
        }

        public void setAllowBarCodeRepet(String allowBarCodeRepet) {
            this.allowBarCodeRepet = allowBarCodeRepet;
        }

        public String getDailyPriceEff() {
            return dailyPriceEff;
        }

        public void setDailyPriceEff(String dailyPriceEff) {
            this.dailyPriceEff = dailyPriceEff;
        }

        public String getChkInventory() {
            return chkInventory;
        }

        public void setChkInventory(String chkInventory) {
            this.chkInventory = chkInventory;
        }

        /**
         * Stores the given reference without copying. Because String is immutable, later changes
         * by the caller cannot alter what is held here.
         */
        public String getPosOrderDb() {
            return posOrderDb;
        }

        public void setPosOrderDb(String posOrderDb) {
            this.posOrderDb = posOrderDb;
        }

        /**
         * Last accessor pair in the class. A new setting follows the same pattern: a public String
         * field plus a getter and setter whose names match it, so field access and accessor access
         * keep reaching the same storage.
         */
        public String getStoreFilter() {
            return storeFilter;
        }

        /**
         * A plain assignment. Two threads calling this at once leave whichever value was written
         * last, and nothing reports the lost write.
         */
        public void setStoreFilter(String storeFilter) {
            this.storeFilter = storeFilter;
        }
    }


}
