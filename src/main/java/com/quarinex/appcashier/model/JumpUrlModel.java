/*
 * Wraps a list of per-partner entries under data.config, where each entry holds a partnerId plus
 * one String for each of the success, failure and cancel outcomes. Every level starts null until
 * assigned. Here partnerId is a String, while CashierRespModel.OrderPayModel.partnerId is an int,
 * so matching an entry to an order needs a conversion first. ICashierResultViews.getJumpUrlModel
 * takes the list of DetailInfo entries.
 */
package com.quarinex.appcashier.model;

import java.util.List;

public class JumpUrlModel {

    public ConfigInfo data;

    public ConfigInfo getData() {
        return data;
    }

    public void setData(ConfigInfo data) {
        this.data = data;
    }

    public static class ConfigInfo {
        /**
         * Null until assigned; an entry's position carries no meaning here, so partners are told
         * apart only by partnerId.
         */
        public List<DetailInfo> config;

        public List<DetailInfo> getConfig() {
            return config;
        }

        public void setConfig(List<DetailInfo> config) {
            this.config = config;
        }

        public static class DetailInfo {
            /**
             * A String, compared as text; "6" and "06" are different values.
             */
            public String partnerId;
            public String success;
            public String failure;
            public String cancel;

            public String getCancel() {
                return cancel;
            }

            public String getFailure() {
                return failure;
            }

            public String getPartnerId() {
                return partnerId;
            }

            public String getSuccess() {
                return success;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public void setFailure(String failure) {
                this.failure = failure;
            }

            public void setPartnerId(String partnerId) {
                this.partnerId = partnerId;
            }

            public void setSuccess(String success) {
                this.success = success;
            }
        }
    }
}
