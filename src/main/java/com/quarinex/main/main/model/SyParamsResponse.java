/*
 * Holds a flat set of named text settings inside one wrapper object. SyParamsResponse owns a
 * single ResultBean reference, and ResultBean keeps every setting as its own public String field
 * with a matching get/set pair. Callers can read a setting directly or through its accessor and
 * reach the same storage. Nothing is parsed, validated, defaulted or computed: each value starts
 * as null and holds the String last assigned to it. Both types implement Serializable and
 * BaseModel, so an instance can be passed wherever either type is expected.
 */
package com.quarinex.main.main.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * The outer wrapper's only state is the result reference. No constructor is declared, so Java
 * supplies a public no-argument one, and a fresh instance has result set to null until setResult
 * runs or the field is assigned directly.
 */
public class SyParamsResponse implements Serializable, BaseModel {

    /**
     * Public and also exposed through getResult and setResult, so both routes read and write the
     * same reference. It may be null, and a caller chaining getResult().getStoreFilter() gets a
     * NullPointerException unless it checks first.
     */
    public ResultBean result;

    /**
     * Returns the stored reference itself, not a copy. Changes a caller makes through the returned
     * ResultBean are seen by every other holder of this response.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Stores the given reference as is, null included, with no copy or check. Passing the same
     * ResultBean to two responses makes them share one set of settings.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }


    /**
     * Declared static, so it carries no hidden link to an enclosing SyParamsResponse and can be
     * built on its own as new SyParamsResponse.ResultBean(). It implements Serializable itself
     * because Java serialization of a response with a non-null result walks into this object, and
     * writeObject would otherwise throw NotSerializableException.
     */
    public static class ResultBean implements Serializable, BaseModel {

        /**
         * Every setting is typed String, whatever its name suggests, so a length, count, time or
         * flag arrives as text. A caller that needs a number must parse it: Integer.parseInt("3")
         * yields 3, whereas a null or a non-numeric value such as "abc" makes parseInt throw
         * NumberFormatException.
         */
        public String storeFilter;
        public String onlineMall;
        public String packageGoodsCode;
        public String cateIncLevel;
        public String goodsPic;
        public String cateCodeLen;
        public String printBillTemplate;
        public String dailyPriceEff;
        public String skuCodePrefix;
        public String emailReceiveList;
        public String refundVoiceRemindTimes;

        /**
         * goodsCodeincLen keeps its lower-case "inc", and getGoodsCodeincLen/setGoodsCodeincLen
         * use that exact spelling. Anything that looks this property up by name must match it
         * character for character.
         */
        public String goodsCodeincLen;
        public String testCode;
        public String logoPic;
        public String payPic;
        public String isMaterialShare;
        public String freightGoodsCode;
        public String wareHouseSyn;
        public String isBackFreightNoAudit;
        public String supportScoreDecimal;
        public String yxGoodsCode;
        public String exportType;
        public String deptLen;
        public String isStartUpMTV2;
        public String orderMoneyModify;
        public String thirdGoodsCateClass;
        /**
         * This value is kept as text, so any arithmetic needs a conversion first. For example, new
         * BigDecimal("12.50") gives 12.50 exactly, while a null field makes that constructor throw
         * NullPointerException.
         */
        public String minAmtNoAudit;

        /**
         * The leading underscore carries over into get_platform_num and set_platform_num. Under
         * JavaBeans naming, the derived property name is therefore "_platform_num", unlike the
         * camel-case names around it.
         */
        public String _platform_num;
        /**
         * The inner capital C is repeated in getNotifiCationRemindTimes and
         * setNotifiCationRemindTimes. Renaming the field or its accessors alone would break the
         * match between them.
         */
        public String notifiCationRemindTimes;
        /**
         * The type gives this time-like setting no unit. The class stores the text unchanged and
         * leaves the unit and any parsing to callers.
         */
        public String autoCancelOutTime;
        public String afterSaleRoleCode;
        public String orderMoneyProportion;
        public String promotionSynErp;
        public String pickingRoleCode;
        public String cancelNeedAudit;
        public String scaleCode;
        public String voucherPic;
        public String batchBarCodePrefix;
        public String autoCancelAuditOutTime;
        public String autoReceiptOutTime;
        public String customCodePrefix;
        public String interceptiontime;

        /**
         * diapersCateCodes is a single String, not a collection. The class imposes no separator or
         * structure, so any splitting of its contents happens outside this class.
         */
        public String diapersCateCodes;
        public String posOrderDb;
        /**
         * isPrintSecondTicket is declared here, but its getter and setter sit much further down.
         * Java resolves field names anywhere in a class body regardless of declaration order, so
         * the split changes nothing.
         */
        public String isPrintSecondTicket;

        public String onLineStoreAfterSale;
        public String orderVoiceRemindTimes;
        public String presentCoupon;
        public String orderFrom;
        public String pwdCheckVcode;
        public String recChannelType;
        public String useDiscountRateCoupon;
        public String pickReplacePriceInterval;
        public String storeNavType;
        public String skuIsSynScart;
        public String patchCodePerfix;
        public String useErpManagerFlag;

        /**
         * The accessors below are plain passthroughs. Each getter returns its field, and each
         * setter overwrites it with whatever it receives, null included. A setter can therefore
         * clear a setting, and nothing trims, defaults or validates the input.
         */
        public String getStoreFilter() {
            return storeFilter;
        }

        public void setStoreFilter(String storeFilter) {
            this.storeFilter = storeFilter;
        }

        public String getWareHouseSyn() {
            return wareHouseSyn;
        }

        public void setWareHouseSyn(String wareHouseSyn) {
            this.wareHouseSyn = wareHouseSyn;
        }

        public String getOnlineMall() {
            return onlineMall;
        }

        public void setOnlineMall(String onlineMall) {
            this.onlineMall = onlineMall;
        }

        public String getPackageGoodsCode() {
            return packageGoodsCode;
        }

        public void setPackageGoodsCode(String packageGoodsCode) {
            this.packageGoodsCode = packageGoodsCode;
        }

        public String getCateIncLevel() {
            return cateIncLevel;
        }

        public void setCateIncLevel(String cateIncLevel) {
            this.cateIncLevel = cateIncLevel;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getCateCodeLen() {
            return cateCodeLen;
        }

        public void setCateCodeLen(String cateCodeLen) {
            this.cateCodeLen = cateCodeLen;
        }

        public String getPrintBillTemplate() {
            return printBillTemplate;
        }

        public void setPrintBillTemplate(String printBillTemplate) {
            this.printBillTemplate = printBillTemplate;
        }

        public String getDailyPriceEff() {
            return dailyPriceEff;
        }

        public void setDailyPriceEff(String dailyPriceEff) {
            this.dailyPriceEff = dailyPriceEff;
        }

        public String getSkuCodePrefix() {
            return skuCodePrefix;
        }

        public void setSkuCodePrefix(String skuCodePrefix) {
            this.skuCodePrefix = skuCodePrefix;
        }

        public String getEmailReceiveList() {
            return emailReceiveList;
        }

        public void setEmailReceiveList(String emailReceiveList) {
            this.emailReceiveList = emailReceiveList;
        }

        public String getRefundVoiceRemindTimes() {
            return refundVoiceRemindTimes;
        }

        public void setRefundVoiceRemindTimes(String refundVoiceRemindTimes) {
            this.refundVoiceRemindTimes = refundVoiceRemindTimes;
        }

        public String getGoodsCodeincLen() {
            return goodsCodeincLen;
        }

        public void setGoodsCodeincLen(String goodsCodeincLen) {
            this.goodsCodeincLen = goodsCodeincLen;
        }

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public String getPayPic() {
            return payPic;
        }

        public void setPayPic(String payPic) {
            this.payPic = payPic;
        }

        public String getIsMaterialShare() {
            return isMaterialShare;
        }

        public void setIsMaterialShare(String isMaterialShare) {
            this.isMaterialShare = isMaterialShare;
        }

        public String getFreightGoodsCode() {
            return freightGoodsCode;
        }

        public void setFreightGoodsCode(String freightGoodsCode) {
            this.freightGoodsCode = freightGoodsCode;
        }

        /**
         * The name reads like a flag, but the value is a String. Compare it with equals on the
         * exact text the sender used: "1" and "true" are distinct values, and == on Strings
         * compares references, not contents.
         */
        public String getIsBackFreightNoAudit() {
            return isBackFreightNoAudit;
        }

        public void setIsBackFreightNoAudit(String isBackFreightNoAudit) {
            this.isBackFreightNoAudit = isBackFreightNoAudit;
        }

        public String getSupportScoreDecimal() {
            return supportScoreDecimal;
        }

        public void setSupportScoreDecimal(String supportScoreDecimal) {
            this.supportScoreDecimal = supportScoreDecimal;
        }

        public String getYxGoodsCode() {
            return yxGoodsCode;
        }

        public void setYxGoodsCode(String yxGoodsCode) {
            this.yxGoodsCode = yxGoodsCode;
        }

        public String getExportType() {
            return exportType;
        }

        public void setExportType(String exportType) {
            this.exportType = exportType;
        }

        public String getDeptLen() {
            return deptLen;
        }

        public void setDeptLen(String deptLen) {
            this.deptLen = deptLen;
        }

        /**
         * The getter starts with get, not is, so the bean property derived from it is
         * isStartUpMTV2, with the "is" kept as part of the name. The same holds for the other
         * is-prefixed fields here.
         */
        public String getIsStartUpMTV2() {
            return isStartUpMTV2;
        }

        public void setIsStartUpMTV2(String isStartUpMTV2) {
            this.isStartUpMTV2 = isStartUpMTV2;
        }

        public String getOrderMoneyModify() {
            return orderMoneyModify;
        }

        public void setOrderMoneyModify(String orderMoneyModify) {
            this.orderMoneyModify = orderMoneyModify;
        }

        public String getThirdGoodsCateClass() {
            return thirdGoodsCateClass;
        }

        public void setThirdGoodsCateClass(String thirdGoodsCateClass) {
            this.thirdGoodsCateClass = thirdGoodsCateClass;
        }

        public String getMinAmtNoAudit() {
            return minAmtNoAudit;
        }

        public void setMinAmtNoAudit(String minAmtNoAudit) {
            this.minAmtNoAudit = minAmtNoAudit;
        }

        public String get_platform_num() {
            return _platform_num;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

        public String getNotifiCationRemindTimes() {
            return notifiCationRemindTimes;
        }

        public void setNotifiCationRemindTimes(String notifiCationRemindTimes) {
            this.notifiCationRemindTimes = notifiCationRemindTimes;
        }

        public String getAutoCancelOutTime() {
            return autoCancelOutTime;
        }

        public void setAutoCancelOutTime(String autoCancelOutTime) {
            this.autoCancelOutTime = autoCancelOutTime;
        }

        public String getAfterSaleRoleCode() {
            return afterSaleRoleCode;
        }

        public void setAfterSaleRoleCode(String afterSaleRoleCode) {
            this.afterSaleRoleCode = afterSaleRoleCode;
        }

        public String getOrderMoneyProportion() {
            return orderMoneyProportion;
        }

        public void setOrderMoneyProportion(String orderMoneyProportion) {
            this.orderMoneyProportion = orderMoneyProportion;
        }

        public String getPromotionSynErp() {
            return promotionSynErp;
        }

        public void setPromotionSynErp(String promotionSynErp) {
            this.promotionSynErp = promotionSynErp;
        }

        public String getPickingRoleCode() {
            return pickingRoleCode;
        }

        public void setPickingRoleCode(String pickingRoleCode) {
            this.pickingRoleCode = pickingRoleCode;
        }

        public String getCancelNeedAudit() {
            return cancelNeedAudit;
        }

        public void setCancelNeedAudit(String cancelNeedAudit) {
            this.cancelNeedAudit = cancelNeedAudit;
        }

        public String getScaleCode() {
            return scaleCode;
        }

        public void setScaleCode(String scaleCode) {
            this.scaleCode = scaleCode;
        }

        public String getVoucherPic() {
            return voucherPic;
        }

        public void setVoucherPic(String voucherPic) {
            this.voucherPic = voucherPic;
        }

        public String getBatchBarCodePrefix() {
            return batchBarCodePrefix;
        }

        public void setBatchBarCodePrefix(String batchBarCodePrefix) {
            this.batchBarCodePrefix = batchBarCodePrefix;
        }

        public String getAutoCancelAuditOutTime() {
            return autoCancelAuditOutTime;
        }

        public void setAutoCancelAuditOutTime(String autoCancelAuditOutTime) {
            this.autoCancelAuditOutTime = autoCancelAuditOutTime;
        }

        public String getAutoReceiptOutTime() {
            return autoReceiptOutTime;
        }

        public void setAutoReceiptOutTime(String autoReceiptOutTime) {
            this.autoReceiptOutTime = autoReceiptOutTime;
        }

        public String getCustomCodePrefix() {
            return customCodePrefix;
        }

        public void setCustomCodePrefix(String customCodePrefix) {
            this.customCodePrefix = customCodePrefix;
        }

        public String getInterceptiontime() {
            return interceptiontime;
        }

        public void setInterceptiontime(String interceptiontime) {
            this.interceptiontime = interceptiontime;
        }

        /**
         * The field behind this pair is declared in the first field block, next to storeNavType.
         * Accessor placement in this class does not follow field order.
         */
        public String getSkuIsSynScart() {
            return skuIsSynScart;
        }

        public void setSkuIsSynScart(String skuIsSynScart) {
            this.skuIsSynScart = skuIsSynScart;
        }

        public String getDiapersCateCodes() {
            return diapersCateCodes;
        }

        public void setDiapersCateCodes(String diapersCateCodes) {
            this.diapersCateCodes = diapersCateCodes;
        }

        public String getPosOrderDb() {
            return posOrderDb;
        }

        public void setPosOrderDb(String posOrderDb) {
            this.posOrderDb = posOrderDb;
        }

        public String getOnLineStoreAfterSale() {
            return onLineStoreAfterSale;
        }

        public void setOnLineStoreAfterSale(String onLineStoreAfterSale) {
            this.onLineStoreAfterSale = onLineStoreAfterSale;
        }

        public String getOrderVoiceRemindTimes() {
            return orderVoiceRemindTimes;
        }

        public void setOrderVoiceRemindTimes(String orderVoiceRemindTimes) {
            this.orderVoiceRemindTimes = orderVoiceRemindTimes;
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

        public String getPwdCheckVcode() {
            return pwdCheckVcode;
        }

        public void setPwdCheckVcode(String pwdCheckVcode) {
            this.pwdCheckVcode = pwdCheckVcode;
        }

        public String getRecChannelType() {
            return recChannelType;
        }

        public void setRecChannelType(String recChannelType) {
            this.recChannelType = recChannelType;
        }

        public String getUseDiscountRateCoupon() {
            return useDiscountRateCoupon;
        }

        public void setUseDiscountRateCoupon(String useDiscountRateCoupon) {
            this.useDiscountRateCoupon = useDiscountRateCoupon;
        }

        /**
         * optionaldays and selfextractingtime are declared only further down, in the
         * recPrinterMode block. These methods still compile because a method body may refer to any
         * field of its class, wherever that field is declared.
         */
        public String getOptionaldays() {
            return optionaldays;
        }

        public void setOptionaldays(String optionaldays) {
            this.optionaldays = optionaldays;
        }

        public String getSelfextractingtime() {
            return selfextractingtime;
        }

        public void setSelfextractingtime(String selfextractingtime) {
            this.selfextractingtime = selfextractingtime;
        }

        public String getPickReplacePriceInterval() {
            return pickReplacePriceInterval;
        }

        public void setPickReplacePriceInterval(String pickReplacePriceInterval) {
            this.pickReplacePriceInterval = pickReplacePriceInterval;
        }

        public String getStoreNavType() {
            return storeNavType;
        }

        public void setStoreNavType(String storeNavType) {
            this.storeNavType = storeNavType;
        }

        /**
         * activityIdAfterSale and storeManagerRoleCode have their accessors here, ahead of their
         * declarations below. Reading either before a setter runs returns null.
         */
        public String getActivityIdAfterSale() {
            return activityIdAfterSale;
        }

        public void setActivityIdAfterSale(String activityIdAfterSale) {
            this.activityIdAfterSale = activityIdAfterSale;
        }

        public String getStoreManagerRoleCode() {
            return storeManagerRoleCode;
        }

        public void setStoreManagerRoleCode(String storeManagerRoleCode) {
            this.storeManagerRoleCode = storeManagerRoleCode;
        }

        /**
         * A second batch of fields starts between accessor groups. Like the first block, these
         * default to null and are reachable both directly and through their get/set pairs.
         */
        public String recPrinterMode;
        public String selfextractingtime;
        public String optionaldays;

        public String getRecPrinterMode() {
            return recPrinterMode;
        }

        public void setRecPrinterMode(String recPrinterMode) {
            this.recPrinterMode = recPrinterMode;
        }

        public String activityIdAfterSale;
        public String storeManagerRoleCode;

        /**
         * lockInventory follows the pattern used from here on, where each field sits right after
         * its accessors. The getter returns null until something assigns a value.
         */
        public String getLockInventory() {
            return lockInventory;
        }

        public void setLockInventory(String lockInventory) {
            this.lockInventory = lockInventory;
        }

        public String lockInventory;

        public String getOrderMoneyRole() {
            return orderMoneyRole;
        }

        public void setOrderMoneyRole(String orderMoneyRole) {
            this.orderMoneyRole = orderMoneyRole;
        }

        public String orderMoneyRole;

        /**
         * appHost is held as an unparsed String, with no default supplied here. Any caller that
         * builds an address from it must handle a null value.
         */
        public String getAppHost() {
            return appHost;
        }

        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }

        public String appHost;

        public String getGoodsCodePolicy() {
            return goodsCodePolicy;
        }

        public void setGoodsCodePolicy(String goodsCodePolicy) {
            this.goodsCodePolicy = goodsCodePolicy;
        }

        public String goodsCodePolicy;

        /**
         * allowBarCodeRepet is spelled this way in the field, getter and setter alike. Name-based
         * lookups must use that exact form.
         */
        public String getAllowBarCodeRepet() {
            return allowBarCodeRepet;
        }

        public void setAllowBarCodeRepet(String allowBarCodeRepet) {
            this.allowBarCodeRepet = allowBarCodeRepet;
        }

        public String allowBarCodeRepet;

        public String getIsUsedChannel() {
            return isUsedChannel;
        }

        public void setIsUsedChannel(String isUsedChannel) {
            this.isUsedChannel = isUsedChannel;
        }

        public String isUsedChannel;

        /**
         * syncErp and couponSynErp, further down, are independent fields, as is promotionSynErp in
         * the first block. Setting one never changes another, and nothing here combines them.
         */
        public String getSyncErp() {
            return syncErp;
        }

        public void setSyncErp(String syncErp) {
            this.syncErp = syncErp;
        }

        public String syncErp;

        public String getRecPosChannelType() {
            return recPosChannelType;
        }

        public void setRecPosChannelType(String recPosChannelType) {
            this.recPosChannelType = recPosChannelType;
        }

        public String recPosChannelType;

        /**
         * milkCateCodes, like diapersCateCodes, is one String rather than a list. Its contents are
         * stored exactly as given.
         */
        public String getMilkCateCodes() {
            return milkCateCodes;
        }

        public void setMilkCateCodes(String milkCateCodes) {
            this.milkCateCodes = milkCateCodes;
        }

        public String milkCateCodes;

        public String getCouponSynErp() {
            return couponSynErp;
        }

        public void setCouponSynErp(String couponSynErp) {
            this.couponSynErp = couponSynErp;
        }

        public String couponSynErp;

        public String getDeliveryRoleCode() {
            return deliveryRoleCode;
        }

        public void setDeliveryRoleCode(String deliveryRoleCode) {
            this.deliveryRoleCode = deliveryRoleCode;
        }

        public String deliveryRoleCode;

        /**
         * These accessors serve isPrintSecondTicket, whose field is declared in the first block
         * next to posOrderDb.
         */
        public String getIsPrintSecondTicket() {
            return isPrintSecondTicket;
        }

        public void setIsPrintSecondTicket(String isPrintSecondTicket) {
            this.isPrintSecondTicket = isPrintSecondTicket;
        }

        public String getLogoPicSecond() {
            return logoPicSecond;
        }

        public void setLogoPicSecond(String logoPicSecond) {
            this.logoPicSecond = logoPicSecond;
        }

        public String getPickingPreTime() {
            return pickingPreTime;
        }

        public void setPickingPreTime(String pickingPreTime) {
            this.pickingPreTime = pickingPreTime;
        }

        public String getPickingDelayTime() {
            return pickingDelayTime;
        }

        public void setPickingDelayTime(String pickingDelayTime) {
            this.pickingDelayTime = pickingDelayTime;
        }

        /**
         * pickingPreTime, logoPicSecond and pickingDelayTime are declared after their accessors.
         * Declaration order inside the class body changes neither their null default nor their
         * public visibility.
         */
        public String pickingPreTime;

        public String logoPicSecond;
        public String pickingDelayTime;

        /**
         * chkInventory and isScale are declared before their accessors, the reverse of the
         * neighbouring blocks. Either order behaves the same.
         */
        public String chkInventory;
        public String isScale;

        public String getChkInventory() {
            return chkInventory;
        }

        public void setChkInventory(String chkInventory) {
            this.chkInventory = chkInventory;
        }

        public String getIsScale() {
            return isScale;
        }

        public void setIsScale(String isScale) {
            this.isScale = isScale;
        }

        /**
         * clusterOrderIfPicking holds text only. Whatever values the sender uses for it, this
         * class passes them through unchanged.
         */
        public String clusterOrderIfPicking;

        public String getClusterOrderIfPicking() {
            return clusterOrderIfPicking;
        }

        public void setClusterOrderIfPicking(String clusterOrderIfPicking) {
            this.clusterOrderIfPicking = clusterOrderIfPicking;
        }

        public String useB2BGoods;

        public String getUseB2BGoods() {
            return useB2BGoods;
        }

        public void setUseB2BGoods(String useB2BGoods) {
            this.useB2BGoods = useB2BGoods;
        }


        /**
         * useNewPickSys, like useB2BGoods above, stays null until assigned. Callers must decide
         * how to treat null before comparing it with any expected text.
         */
        public String useNewPickSys;

        public String getUseNewPickSys() {
            return useNewPickSys;
        }

        public void setUseNewPickSys(String useNewPickSys) {
            this.useNewPickSys = useNewPickSys;
        }

        /**
         * appPrintBillTemplate is separate from printBillTemplate. Setting one leaves the other
         * unchanged, and nothing here falls back from one to the other when a value is null.
         */
        public String appPrintBillTemplate;
        public String pwdManagementStrategy;

        public String getAppPrintBillTemplate() {
            return appPrintBillTemplate;
        }

        public void setAppPrintBillTemplate(String appPrintBillTemplate) {
            this.appPrintBillTemplate = appPrintBillTemplate;
        }

        public String getAutoWriteOffOutTime() {
            return autoWriteOffOutTime;
        }

        public void setAutoWriteOffOutTime(String autoWriteOffOutTime) {
            this.autoWriteOffOutTime = autoWriteOffOutTime;
        }

        /**
         * autoWriteOffOutTime sits between its accessors and those of pwdManagementStrategy. As
         * with the other time-like fields, its text carries no unit in the type.
         */
        public String autoWriteOffOutTime;

        public String getPwdManagementStrategy() {
            return pwdManagementStrategy;
        }

        public void setPwdManagementStrategy(String pwdManagementStrategy) {
            this.pwdManagementStrategy = pwdManagementStrategy;
        }

        /**
         * This id is stored as text like every other field. An id that looks numeric is still
         * compared by string content, so "07" and "7" count as different values.
         */
        public String rewardWalletRuleId;

        public String getRewardWalletRuleId() {
            return rewardWalletRuleId;
        }

        public void setRewardWalletRuleId(String rewardWalletRuleId) {
            this.rewardWalletRuleId = rewardWalletRuleId;
        }

        /**
         * The accessors for patchCodePerfix and useErpManagerFlag come last, although both fields
         * are declared in the first block. A new field's accessors can likewise go anywhere in the
         * class.
         */
        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        /**
         * This flag-like setting is a String. Null, the state until a setter or direct assignment
         * runs, is distinct from any explicit text the sender supplied, so callers should handle
         * null before comparing.
         */
        public String getUseErpManagerFlag() {
            return useErpManagerFlag;
        }

        public void setUseErpManagerFlag(String useErpManagerFlag) {
            this.useErpManagerFlag = useErpManagerFlag;
        }
    }


}
