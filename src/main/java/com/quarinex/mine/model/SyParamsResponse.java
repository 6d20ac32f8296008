/*
 * Holds a response whose single result field carries a large set of settings, all kept as strings.
 * Values come in by direct assignment to the public fields or through the setters, and go out
 * through the getters or the fields themselves. No method reads or changes anything but its own
 * field. Both classes are Serializable and BaseModel, so the outer object and the nested bean can
 * each be passed on or serialized alone. Callers must check result for null before reading any
 * setting, and any value wanted as a number or flag has to be parsed by the caller.
 */
package com.quarinex.mine.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and a stream written before such a change then fails to
 * read with InvalidClassException.
 */
public class SyParamsResponse implements Serializable,BaseModel {

    /**
     * Null until assigned. Serializing the outer object writes this bean too, which works because
     * ResultBean is itself Serializable. On an unfilled response, getResult().getAppHost() throws
     * NullPointerException.
     */
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the reference given, so later writes to that bean show through this response; passing
     * null clears it.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it needs no outer instance: new SyParamsResponse.ResultBean() works on its
     * own. It declares no constructor, so the default one leaves every field null, and each field
     * has one getter and one setter that touch only that field.
     */
    public static class ResultBean implements Serializable,BaseModel {

        /**
         * Each of the 84 fields below is a public String; nothing here parses, trims, defaults or
         * validates, so null, empty text and whatever content is supplied are kept exactly.
         * Because the fields are public, renaming one breaks each caller that reads it directly.
         */
        public String _platform_num;
        public String goodsCodeincLen;
        public String allowBarCodeRepet;
        public String autoReceiptOutTime;
        public String storeManagerRoleCode;
        public String diapersCateCodes;
        public String payPic;
        public String activityIdAfterSale;
        public String cancelNeedAudit;
        public String appPrintBillTemplate;
        public String autoCancelOutTime;
        public String autoCancelAuditOutTime;
        public String pickingDelayTime;
        public String pickingPreTime;
        public String selfextractingtime;
        public String interceptiontime;
        public String supportScoreDecimal;
        public String goodsPic;
        public String yxGoodsCode;
        public String packageGoodsCode;
        public String pickingRoleCode;
        public String milkCateCodes;
        public String useB2BGoods;
        public String logoPic;
        public String presentCoupon;
        public String orderFrom;
        public String pwdManagementStrategy;
        public String pwdCheckVcode;
        public String useDiscountRateCoupon;
        public String appHost;
        public String goodsCodePolicy;
        public String logoPicSecond;
        public String printBillTemplate;
        public String isUsedChannel;
        public String recPrinterMode;
        public String orderMoneyRole;
        public String syncErp;
        public String couponSynErp;
        public String wareHouseSyn;
        public String skuCodePrefix;
        public String thirdGoodsCateClass;
        public String skuIsSynScart;
        public String emailReceiveList;
        public String rewardWalletRuleId;
        public String recPosChannelType;
        public String customCodePrefix;
        public String isScale;
        public String afterSaleRoleCode;
        public String useErpManagerFlag;
        public String useNewPickSys;
        public String freightGoodsCode;
        public String orderMoneyModify;
        public String pickReplacePriceInterval;
        public String isStartUpMTV2;
        public String autoWriteOffOutTime;
        public String cateIncLevel;
        public String isBackFreightNoAudit;
        public String posOrderDb;
        public String patchCodePerfix;
        public String promotionSynErp;
        public String batchBarCodePrefix;
        public String exportType;
        public String dailyPriceEff;
        public String orderVoiceRemindTimes;
        public String notifiCationRemindTimes;
        public String clusterOrderIfPicking;
        public String minAmtNoAudit;
        public String chkInventory;
        public String onLineStoreAfterSale;
        public String storeFilter;
        public String isPrintSecondTicket;
        public String onlineMall;
        public String refundVoiceRemindTimes;
        public String lockInventory;
        public String orderMoneyProportion;
        public String deliveryRoleCode;
        public String optionaldays;
        public String scaleCode;
        public String recChannelType;
        public String voucherPic;
        public String cateCodeLen;
        public String deptLen;
        public String testCode;
        public String storeNavType;

        /**
         * The getter name keeps the field's leading underscore, so JavaBean introspection sees a
         * property named _platform_num; renaming either side changes that name.
         */
        public String get_platform_num() {
            return _platform_num;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

        /**
         * Getters return the stored reference with no default. If a caller treats this text as a
         * count, Integer.parseInt("8") gives 8, but null, empty text or "8 " with a trailing space
         * throws NumberFormatException, so parsing needs a guard.
         */
        public String getGoodsCodeincLen() {
            return goodsCodeincLen;
        }

        public void setGoodsCodeincLen(String goodsCodeincLen) {
            this.goodsCodeincLen = goodsCodeincLen;
        }

        /**
         * Compare values from this bean with equals: two equal strings from separate reads may be
         * distinct objects, so == can be false for "1" and "1".
         */
        public String getAllowBarCodeRepet() {
            return allowBarCodeRepet;
        }

        public void setAllowBarCodeRepet(String allowBarCodeRepet) {
            this.allowBarCodeRepet = allowBarCodeRepet;
        }

        public String getAutoReceiptOutTime() {
            return autoReceiptOutTime;
        }

        public void setAutoReceiptOutTime(String autoReceiptOutTime) {
            this.autoReceiptOutTime = autoReceiptOutTime;
        }

        public String getStoreManagerRoleCode() {
            return storeManagerRoleCode;
        }

        public void setStoreManagerRoleCode(String storeManagerRoleCode) {
            this.storeManagerRoleCode = storeManagerRoleCode;
        }

        public String getDiapersCateCodes() {
            return diapersCateCodes;
        }

        public void setDiapersCateCodes(String diapersCateCodes) {
            this.diapersCateCodes = diapersCateCodes;
        }

        public String getPayPic() {
            return payPic;
        }

        public void setPayPic(String payPic) {
            this.payPic = payPic;
        }

        public String getActivityIdAfterSale() {
            return activityIdAfterSale;
        }

        public void setActivityIdAfterSale(String activityIdAfterSale) {
            this.activityIdAfterSale = activityIdAfterSale;
        }

        /**
         * A caller reading this text with Boolean.parseBoolean gets true only for "true" in any
         * letter case; "1", "Y", empty text and null all give false.
         */
        public String getCancelNeedAudit() {
            return cancelNeedAudit;
        }

        /**
         * Setters accept any string, including null and empty text, and overwrite without
         * comparing to the old value, so repeated calls with the same value change nothing and no
         * listener is told of any change.
         */
        public void setCancelNeedAudit(String cancelNeedAudit) {
            this.cancelNeedAudit = cancelNeedAudit;
        }

        public String getAppPrintBillTemplate() {
            return appPrintBillTemplate;
        }

        public void setAppPrintBillTemplate(String appPrintBillTemplate) {
            this.appPrintBillTemplate = appPrintBillTemplate;
        }

        public String getAutoCancelOutTime() {
            return autoCancelOutTime;
        }

        public void setAutoCancelOutTime(String autoCancelOutTime) {
            this.autoCancelOutTime = autoCancelOutTime;
        }

        public String getAutoCancelAuditOutTime() {
            return autoCancelAuditOutTime;
        }

        public void setAutoCancelAuditOutTime(String autoCancelAuditOutTime) {
            this.autoCancelAuditOutTime = autoCancelAuditOutTime;
        }

        public String getPickingDelayTime() {
            return pickingDelayTime;
        }

        public void setPickingDelayTime(String pickingDelayTime) {
            this.pickingDelayTime = pickingDelayTime;
        }

        public String getPickingPreTime() {
            return pickingPreTime;
        }

        public void setPickingPreTime(String pickingPreTime) {
            this.pickingPreTime = pickingPreTime;
        }

        public String getSelfextractingtime() {
            return selfextractingtime;
        }

        public void setSelfextractingtime(String selfextractingtime) {
            this.selfextractingtime = selfextractingtime;
        }

        public String getInterceptiontime() {
            return interceptiontime;
        }

        public void setInterceptiontime(String interceptiontime) {
            this.interceptiontime = interceptiontime;
        }

        /**
         * Whatever this value means, it is only stored here; no method in this class consults one
         * setting to decide how another is stored or returned.
         */
        public String getSupportScoreDecimal() {
            return supportScoreDecimal;
        }

        public void setSupportScoreDecimal(String supportScoreDecimal) {
            this.supportScoreDecimal = supportScoreDecimal;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getYxGoodsCode() {
            return yxGoodsCode;
        }

        public void setYxGoodsCode(String yxGoodsCode) {
            this.yxGoodsCode = yxGoodsCode;
        }

        public String getPackageGoodsCode() {
            return packageGoodsCode;
        }

        public void setPackageGoodsCode(String packageGoodsCode) {
            this.packageGoodsCode = packageGoodsCode;
        }

        public String getPickingRoleCode() {
            return pickingRoleCode;
        }

        public void setPickingRoleCode(String pickingRoleCode) {
            this.pickingRoleCode = pickingRoleCode;
        }

        public String getMilkCateCodes() {
            return milkCateCodes;
        }

        public void setMilkCateCodes(String milkCateCodes) {
            this.milkCateCodes = milkCateCodes;
        }

        public String getUseB2BGoods() {
            return useB2BGoods;
        }

        public void setUseB2BGoods(String useB2BGoods) {
            this.useB2BGoods = useB2BGoods;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public String getPresentCoupon() {
            return presentCoupon;
        }

        public void setPresentCoupon(String presentCoupon) {
            this.presentCoupon = presentCoupon;
        }

        public String getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(String orderFrom) {
            this.orderFrom = orderFrom;
        }

        public String getPwdManagementStrategy() {
            return pwdManagementStrategy;
        }

        public void setPwdManagementStrategy(String pwdManagementStrategy) {
            this.pwdManagementStrategy = pwdManagementStrategy;
        }

        public String getPwdCheckVcode() {
            return pwdCheckVcode;
        }

        public void setPwdCheckVcode(String pwdCheckVcode) {
            this.pwdCheckVcode = pwdCheckVcode;
        }

        public String getUseDiscountRateCoupon() {
            return useDiscountRateCoupon;
        }

        public void setUseDiscountRateCoupon(String useDiscountRateCoupon) {
            this.useDiscountRateCoupon = useDiscountRateCoupon;
        }

        /**
         * Nothing here is synchronized and no field is volatile, so if one thread fills the bean
         * while another reads it, the reader may see stale or null values unless the callers
         * coordinate the hand-off.
         */
        public String getAppHost() {
            return appHost;
        }

        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }

        public String getGoodsCodePolicy() {
            return goodsCodePolicy;
        }

        public void setGoodsCodePolicy(String goodsCodePolicy) {
            this.goodsCodePolicy = goodsCodePolicy;
        }

        public String getLogoPicSecond() {
            return logoPicSecond;
        }

        public void setLogoPicSecond(String logoPicSecond) {
            this.logoPicSecond = logoPicSecond;
        }

        public String getPrintBillTemplate() {
            return printBillTemplate;
        }

        public void setPrintBillTemplate(String printBillTemplate) {
            this.printBillTemplate = printBillTemplate;
        }

        /**
         * For a String field the JavaBean getter is getIsUsedChannel, so introspection reports a
         * property named isUsedChannel; the is-prefix getter form applies only to primitive
         * boolean properties.
         */
        public String getIsUsedChannel() {
            return isUsedChannel;
        }

        public void setIsUsedChannel(String isUsedChannel) {
            this.isUsedChannel = isUsedChannel;
        }

        public String getRecPrinterMode() {
            return recPrinterMode;
        }

        public void setRecPrinterMode(String recPrinterMode) {
            this.recPrinterMode = recPrinterMode;
        }

        public String getOrderMoneyRole() {
            return orderMoneyRole;
        }

        public void setOrderMoneyRole(String orderMoneyRole) {
            this.orderMoneyRole = orderMoneyRole;
        }

        public String getSyncErp() {
            return syncErp;
        }

        public void setSyncErp(String syncErp) {
            this.syncErp = syncErp;
        }

        public String getCouponSynErp() {
            return couponSynErp;
        }

        public void setCouponSynErp(String couponSynErp) {
            this.couponSynErp = couponSynErp;
        }

        public String getWareHouseSyn() {
            return wareHouseSyn;
        }

        public void setWareHouseSyn(String wareHouseSyn) {
            this.wareHouseSyn = wareHouseSyn;
        }

        public String getSkuCodePrefix() {
            return skuCodePrefix;
        }

        public void setSkuCodePrefix(String skuCodePrefix) {
            this.skuCodePrefix = skuCodePrefix;
        }

        public String getThirdGoodsCateClass() {
            return thirdGoodsCateClass;
        }

        public void setThirdGoodsCateClass(String thirdGoodsCateClass) {
            this.thirdGoodsCateClass = thirdGoodsCateClass;
        }

        public String getSkuIsSynScart() {
            return skuIsSynScart;
        }

        public void setSkuIsSynScart(String skuIsSynScart) {
            this.skuIsSynScart = skuIsSynScart;
        }

        /**
         * Though the name is plural, the value is one String; any splitting into parts, and the
         * choice of separator, is left to the caller.
         */
        public String getEmailReceiveList() {
            return emailReceiveList;
        }

        public void setEmailReceiveList(String emailReceiveList) {
            this.emailReceiveList = emailReceiveList;
        }

        public String getRewardWalletRuleId() {
            return rewardWalletRuleId;
        }

        public void setRewardWalletRuleId(String rewardWalletRuleId) {
            this.rewardWalletRuleId = rewardWalletRuleId;
        }

        public String getRecPosChannelType() {
            return recPosChannelType;
        }

        public void setRecPosChannelType(String recPosChannelType) {
            this.recPosChannelType = recPosChannelType;
        }

        public String getCustomCodePrefix() {
            return customCodePrefix;
        }

        public void setCustomCodePrefix(String customCodePrefix) {
            this.customCodePrefix = customCodePrefix;
        }

        /**
         * Same naming rule as the other is-prefixed String fields: getIsScale maps to a property
         * named isScale, and an isScale() method would not be recognised for a String.
         */
        public String getIsScale() {
            return isScale;
        }

        public void setIsScale(String isScale) {
            this.isScale = isScale;
        }

        public String getAfterSaleRoleCode() {
            return afterSaleRoleCode;
        }

        public void setAfterSaleRoleCode(String afterSaleRoleCode) {
            this.afterSaleRoleCode = afterSaleRoleCode;
        }

        public String getUseErpManagerFlag() {
            return useErpManagerFlag;
        }

        public void setUseErpManagerFlag(String useErpManagerFlag) {
            this.useErpManagerFlag = useErpManagerFlag;
        }

        public String getUseNewPickSys() {
            return useNewPickSys;
        }

        public void setUseNewPickSys(String useNewPickSys) {
            this.useNewPickSys = useNewPickSys;
        }

        public String getFreightGoodsCode() {
            return freightGoodsCode;
        }

        public void setFreightGoodsCode(String freightGoodsCode) {
            this.freightGoodsCode = freightGoodsCode;
        }

        public String getOrderMoneyModify() {
            return orderMoneyModify;
        }

        public void setOrderMoneyModify(String orderMoneyModify) {
            this.orderMoneyModify = orderMoneyModify;
        }

        public String getPickReplacePriceInterval() {
            return pickReplacePriceInterval;
        }

        public void setPickReplacePriceInterval(String pickReplacePriceInterval) {
            this.pickReplacePriceInterval = pickReplacePriceInterval;
        }

        public String getIsStartUpMTV2() {
            return isStartUpMTV2;
        }

        public void setIsStartUpMTV2(String isStartUpMTV2) {
            this.isStartUpMTV2 = isStartUpMTV2;
        }

        public String getAutoWriteOffOutTime() {
            return autoWriteOffOutTime;
        }

        public void setAutoWriteOffOutTime(String autoWriteOffOutTime) {
            this.autoWriteOffOutTime = autoWriteOffOutTime;
        }

        public String getCateIncLevel() {
            return cateIncLevel;
        }

        public void setCateIncLevel(String cateIncLevel) {
            this.cateIncLevel = cateIncLevel;
        }

        public String getIsBackFreightNoAudit() {
            return isBackFreightNoAudit;
        }

        public void setIsBackFreightNoAudit(String isBackFreightNoAudit) {
            this.isBackFreightNoAudit = isBackFreightNoAudit;
        }

        public String getPosOrderDb() {
            return posOrderDb;
        }

        public void setPosOrderDb(String posOrderDb) {
            this.posOrderDb = posOrderDb;
        }

        /**
         * Accessor names mirror the field name letter for letter, so a lookup by property name has
         * to use patchCodePerfix exactly.
         */
        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        public String getPromotionSynErp() {
            return promotionSynErp;
        }

        public void setPromotionSynErp(String promotionSynErp) {
            this.promotionSynErp = promotionSynErp;
        }

        public String getBatchBarCodePrefix() {
            return batchBarCodePrefix;
        }

        public void setBatchBarCodePrefix(String batchBarCodePrefix) {
            this.batchBarCodePrefix = batchBarCodePrefix;
        }

        public String getExportType() {
            return exportType;
        }

        public void setExportType(String exportType) {
            this.exportType = exportType;
        }

        public String getDailyPriceEff() {
            return dailyPriceEff;
        }

        public void setDailyPriceEff(String dailyPriceEff) {
            this.dailyPriceEff = dailyPriceEff;
        }

        public String getOrderVoiceRemindTimes() {
            return orderVoiceRemindTimes;
        }

        public void setOrderVoiceRemindTimes(String orderVoiceRemindTimes) {
            this.orderVoiceRemindTimes = orderVoiceRemindTimes;
        }

        /**
         * Property lookups are case-sensitive: notifiCationRemindTimes, with its inner capital C,
         * is a different name from notificationRemindTimes.
         */
        public String getNotifiCationRemindTimes() {
            return notifiCationRemindTimes;
        }

        public void setNotifiCationRemindTimes(String notifiCationRemindTimes) {
            this.notifiCationRemindTimes = notifiCationRemindTimes;
        }

        public String getClusterOrderIfPicking() {
            return clusterOrderIfPicking;
        }

        public void setClusterOrderIfPicking(String clusterOrderIfPicking) {
            this.clusterOrderIfPicking = clusterOrderIfPicking;
        }

        /**
         * If a caller does arithmetic on this text, new BigDecimal("10.50") keeps both decimals
         * exactly, while the BigDecimal constructor throws NullPointerException on null and
         * NumberFormatException on empty text.
         */
        public String getMinAmtNoAudit() {
            return minAmtNoAudit;
        }

        public void setMinAmtNoAudit(String minAmtNoAudit) {
            this.minAmtNoAudit = minAmtNoAudit;
        }

        public String getChkInventory() {
            return chkInventory;
        }

        public void setChkInventory(String chkInventory) {
            this.chkInventory = chkInventory;
        }

        public String getOnLineStoreAfterSale() {
            return onLineStoreAfterSale;
        }

        public void setOnLineStoreAfterSale(String onLineStoreAfterSale) {
            this.onLineStoreAfterSale = onLineStoreAfterSale;
        }

        public String getStoreFilter() {
            return storeFilter;
        }

        public void setStoreFilter(String storeFilter) {
            this.storeFilter = storeFilter;
        }

        public String getIsPrintSecondTicket() {
            return isPrintSecondTicket;
        }

        public void setIsPrintSecondTicket(String isPrintSecondTicket) {
            this.isPrintSecondTicket = isPrintSecondTicket;
        }

        public String getOnlineMall() {
            return onlineMall;
        }

        public void setOnlineMall(String onlineMall) {
            this.onlineMall = onlineMall;
        }

        public String getRefundVoiceRemindTimes() {
            return refundVoiceRemindTimes;
        }

        public void setRefundVoiceRemindTimes(String refundVoiceRemindTimes) {
            this.refundVoiceRemindTimes = refundVoiceRemindTimes;
        }

        public String getLockInventory() {
            return lockInventory;
        }

        public void setLockInventory(String lockInventory) {
            this.lockInventory = lockInventory;
        }

        public String getOrderMoneyProportion() {
            return orderMoneyProportion;
        }

        public void setOrderMoneyProportion(String orderMoneyProportion) {
            this.orderMoneyProportion = orderMoneyProportion;
        }

        public String getDeliveryRoleCode() {
            return deliveryRoleCode;
        }

        public void setDeliveryRoleCode(String deliveryRoleCode) {
            this.deliveryRoleCode = deliveryRoleCode;
        }

        /**
         * Signs and ranges are not checked: Integer.parseInt("-3") on this text yields -3, so any
         * lower or upper bound is the caller's to enforce.
         */
        public String getOptionaldays() {
            return optionaldays;
        }

        public void setOptionaldays(String optionaldays) {
            this.optionaldays = optionaldays;
        }


        public String getScaleCode() {
            return scaleCode;
        }

        public void setScaleCode(String scaleCode) {
            this.scaleCode = scaleCode;
        }

        public String getRecChannelType() {
            return recChannelType;
        }

        public void setRecChannelType(String recChannelType) {
            this.recChannelType = recChannelType;
        }

        public String getVoucherPic() {
            return voucherPic;
        }

        public void setVoucherPic(String voucherPic) {
            this.voucherPic = voucherPic;
        }


        public String getCateCodeLen() {
            return cateCodeLen;
        }

        public void setCateCodeLen(String cateCodeLen) {
            this.cateCodeLen = cateCodeLen;
        }

        public String getDeptLen() {
            return deptLen;
        }

        public void setDeptLen(String deptLen) {
            this.deptLen = deptLen;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        /**
         * A new setting added to this bean needs a public field plus a matching getter and setter
         * to follow the same pattern, and doing so changes the derived serialization identity
         * noted on the outer class.
         */
        public String getStoreNavType() {
            return storeNavType;
        }

        public void setStoreNavType(String storeNavType) {
            this.storeNavType = storeNavType;
        }

    }
}
