/*
 * Three plain string fields with getters and setters. Serialised to JSON, they form the
 * promotionCfs text that getCashierInfo and getPayInfo send as their promotioncfs parameter.
 */
package com.quarinex.appcashier.model;

/**
 * The instalment promotion picked for the order, sent with the cashier request as JSON
 * (promotionCfs).
 */
public class PromotionInfo {

    public String promotionCode;
    public String promotionType;
    public String promotionFlag;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(String promotionFlag) {
        this.promotionFlag = promotionFlag;
    }
}
