/*
 * Holds a settings payload as a wrapper with one result object, whose many public String fields
 * each carry one named setting. Each setting can be read from its field directly or through its
 * getter, and filled through its setter or by direct assignment. Nothing here parses, validates or
 * defaults a value, so every setting stays raw text and any field never filled stays null. Both
 * the wrapper and its nested bean implement Serializable and BaseModel, so the whole tree can go
 * through Java serialization together. Callers must convert each string themselves before using it
 * as a number or a yes/no value.
 */
package com.quarinex.pos.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * Outer wrapper whose only state is result; its getter and setter touch nothing else, so a fresh
 * instance returns null from getResult until a bean is set.
 */
public class SyParamsResponse implements Serializable, BaseModel {

    /**
     * Public and not transient, so Java serialization writes it along with the wrapper; that only
     * works because ResultBean is Serializable too, otherwise writing a wrapper with a non-null
     * result would throw NotSerializableException.
     */
    public ResultBean result;

    /**
     * Hands back the same reference the field holds, not a copy, so changes made through the
     * returned bean show up when read again through this wrapper.
     */
    public ResultBean getResult() {
        return result;
    }

    /**
     * Accepts null and replaces any earlier bean outright; nothing from the previous bean is
     * merged into the new one.
     */
    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested class, so it can be built or deserialized without an outer instance. Fields
     * and accessors are interleaved in no fixed order, with some fields declared far from their
     * getters, so find a setting by name rather than by position.
     */
    public static class ResultBean implements Serializable, BaseModel {

        /**
         * These first twelve fields are declared together up front, but their accessors sit much
         * further down; for example notifiCationRemindTimes is read by getNotifiCationRemindTimes
         * near the end of the class.
         */
        public String notifiCationRemindTimes;
        public String presentCoupon;
        public String cancelNeedAudit;
        /**
         * Like every field here this is text, so any numeric use needs parsing first: as strings
         * "10" sorts before "9", because compareTo works character by character.
         */
        public String minAmtNoAudit;
        /**
         * Parse before arithmetic, e.g. Integer.parseInt("3") gives 3, while
         * Integer.parseInt(null) or non-numeric text throws NumberFormatException, so an unset
         * value must be checked first.
         */
        public String orderVoiceRemindTimes;
        public String refundVoiceRemindTimes;
        public String orderMoneyModify;
        public String deliveryRoleCode;
        public String pickingRoleCode;
        public String storeManagerRoleCode;
        public String afterSaleRoleCode;
        public String cashierPaymentMode;

        /**
         * Getter, setter and field all use the exact all-capitals spelling; when renaming, change
         * the field and both accessors together so they stay matched.
         */
        public String getPERIODBARCODECOUNT() {
            return PERIODBARCODECOUNT;
        }

        public void setPERIODBARCODECOUNT(String PERIODBARCODECOUNT) {
            this.PERIODBARCODECOUNT = PERIODBARCODECOUNT;
        }

        /**
         * Declared after its accessors; Java resolves fields regardless of where they sit in the
         * class, so this order has no effect on behavior.
         */
        public String PERIODBARCODECOUNT;

        public String getPERIODBARCODEPREFIX() {
            return PERIODBARCODEPREFIX;
        }

        public void setPERIODBARCODEPREFIX(String PERIODBARCODEPREFIX) {
            this.PERIODBARCODEPREFIX = PERIODBARCODEPREFIX;
        }

        /**
         * Its accessors, get_platform_num and set_platform_num, sit much further down next to the
         * cateIncLevel pair.
         */
        public String _platform_num;

        public String PERIODBARCODEPREFIX;

        /**
         * Returns the field unchanged, or null if neither the setter nor a direct assignment has
         * filled it.
         */
        public String getOrderMoneyRole() {
            return orderMoneyRole;
        }

        public void setOrderMoneyRole(String orderMoneyRole) {
            this.orderMoneyRole = orderMoneyRole;
        }

        /**
         * Returned as raw text with no unit attached by this class; parse before doing arithmetic,
         * e.g. Long.parseLong("30") gives 30, while a null value makes Long.parseLong throw
         * NumberFormatException.
         */
        public String getAutoReceiptOutTime() {
            return autoReceiptOutTime;
        }

        public void setAutoReceiptOutTime(String autoReceiptOutTime) {
            this.autoReceiptOutTime = autoReceiptOutTime;
        }

        /**
         * Same handling as getAutoReceiptOutTime: text only, so each caller is responsible for
         * converting it and for handling null.
         */
        public String getAutoWriteOffOutTime() {
            return autoWriteOffOutTime;
        }

        public void setAutoWriteOffOutTime(String autoWriteOffOutTime) {
            this.autoWriteOffOutTime = autoWriteOffOutTime;
        }

        public String orderMoneyRole;

        public String autoReceiptOutTime;
        public String autoWriteOffOutTime;

        /**
         * If this holds a decimal, new BigDecimal("0.5") keeps it exact where Double.parseDouble
         * may round; note that new BigDecimal(null) throws NullPointerException, so an unset value
         * must be checked first.
         */
        public String getOrderMoneyProportion() {
            return orderMoneyProportion;
        }

        public void setOrderMoneyProportion(String orderMoneyProportion) {
            this.orderMoneyProportion = orderMoneyProportion;
        }

        public String orderMoneyProportion;

        /**
         * Plain text, with no check that it matches any existing record; null when unset.
         */
        public String getActivityIdAfterSale() {
            return activityIdAfterSale;
        }

        public void setActivityIdAfterSale(String activityIdAfterSale) {
            this.activityIdAfterSale = activityIdAfterSale;
        }

        public String activityIdAfterSale;

        public String getOrderMoneyModify() {
            return orderMoneyModify;
        }

        /**
         * Stores the argument exactly as given, with no trimming, so " 1" and "1" are different
         * strings to equals.
         */
        public void setOrderMoneyModify(String orderMoneyModify) {
            this.orderMoneyModify = orderMoneyModify;
        }

        /**
         * Returns the field as is; refundVoiceRemindTimes is one of the fields declared in the
         * block at the top of the class.
         */
        public String getRefundVoiceRemindTimes() {
            return refundVoiceRemindTimes;
        }

        public void setRefundVoiceRemindTimes(String refundVoiceRemindTimes) {
            this.refundVoiceRemindTimes = refundVoiceRemindTimes;
        }

        public String getOrderVoiceRemindTimes() {
            return orderVoiceRemindTimes;
        }

        public void setOrderVoiceRemindTimes(String orderVoiceRemindTimes) {
            this.orderVoiceRemindTimes = orderVoiceRemindTimes;
        }

        /**
         * Text value; see getAutoReceiptOutTime for how to convert such values and what happens
         * with null.
         */
        public String getPickingPreTime() {
            return pickingPreTime;
        }

        public void setPickingPreTime(String pickingPreTime) {
            this.pickingPreTime = pickingPreTime;
        }

        public String pickingPreTime;

        public String getPickingDelayTime() {
            return pickingDelayTime;
        }

        public void setPickingDelayTime(String pickingDelayTime) {
            this.pickingDelayTime = pickingDelayTime;
        }

        public String pickingDelayTime;

        /**
         * Raw text, with no range or format enforced here; any interval parsing is left to the
         * caller.
         */
        public String getPickReplacePriceInterval() {
            return pickReplacePriceInterval;
        }

        public void setPickReplacePriceInterval(String pickReplacePriceInterval) {
            this.pickReplacePriceInterval = pickReplacePriceInterval;
        }

        public String pickReplacePriceInterval;

        public String getAsGiftRule() {
            return asGiftRule;
        }

        public void setAsGiftRule(String asGiftRule) {
            this.asGiftRule = asGiftRule;
        }

        public String asGiftRule;

        public String getRewardWalletRuleId() {
            return rewardWalletRuleId;
        }

        public void setRewardWalletRuleId(String rewardWalletRuleId) {
            this.rewardWalletRuleId = rewardWalletRuleId;
        }

        public String rewardWalletRuleId;

        /**
         * When comparing against a fixed value, put the literal first:
         * "1".equals(getSkuIsSynScart()) is simply false when the field is null, whereas
         * getSkuIsSynScart().equals("1") throws NullPointerException.
         */
        public String getSkuIsSynScart() {
            return skuIsSynScart;
        }

        public void setSkuIsSynScart(String skuIsSynScart) {
            this.skuIsSynScart = skuIsSynScart;
        }

        public String skuIsSynScart;

        /**
         * Text like the other time settings, e.g. Integer.parseInt("15") gives 15; unset means
         * null, not zero.
         */
        public String getAutoCancelOutTime() {
            return autoCancelOutTime;
        }

        public void setAutoCancelOutTime(String autoCancelOutTime) {
            this.autoCancelOutTime = autoCancelOutTime;
        }

        public String autoCancelOutTime;

        public String getAutoCancelAuditOutTime() {
            return autoCancelAuditOutTime;
        }

        public void setAutoCancelAuditOutTime(String autoCancelAuditOutTime) {
            this.autoCancelAuditOutTime = autoCancelAuditOutTime;
        }

        public String autoCancelAuditOutTime;

        public String getCustomCodePrefix() {
            return customCodePrefix;
        }

        public void setCustomCodePrefix(String customCodePrefix) {
            this.customCodePrefix = customCodePrefix;
        }

        public String customCodePrefix;

        public String getDailyPriceEff() {
            return dailyPriceEff;
        }

        public void setDailyPriceEff(String dailyPriceEff) {
            this.dailyPriceEff = dailyPriceEff;
        }

        public String dailyPriceEff;

        /**
         * Held as given; a caller that tests a code with startsWith(getBatchBarCodePrefix()) gets
         * NullPointerException while this is unset.
         */
        public String getBatchBarCodePrefix() {
            return batchBarCodePrefix;
        }

        public void setBatchBarCodePrefix(String batchBarCodePrefix) {
            this.batchBarCodePrefix = batchBarCodePrefix;
        }

        public String batchBarCodePrefix;

        public String getOnlineMall() {
            return onlineMall;
        }

        public void setOnlineMall(String onlineMall) {
            this.onlineMall = onlineMall;
        }

        public String onlineMall;

        /**
         * Returns text even where a caller wants a yes/no answer; see getIsUsedChannel for how
         * Boolean.parseBoolean treats such strings.
         */
        public String getLockInventory() {
            return lockInventory;
        }

        public void setLockInventory(String lockInventory) {
            this.lockInventory = lockInventory;
        }

        public String lockInventory;

        public String getSyncErp() {
            return syncErp;
        }

        public void setSyncErp(String syncErp) {
            this.syncErp = syncErp;
        }

        public String syncErp;

        public String getChkInventory() {
            return chkInventory;
        }

        public void setChkInventory(String chkInventory) {
            this.chkInventory = chkInventory;
        }

        public String chkInventory;

        public String getOnLineStoreAfterSale() {
            return onLineStoreAfterSale;
        }

        public void setOnLineStoreAfterSale(String onLineStoreAfterSale) {
            this.onLineStoreAfterSale = onLineStoreAfterSale;
        }

        public String onLineStoreAfterSale;

        /**
         * Despite the is prefix this returns String, not boolean; Boolean.parseBoolean("true")
         * gives true, but "1" and null both give false, so pick the conversion to match the values
         * actually stored.
         */
        public String getIsUsedChannel() {
            return isUsedChannel;
        }

        public void setIsUsedChannel(String isUsedChannel) {
            this.isUsedChannel = isUsedChannel;
        }

        public String isUsedChannel;

        public String getSelfextractingtime() {
            return selfextractingtime;
        }

        public void setSelfextractingtime(String selfextractingtime) {
            this.selfextractingtime = selfextractingtime;
        }

        public String selfextractingtime;

        /**
         * Another is-prefixed getter that returns String; the same conversion rules as
         * getIsUsedChannel apply.
         */
        public String getIsStartUpMTV2() {
            return isStartUpMTV2;
        }

        public void setIsStartUpMTV2(String isStartUpMTV2) {
            this.isStartUpMTV2 = isStartUpMTV2;
        }

        public String isStartUpMTV2;

        public String getRecPrinterMode() {
            return recPrinterMode;
        }

        public void setRecPrinterMode(String recPrinterMode) {
            this.recPrinterMode = recPrinterMode;
        }

        public String recPrinterMode;

        public String getClusterOrderIfPicking() {
            return clusterOrderIfPicking;
        }

        public void setClusterOrderIfPicking(String clusterOrderIfPicking) {
            this.clusterOrderIfPicking = clusterOrderIfPicking;
        }

        public String clusterOrderIfPicking;

        public String getAllowBarCodeRepet() {
            return allowBarCodeRepet;
        }

        public void setAllowBarCodeRepet(String allowBarCodeRepet) {
            this.allowBarCodeRepet = allowBarCodeRepet;
        }

        public String allowBarCodeRepet;

        public String getIsBackFreightNoAudit() {
            return isBackFreightNoAudit;
        }

        public void setIsBackFreightNoAudit(String isBackFreightNoAudit) {
            this.isBackFreightNoAudit = isBackFreightNoAudit;
        }

        public String isBackFreightNoAudit;

        public String getRecChannelType() {
            return recChannelType;
        }

        public void setRecChannelType(String recChannelType) {
            this.recChannelType = recChannelType;
        }

        public String recChannelType;

        public String getRecPosChannelType() {
            return recPosChannelType;
        }

        public void setRecPosChannelType(String recPosChannelType) {
            this.recPosChannelType = recPosChannelType;
        }

        public String recPosChannelType;

        /**
         * Accessor names keep the leading underscore exactly as the field has it.
         */
        public String get_platform_num() {
            return _platform_num;
        }

        public void set_platform_num(String _platform_num) {
            this._platform_num = _platform_num;
        }

        public String getCateIncLevel() {
            return cateIncLevel;
        }

        public void setCateIncLevel(String cateIncLevel) {
            this.cateIncLevel = cateIncLevel;
        }

        public String cateIncLevel;

        /**
         * Plain text; no set of allowed values is enforced here.
         */
        public String getExportType() {
            return exportType;
        }

        public void setExportType(String exportType) {
            this.exportType = exportType;
        }

        public String exportType;

        /**
         * Returns the stored string unchanged; this class never loads or checks whatever it refers
         * to.
         */
        public String getLogoPic() {
            return logoPic;
        }

        public void setLogoPic(String logoPic) {
            this.logoPic = logoPic;
        }

        public String logoPic;

        public String getLogoPicSecond() {
            return logoPicSecond;
        }

        public void setLogoPicSecond(String logoPicSecond) {
            this.logoPicSecond = logoPicSecond;
        }

        public String logoPicSecond;

        public String getAppPrintBillTemplate() {
            return appPrintBillTemplate;
        }

        public void setAppPrintBillTemplate(String appPrintBillTemplate) {
            this.appPrintBillTemplate = appPrintBillTemplate;
        }

        public String appPrintBillTemplate;

        /**
         * Plain text with no format check; null until filled.
         */
        public String getPosOrderDb() {
            return posOrderDb;
        }

        public void setPosOrderDb(String posOrderDb) {
            this.posOrderDb = posOrderDb;
        }

        public String posOrderDb;

        public String getScaleCode() {
            return scaleCode;
        }

        public void setScaleCode(String scaleCode) {
            this.scaleCode = scaleCode;
        }

        public String scaleCode;

        public String getPackageGoodsCode() {
            return packageGoodsCode;
        }

        public void setPackageGoodsCode(String packageGoodsCode) {
            this.packageGoodsCode = packageGoodsCode;
        }

        public String packageGoodsCode;

        public String getYxGoodsCode() {
            return yxGoodsCode;
        }

        public void setYxGoodsCode(String yxGoodsCode) {
            this.yxGoodsCode = yxGoodsCode;
        }

        public String yxGoodsCode;

        public String getPrintBillTemplate() {
            return printBillTemplate;
        }

        public void setPrintBillTemplate(String printBillTemplate) {
            this.printBillTemplate = printBillTemplate;
        }

        public String printBillTemplate;

        public String getCouponSynErp() {
            return couponSynErp;
        }

        public void setCouponSynErp(String couponSynErp) {
            this.couponSynErp = couponSynErp;
        }

        public String couponSynErp;

        /**
         * A length held as text; convert it before use, e.g. Integer.parseInt("4") gives 4, and
         * expect NumberFormatException on null.
         */
        public String getCateCodeLen() {
            return cateCodeLen;
        }

        public void setCateCodeLen(String cateCodeLen) {
            this.cateCodeLen = cateCodeLen;
        }

        public String cateCodeLen;

        public String getGoodsCodeincLen() {
            return goodsCodeincLen;
        }

        public void setGoodsCodeincLen(String goodsCodeincLen) {
            this.goodsCodeincLen = goodsCodeincLen;
        }

        public String goodsCodeincLen;

        public String getSupportScoreDecimal() {
            return supportScoreDecimal;
        }

        public void setSupportScoreDecimal(String supportScoreDecimal) {
            this.supportScoreDecimal = supportScoreDecimal;
        }

        public String supportScoreDecimal;

        public String getUseNewPickSys() {
            return useNewPickSys;
        }

        public void setUseNewPickSys(String useNewPickSys) {
            this.useNewPickSys = useNewPickSys;
        }

        public String useNewPickSys;

        public String getThirdGoodsCateClass() {
            return thirdGoodsCateClass;
        }

        public void setThirdGoodsCateClass(String thirdGoodsCateClass) {
            this.thirdGoodsCateClass = thirdGoodsCateClass;
        }

        public String thirdGoodsCateClass;

        /**
         * A single String; if it holds several codes, splitting them is up to callers, e.g.
         * "a,b".split(",") gives two items, and null must be checked before calling split.
         */
        public String getMilkCateCodes() {
            return milkCateCodes;
        }

        public void setMilkCateCodes(String milkCateCodes) {
            this.milkCateCodes = milkCateCodes;
        }

        public String milkCateCodes;

        public String getDiapersCateCodes() {
            return diapersCateCodes;
        }

        public void setDiapersCateCodes(String diapersCateCodes) {
            this.diapersCateCodes = diapersCateCodes;
        }

        public String diapersCateCodes;

        public String getUseDiscountRateCoupon() {
            return useDiscountRateCoupon;
        }

        public void setUseDiscountRateCoupon(String useDiscountRateCoupon) {
            this.useDiscountRateCoupon = useDiscountRateCoupon;
        }

        public String useDiscountRateCoupon;

        public String getUseB2BGoods() {
            return useB2BGoods;
        }

        public void setUseB2BGoods(String useB2BGoods) {
            this.useB2BGoods = useB2BGoods;
        }

        public String useB2BGoods;

        public String getSkuCodePrefix() {
            return skuCodePrefix;
        }

        public void setSkuCodePrefix(String skuCodePrefix) {
            this.skuCodePrefix = skuCodePrefix;
        }

        public String skuCodePrefix;

        /**
         * The name is kept exactly as spelled, so a search for a correctly spelled name will miss
         * this pair.
         */
        public String getPatchCodePerfix() {
            return patchCodePerfix;
        }

        public void setPatchCodePerfix(String patchCodePerfix) {
            this.patchCodePerfix = patchCodePerfix;
        }

        public String patchCodePerfix;

        public String getWareHouseSyn() {
            return wareHouseSyn;
        }

        public void setWareHouseSyn(String wareHouseSyn) {
            this.wareHouseSyn = wareHouseSyn;
        }

        public String wareHouseSyn;

        public String getDeptLen() {
            return deptLen;
        }

        public void setDeptLen(String deptLen) {
            this.deptLen = deptLen;
        }

        public String deptLen;

        public String getPromotionSynErp() {
            return promotionSynErp;
        }

        public void setPromotionSynErp(String promotionSynErp) {
            this.promotionSynErp = promotionSynErp;
        }

        public String promotionSynErp;

        public String getGoodsCodePolicy() {
            return goodsCodePolicy;
        }

        public void setGoodsCodePolicy(String goodsCodePolicy) {
            this.goodsCodePolicy = goodsCodePolicy;
        }

        public String goodsCodePolicy;

        public String getFreightGoodsCode() {
            return freightGoodsCode;
        }

        public void setFreightGoodsCode(String freightGoodsCode) {
            this.freightGoodsCode = freightGoodsCode;
        }

        public String freightGoodsCode;

        /**
         * Accessors for minAmtNoAudit, one of the fields declared in the block at the top of the
         * class.
         */
        public String getMinAmtNoAudit() {
            return minAmtNoAudit;
        }

        public void setMinAmtNoAudit(String minAmtNoAudit) {
            this.minAmtNoAudit = minAmtNoAudit;
        }

        public String getCancelNeedAudit() {
            return cancelNeedAudit;
        }

        public void setCancelNeedAudit(String cancelNeedAudit) {
            this.cancelNeedAudit = cancelNeedAudit;
        }

        public String getOptionaldays() {
            return optionaldays;
        }

        public void setOptionaldays(String optionaldays) {
            this.optionaldays = optionaldays;
        }

        public String optionaldays;

        /**
         * The list is a single String here; any separator inside it is up to whatever wrote it.
         */
        public String getEmailReceiveList() {
            return emailReceiveList;
        }

        public void setEmailReceiveList(String emailReceiveList) {
            this.emailReceiveList = emailReceiveList;
        }

        /**
         * cashierPaymentMode is declared in the block at the top, while its getter and setter sit
         * here between emailReceiveList's accessors and its field.
         */
        public String getCashierPaymentMode() {
            return cashierPaymentMode;
        }

        public void setCashierPaymentMode(String cashierPaymentMode) {
            this.cashierPaymentMode = cashierPaymentMode;
        }

        /**
         * Declared after the cashierPaymentMode accessors, below its own getter and setter.
         */
        public String emailReceiveList;

        public String getDeliveryRoleCode() {
            return deliveryRoleCode;
        }

        public void setDeliveryRoleCode(String deliveryRoleCode) {
            this.deliveryRoleCode = deliveryRoleCode;
        }

        public String getPickingRoleCode() {
            return pickingRoleCode;
        }

        public void setPickingRoleCode(String pickingRoleCode) {
            this.pickingRoleCode = pickingRoleCode;
        }

        public String getStoreManagerRoleCode() {
            return storeManagerRoleCode;
        }

        public void setStoreManagerRoleCode(String storeManagerRoleCode) {
            this.storeManagerRoleCode = storeManagerRoleCode;
        }

        /**
         * Unlike most fields here, this one is declared before its accessors.
         */
        public String storeFilter;

        public String getStoreFilter() {
            return storeFilter;
        }

        public void setStoreFilter(String storeFilter) {
            this.storeFilter = storeFilter;
        }

        public String storeNavType;

        public String getStoreNavType() {
            return storeNavType;
        }

        public void setStoreNavType(String storeNavType) {
            this.storeNavType = storeNavType;
        }

        public String getAfterSaleRoleCode() {
            return afterSaleRoleCode;
        }

        public void setAfterSaleRoleCode(String afterSaleRoleCode) {
            this.afterSaleRoleCode = afterSaleRoleCode;
        }

        public String getPresentCoupon() {
            return presentCoupon;
        }

        public void setPresentCoupon(String presentCoupon) {
            this.presentCoupon = presentCoupon;
        }

        /**
         * Declared before its accessors, like storeFilter and storeNavType.
         */
        public String useErpManagerFlag;

        public String getUseErpManagerFlag() {
            return useErpManagerFlag;
        }

        public void setUseErpManagerFlag(String useErpManagerFlag) {
            this.useErpManagerFlag = useErpManagerFlag;
        }

        /**
         * payPic and goodsPic are declared below their accessors, after interceptiontime.
         */
        public String getPayPic() {
            return payPic;
        }

        public void setPayPic(String payPic) {
            this.payPic = payPic;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getNotifiCationRemindTimes() {
            return notifiCationRemindTimes;
        }

        public void setNotifiCationRemindTimes(String notifiCationRemindTimes) {
            this.notifiCationRemindTimes = notifiCationRemindTimes;
        }

        public String getInterceptiontime() {
            return interceptiontime;
        }

        public void setInterceptiontime(String interceptiontime) {
            this.interceptiontime = interceptiontime;
        }

        public String interceptiontime;

        /**
         * Plain text like the other pic fields; nothing here checks what they point to.
         */
        public String payPic;
        public String goodsPic;

        public String getVoucherPic() {
            return voucherPic;
        }

        public void setVoucherPic(String voucherPic) {
            this.voucherPic = voucherPic;
        }

        public String voucherPic;

        /**
         * Its accessors are the last pair in the class, below testCode's.
         */
        public String appHost;

        public String getIsPrintSecondTicket() {
            return isPrintSecondTicket;
        }

        public void setIsPrintSecondTicket(String isPrintSecondTicket) {
            this.isPrintSecondTicket = isPrintSecondTicket;
        }

        public String isPrintSecondTicket;

        public String getOrderFrom() {
            return orderFrom;
        }

        public void setOrderFrom(String orderFrom) {
            this.orderFrom = orderFrom;
        }

        /**
         * orderFrom and testCode are declared together here, but testCode's accessors come after
         * isScale's.
         */
        public String orderFrom;
        public String testCode;

        public String getIsScale() {
            return isScale;
        }

        public void setIsScale(String isScale) {
            this.isScale = isScale;
        }

        public String isScale;

        public String getTestCode() {
            return testCode;
        }

        public void setTestCode(String testCode) {
            this.testCode = testCode;
        }

        /**
         * Returns the stored text unchanged, or null if it was never filled.
         */
        public String getAppHost() {
            return appHost;
        }

        public void setAppHost(String appHost) {
            this.appHost = appHost;
        }
    }
}
