/*
 * Carries group-buying activity data the client sends up. It has numeric fields where
 * GroupBuyingResponse has strings, and it points at nested types from GroupBuyingRequest rather
 * than GroupBuyingResponse. The class only stores values: no validation, conversion or copying
 * happens in any accessor.
 */
package com.quarinex.decoration.marketing.model;

import java.util.List;

import base.BaseModel;

public class GroupBuyingUpRequest implements BaseModel {

    public String desc;
    /**
     * A long here, while the response model holds display as a String, so moving data between the
     * two needs explicit conversion.
     */
    public long display;
    public long duration;
    public long end_time;
    /**
     * Typed as GroupBuyingRequest.ExtendBean, not GroupBuyingResponse.ExtendBean, so a response's
     * extend object cannot be assigned here directly.
     */
    public GroupBuyingRequest.ExtendBean extend;
    /**
     * Prices are longs here, so any fractional value must be encoded before it is set; the class
     * does no scaling.
     */
    public long floor_price;
    public String goods_name;
    public long goods_num;
    public long original_price;
    public long start_time;
    public String token;
    public long user_goods_limit;
    public long user_num;
    /**
     * The same list reference that was set is returned, with no defensive copy.
     */
    public List<GroupBuyingRequest.CoverImgBean> cover_img;

    /**
     * delivery_type and use_coupon_flag start at 1, the same defaults as in GroupBuyingResponse.
     */
    public int delivery_type = 1;
    public int use_coupon_flag = 1;

    public List<GroupBuyingRequest.CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDesc() {
        return desc;
    }

    public long getDisplay() {
        return display;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public GroupBuyingRequest.ExtendBean getExtend() {
        return extend;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getGoods_num() {
        return goods_num;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getToken() {
        return token;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public long getUser_goods_limit() {
        return user_goods_limit;
    }

    public long getUser_num() {
        return user_num;
    }

    public void setCover_img(List<GroupBuyingRequest.CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the value unchanged, with no range check; the other setters behave the same way.
     */
    public void setDisplay(long display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(GroupBuyingRequest.ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_goods_limit(long user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setUser_num(long user_num) {
        this.user_num = user_num;
    }
}
