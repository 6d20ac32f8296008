/*
 * Wraps one CouponImageBean whose only field is the coupon_pic string. Both levels start null, so
 * reading coupon_pic needs a null check on getCoupon_image first.
 */
package com.quarinex.decoration.live.model;

import base.BaseModel;

public class ZhiBoPeiZhiModel implements BaseModel {
    public CouponImageBean coupon_image;


    public CouponImageBean getCoupon_image() {
        return coupon_image;
    }

    public void setCoupon_image(CouponImageBean coupon_image) {
        this.coupon_image = coupon_image;
    }

    public static class CouponImageBean implements BaseModel {
        public String coupon_pic;

        public String getCoupon_pic() {
            return coupon_pic;
        }

        public void setCoupon_pic(String coupon_pic) {
            this.coupon_pic = coupon_pic;
        }
    }
}
