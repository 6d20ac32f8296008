/*
 * Holds the pay-code settings as a list of ConfigBean entries, each pairing a partner id with the
 * page for a successful payment and the page for a failed one. Every member is a plain field with
 * a getter and a setter.
 */
package com.quarinex.home.model;

import java.util.List;

import base.BaseModel;

/**
 * Pay-code settings: per partner, the pages to open after a successful and a failed payment.
 */
public class ScanCodePayCmsModel implements BaseModel {

    /**
     * This is null until set; the setter keeps the given list itself rather than a copy.
     */
    public List<ConfigBean> config;

    public List<ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<ConfigBean> config) {
        this.config = config;
    }

    /**
     * It is nested, so it is addressed as ScanCodePayCmsModel.ConfigBean, and it implements
     * BaseModel on its own.
     */
    public static class ConfigBean implements BaseModel {

        public String partnerId;
        public String success;
        public String failure;

        public String getPartnerId() {
            return partnerId;
        }

        public void setPartnerId(String partnerId) {
            this.partnerId = partnerId;
        }

        public String getSuccess() {
            return success;
        }

        public void setSuccess(String success) {
            this.success = success;
        }

        public String getFailure() {
            return failure;
        }

        public void setFailure(String failure) {
            this.failure = failure;
        }
    }
}
