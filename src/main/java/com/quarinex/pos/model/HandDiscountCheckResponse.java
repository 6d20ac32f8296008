/*
 * Response whose result nests a ResultBean. In the ResultBean, success carries the verdict and
 * remark the accompanying text. result stays null until it is set, so reading success needs a
 * check on it first.
 */
package com.quarinex.pos.model;

import base.BaseModel;

/**
 * Answer of the hand-discount check: whether the discount is allowed, and why not.
 */
public class HandDiscountCheckResponse implements BaseModel {

    public ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean implements BaseModel {
        public boolean success;
        public String remark;

        public boolean isSuccess() {
            return success;
        }

        public void setSuccess(boolean success) {
            this.success = success;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
