/*
 * Pairs up to two credit-wallet options per list row; the row's getOrder is 11. Each AmountModel
 * keeps the server's integer flags and turns them into booleans on read.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * One row of two credit-wallet amount options; the right one may be missing.
 */
public class XbAmountModel implements OrderProvider {

    public AmountModel leftModel;
    /**
     * Null when the row holds a single option, so readers must check it before use.
     */
    public AmountModel rightModel;

    public AmountModel getLeftModel() {
        return leftModel;
    }

    public void setLeftModel(AmountModel leftModel) {
        this.leftModel = leftModel;
    }

    public AmountModel getRightModel() {
        return rightModel;
    }

    public void setRightModel(AmountModel rightModel) {
        this.rightModel = rightModel;
    }

    @Override
    public int getOrder() {
        return 11;
    }

    /**
     * selected and enable are the server's 0/1 flags.
     */
    public static class AmountModel {
        public int selected;
        public int enable;
        public String amount;
        public String promotion;
        public int key;

        /**
         * True only for exactly 1. Values 0, 2 or -1 all read as not selected.
         */
        public boolean isSelect() {
            return selected == 1;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        public boolean isEnable() {
            // Same rule as isSelect: only 1 counts as enabled.
            return enable == 1;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPromotion() {
            return promotion;
        }

        public void setPromotion(String promotion) {
            this.promotion = promotion;
        }

        public int getKey() {
            return key;
        }

        public void setKey(int key) {
            this.key = key;
        }
    }
}
