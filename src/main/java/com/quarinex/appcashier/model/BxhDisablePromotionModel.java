/*
 * Describes one promotion that cannot be used, all as strings: code, type, title, description,
 * time label and the reason it is unavailable. Apart from the getters and setters, the only
 * behaviour is getOrder(), which returns a constant 4.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 不可用优惠
 */
public class BxhDisablePromotionModel implements OrderProvider {

    public String promotionCode;
    public String type;
    public String titleLabel;
    public String promotionDescLabel;
    public String timeLabel;
    /**
     * Explains why this promotion is unavailable, and is the one field that
     * BxhEnablePromotionModel lacks.
     */
    public String unableReason;

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getPromotionDescLabel() {
        return promotionDescLabel;
    }

    public String getTimeLabel() {
        return timeLabel;
    }

    public String getTitleLabel() {
        return titleLabel;
    }

    public String getType() {
        return type;
    }

    public String getUnableReason() {
        return unableReason;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDescLabel(String promotionDescLabel) {
        this.promotionDescLabel = promotionDescLabel;
    }

    public void setTimeLabel(String timeLabel) {
        this.timeLabel = timeLabel;
    }

    public void setTitleLabel(String titleLabel) {
        this.titleLabel = titleLabel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnableReason(String unableReason) {
        this.unableReason = unableReason;
    }

    /**
     * Fixed at 4, between the disabled-promotion title model (3) and BxhPayModel (5).
     */
    @Override
    public int getOrder() {
        return 4;
    }
}
