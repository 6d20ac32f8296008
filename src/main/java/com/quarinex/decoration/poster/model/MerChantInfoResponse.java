package com.quarinex.decoration.poster.model;

import base.BaseModel;

/**
 * Merchant information for posters; result holds the merchant's short name.
 */
public class MerChantInfoResponse implements BaseModel {
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements BaseModel {
        public String shortName;

        public String getShortName() {
            return shortName;
        }
    }
}
