/*
 * Wraps the single SKU returned by a barcode or SKU-id lookup. The result is null when nothing was
 * filled in.
 */
package com.quarinex.decoration.editer.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * One goods SKU looked up by barcode or SKU id.
 */
public class ProductDetailResponse implements BaseModel {
    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * ResultBean is also Serializable, so it can be placed in a Bundle, and
     * ProductDetailListResponse reuses it for its list.
     */
    public static class ResultBean implements BaseModel, Serializable {
        public String skuid;
        public String skuName;
        public String skuMainPic;

        public String getSkuid() {
            return skuid;
        }

        public String getSkuName() {
            return skuName;
        }

        public String getSkuMainPic() {
            return skuMainPic;
        }
    }
}
