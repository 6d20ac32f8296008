/*
 * Carries a coupon's name, code, type, amount and a batch string as public fields, each mirrored
 * by a getter and a setter that pass the value through unchanged; ExtendBean keeps a list of these
 * in ticket_list.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

/**
 * 描述：优惠券传递参数
 */
public class CouponInRequestInfo implements BaseModel {

    public String coupon_name;//优惠券名称
    public String coupon_code;//优惠券code
    public int coupon_type;//优惠券类型
    public int coupon_amt;//优惠金额
    /**
     * resource_batch_md5 has no annotation and, like coupon_name and coupon_code, is null until
     * set.
     */
    public String resource_batch_md5;

    public int getCoupon_amt() {
        return coupon_amt;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_name() {
        return coupon_name;
    }

    public int getCoupon_type() {
        return coupon_type;
    }

    public String getResource_batch_md5() {
        return resource_batch_md5;
    }

    public void setCoupon_amt(int coupon_amt) {
        this.coupon_amt = coupon_amt;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public void setCoupon_type(int coupon_type) {
        this.coupon_type = coupon_type;
    }

    public void setResource_batch_md5(String resource_batch_md5) {
        this.resource_batch_md5 = resource_batch_md5;
    }
}
