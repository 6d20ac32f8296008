/*
 * Holds one SecKill activity item: ids, prices, timing, counts and the same option flags the
 * request carries, all as public fields with plain accessors. No method computes or checks
 * anything. cover_img, extend, spec_group and specs start non-null. delivery_type, service_type,
 * refund_flag, user_goods_limit and use_coupon_flag have the same defaults as in SecKillRequest,
 * so an item with those fields unset matches a fresh request.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

/**
 * 秒杀
 * item
 */
public class SecKillResponse implements BaseModel {
    public String id; // 活动ID
    public String goods_name; // 商品名字
    /**
     * A whole-number long, while SpecsProductInfo keeps its prices as strings. Nothing here
     * converts between the two.
     */
    public long original_price; // 原价
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>(); // 封面图

    public long start_time; // 活动开始时间
    public long end_time; // 活动结束时间
    /**
     * A raw int. This class defines no mapping from its values to meanings.
     */
    public int status; // 活动状态
    public String tenant_id;
    public long created_at; // 创建时间
    public long updated_at; //修改时间


    /**
     * success_count and user_count are plain counters that read 0 until set.
     */
    public int success_count;
    public int user_count;


    public String uid;// 创建人id
    public String parent_id;// 主活动id

    /**
     * Same type as original_price. Nothing here checks that floor_price is below original_price.
     */
    public long floor_price;
    public long slot_time;
    /**
     * An int here, but a long in SecKillRequest, so copying a request's duration into this field
     * needs an explicit narrowing cast.
     */
    public int duration;// 活动时长
    /**
     * Stored as given. It is not computed from end_time or the current time in this class.
     */
    public long remaining_time;
    public int type;

    /**
     * Held as an opaque string and passed back unchanged by the accessors.
     */
    public String token;
    public int delivery_type = 1;
    public int goods_num;//商品数量

    public int display;
    public int service_type = 2;

    public int refund_flag = 0; // 是否开放退货

    /**
     * Created eagerly, so getExtend returns non-null unless setExtend(null) has been called.
     */
    public ExtendBean extend = new ExtendBean();
    /**
     * spec_group and specs share the RequestGoodsInfo element type but are separate lists.
     */
    public ArrayList<RequestGoodsInfo> spec_group = new ArrayList<>();
    public int user_goods_limit = 0; // 用户购买上限

    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>(); //规格集合
    public int use_coupon_flag = 1;//是否支持优惠券使用

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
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

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    /**
     * Returns an int, matching the field, not the long used for duration in SecKillRequest.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getRemaining_time() {
        return remaining_time;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getDisplay() {
        return display;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    public void setSpec_group(ArrayList<RequestGoodsInfo> spec_group) {
        this.spec_group = spec_group;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    /**
     * No lazy creation here, unlike SecKillRequest.getExtend. A null set through setExtend comes
     * straight back.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }
}
