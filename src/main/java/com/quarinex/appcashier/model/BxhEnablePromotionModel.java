/*
 * Describes one promotion that can be used, with the same string fields as
 * BxhDisablePromotionModel. In place of an unavailable reason it keeps a selected flag, which
 * starts false. getOrder() returns a constant 1, the lowest value among these models.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 可用优惠
 */
public class BxhEnablePromotionModel implements OrderProvider {

    public String promotionCode;
    public String type;
    public String titleLabel;
    public String promotionDescLabel;
    public String timeLabel;
    /**
     * Defaults to false until setSelected(true) is called.
     */
    public boolean selected;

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

    public boolean isSelected() {
        return selected;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setPromotionDescLabel(String promotionDescLabel) {
        this.promotionDescLabel = promotionDescLabel;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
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

    @Override
    public int getOrder() {
        return 1;
    }
}
