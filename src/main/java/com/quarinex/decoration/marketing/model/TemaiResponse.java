/*
 * Holds the fields of a Temai response as public mutable fields, each with a getter and a setter.
 * The constructor fills cover_img, extend, spec_group and specs with empty objects, so none of
 * these is null on a fresh instance. Every other reference field starts null, and the numeric
 * fields start at 0 except use_coupon_flag and delivery_type, which start at 1. Unlike
 * TemaiRequest, getExtend here returns the field as it stands and never creates one.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class TemaiResponse  implements BaseModel {

    /**
     * id and parent_id are Strings, so comparing them needs equals rather than ==.
     */
    public String id;
    public long slot_time;
    public String parent_id;
    public String token;
    public String uid;
    public String tenant_id;
    public String goods_name;
    public ArrayList<CoverImgBean> cover_img;
    public ExtendBean extend;
    public long start_time;
    public long end_time;
    public int display;
    public int type;
    public int mode;
    public int goods_num;
    public int user_goods_limit;
    /**
     * duration is an int here, while TemaiRequest holds it as a long. Moving a request value into
     * setDuration needs an explicit narrowing cast, and a value above 2147483647 would wrap to a
     * negative number.
     */
    public int duration;
    public int status;
    public long created_at;
    public long updated_at;
    /**
     * floor_price and original_price are whole numbers held as long. This class does no conversion
     * and no check between them, so floor_price can exceed original_price if it is set that way.
     */
    public long floor_price;
    public long original_price;
    public int user_count;
    public int success_count;
    /**
     * These two start at the same values as in TemaiRequest, so a response built locally matches a
     * request's defaults for these flags.
     */
    public int use_coupon_flag=1;
    public int delivery_type=1;
    public int refund_flag;
    public long remaining_time;
    public ArrayList<RequestGoodsInfo> spec_group;
    public ArrayList<RequestGoodsInfo> specs;


    /**
     * Creating these four objects up front lets callers read them or add to them without null
     * checks, as long as no setter has since stored null.
     */
    public TemaiResponse() {
        cover_img=new ArrayList<>();
        extend=new ExtendBean();
        spec_group=new ArrayList<>();
        specs=new ArrayList<>();
    }



    /**
     * Returns the live list, so changes made through it alter this response.
     */
    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    /**
     * Can return null after setExtend(null), since nothing here recreates the object, unlike
     * TemaiRequest.getExtend.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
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

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    /**
     * remaining_time is stored as given. Nothing in this class derives it from start_time,
     * end_time or slot_time, so it can disagree with them.
     */
    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    /**
     * spec_group and specs are separate lists of the same element type, and this class never
     * copies between them.
     */
    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    public void setSpec_group(ArrayList<RequestGoodsInfo> spec_group) {
        this.spec_group = spec_group;
    }

}
