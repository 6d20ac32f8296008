/*
 * Pairs two instalment options, leftModel and rightModel, with a payType code. Each option carries
 * an instalment label, an int instalment total, a string service charge, an int total amount, and
 * select and enable flags. Both options are null until they are set, so callers must check them
 * before reading.
 */
package com.quarinex.appcashier.model;

import app.base.OrderProvider;

/**
 * 分期数额
 */
public class BxhPayModel implements OrderProvider {

    public BxhModel leftModel;
    public BxhModel rightModel;
    /**
     * Starts at 60 whenever the model is created without setPayType being called.
     */
    public int payType = 60;

    public BxhModel getLeftModel() {
        return leftModel;
    }

    public int getPayType() {
        return payType;
    }

    public BxhModel getRightModel() {
        return rightModel;
    }

    public void setLeftModel(BxhModel leftModel) {
        this.leftModel = leftModel;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setRightModel(BxhModel rightModel) {
        this.rightModel = rightModel;
    }

    /**
     * Fixed at 5, between the disabled-promotion model (4) and BxhPromotionTypeModel (6).
     */
    @Override
    public int getOrder() {
        return 5;
    }

    /**
     * One instalment choice. Amounts are stored in two forms: totalAmount and instalmentTotal are
     * ints, while instalment and serviceCharge are strings.
     */
    public static class BxhModel {

        public String instalment;
        public int instalmentTotal;
        public String serviceCharge;
        public int totalAmount;
        /**
         * select and enable are separate flags and are not tied to each other here. Both default
         * to false.
         */
        public boolean select;
        public boolean enable;

        public String getInstalment() {
            return instalment;
        }

        public int getInstalmentTotal() {
            return instalmentTotal;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public int getTotalAmount() {
            return totalAmount;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelect() {
            return select;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setInstalment(String instalment) {
            this.instalment = instalment;
        }

        public void setInstalmentTotal(int instalmentTotal) {
            this.instalmentTotal = instalmentTotal;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }

        public void setTotalAmount(int totalAmount) {
            this.totalAmount = totalAmount;
        }
    }
}
