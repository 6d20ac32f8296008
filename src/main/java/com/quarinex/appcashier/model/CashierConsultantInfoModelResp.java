package com.quarinex.appcashier.model;

/**
 * The store consultant offered after payment (the WeChat contact row of the pay header). Only the
 * presence of the info is read.
 */
public class CashierConsultantInfoModelResp {

    public CashierConsultantInfoModel data;

    public static class CashierConsultantInfoModel {
    }
}
