/*
 * Carries the editable bargain settings together with a token. It reuses BargainRequest's
 * ExtendBean and CoverImgBean types, so those objects can be assigned straight across, but here
 * both start as null. It has no type, service_type, refund_flag, activity_key, dialog or
 * related-goods fields. duration and display default to 0 rather than to the request's 12-hour and
 * show-in-home-page values.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class BargainUpRequest implements BaseModel{
    public String token;
    public String goods_name;
    public long user_num;
    public long goods_num;
    public long floor_price;//降至金额
    public String desc;
    public long original_price;
    public long start_time;
    public long end_time;
    /**
     * Assigning a BargainRequest's extend here shares the same object rather than copying it, so a
     * later edit through either holder shows in both.
     */
    public BargainRequest.ExtendBean extend;
    public BargainRequest.CoverImgBean cover_img;
    /**
     * duration and display have no initializer and start at 0, unlike BargainRequest.
     */
    public long duration;
    public long display;
    public int max_support_times;

    public int getMax_support_times() {
        return max_support_times;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    /**
     * Declared after its accessors, and its default of 1 matches BargainRequest and
     * BargainResponse.
     */
    public int use_coupon_flag =1; //是否允许使用优惠券，默认为1

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public BargainRequest.ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(BargainRequest.ExtendBean extend) {
        this.extend = extend;
    }

    public BargainRequest.CoverImgBean getCover_img() {
        return cover_img;
    }

    public void setCover_img(BargainRequest.CoverImgBean cover_img) {
        this.cover_img = cover_img;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDisplay() {
        return display;
    }

    public void setDisplay(long display) {
        this.display = display;
    }
    /**
     * Defaults to 1 as in the other two bargain models.
     */
    public int delivery_type = 1;

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }


}
