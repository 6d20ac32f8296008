/*
 * Request body for creating or modifying a SecKill activity, held as public fields with plain
 * getters and setters. The fields start at preset defaults, so a caller only needs to set what
 * differs. The two lists and cover_img start empty rather than null. extend is the one field that
 * is created lazily, on the first getExtend call.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 秒杀
 * 创建修改
 */
public class SecKillRequest implements BaseModel {
    public String goods_name;
    public String rel_goods_name;
    public String activity_key;
    public String rel_goods_img;
    /**
     * type and activity_type both default to 1, so a request built without setting them still
     * carries 1 for each.
     */
    public int type = 1;
    public int activity_type = 1;
    public String dialog_goods_name;
    public int user_goods_limit = 0; // 用户购买上限
    /**
     * duration, start_time and end_time are stored independently. Nothing here derives one from
     * the others or checks that end_time is after start_time.
     */
    public long duration;
    public long start_time;
    public long end_time;
    public int delivery_type = 1;
    /**
     * Starts as an empty list so callers can add covers without a null check. The setter stores
     * whatever reference it is given, including null.
     */
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>();

    public int refund_flag = 0; // 是否开放退货

    /**
     * goods and specs hold the same element type but are separate lists. Filling one does not
     * affect the other.
     */
    public ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>(); //选中规格集合

    /**
     * Defaults to 1 here, while TemaiEditRequest.display defaults to 0.
     */
    public int display = 1;

    public int use_coupon_flag = 1;//是否支持优惠券使用
    /**
     * Defaults to 2, unlike the other int options that default to 0 or 1.
     */
    public int service_type = 2;
    /**
     * Starts null, unlike in SecKillResponse and TemaiEditRequest, which create it eagerly. Code
     * that reads the field directly can see null, while getExtend cannot.
     */
    public ExtendBean extend = null;

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    /**
     * The list reference is stored as given, not copied, so later changes to the caller's list
     * show up in this request.
     */
    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }


    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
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

    public String getRel_goods_name() {
        return rel_goods_name;
    }

    public void setRel_goods_name(String rel_goods_name) {
        this.rel_goods_name = rel_goods_name;
    }

    public String getRel_goods_img() {
        return rel_goods_img;
    }

    public void setRel_goods_img(String rel_goods_img) {
        this.rel_goods_img = rel_goods_img;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Creates an ExtendBean on the first call and returns that same instance on later calls, so
     * changes made through the returned object stick. After setExtend(null), the next call creates
     * a fresh one.
     */
    public ExtendBean getExtend() {
        if (extend == null) {
            extend = new ExtendBean();
        }
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }
}
