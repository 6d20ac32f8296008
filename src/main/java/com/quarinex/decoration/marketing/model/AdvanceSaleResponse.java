/*
 * Holds the state of a presale activity: its ids, status, mode and token, title, images, prices,
 * stock, time windows, counts, SKU specs and spec groups. Lists and the ExtendBean start as empty
 * instances, so an instance whose list or extension setters were never called still returns
 * non-null values. It stores some amounts as int (deposit_price, inflation_price) and others as
 * long (original_price, floor_price), and keeps duration as int where AdvanceSaleRequest uses
 * long.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class AdvanceSaleResponse implements BaseModel {

    /**
     * 商品状态
     */
    public int status;
    public String id;
    /**
     * 用户id
     */
    public String uid;
    /**
     * 定金价格
     */
    public int deposit_price;
    /**
     * 模式
     */
    public int mode;
    public String token;
    /**
     * 商品标题图
     */
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>();
    /**
     * 商品标题
     */
    public String goods_name;
    /**
     * 租户ID
     */
    public String tenant_id;
    /**
     * 扩展属性
     */
    public ExtendBean extend = new ExtendBean();
    /**
     * 类型
     */
    public int type;
    /**
     * 商品库存
     */
    public int goods_num;
    /**
     * 商品原价
     */
    public long original_price;
    /**
     * 商品保底价格
     */
    public long floor_price;
    /**
     * 商品活动创建时间
     */
    public long created_at;
    /**
     * 商品活动更新时间
     */
    public long updated_at;
    /**
     * 商品活动开始时间
     */
    public long start_time;
    /**
     * 商品活动结束时间
     */
    public long end_time;
    /**
     * 活动限购数量
     */
    public int user_goods_limit;
    /**
     * 是否展示
     */
    public int display;
    /**
     * 剩余时间
     */
    public long remaining_time;
    /**
     * slot时间
     */
    public long slot_time;
    /**
     * 是否支持退款
     */
    public int refund_flag;
    /**
     * 能否使用优惠券
     */
    public int use_coupon_flag = 1;
    /**
     * 活动用户数
     */
    public int user_count;
    /**
     * 活动成功数
     */
    public int success_count;
    /**
     * 商品SKU属性
     */
    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * 商品规格组
     */
    public ArrayList<RequestGoodsInfo> spec_group = new ArrayList<>();
    /**
     * 父ID
     */
    public String parent_id;

    /**
     * 涨价金额
     */
    public int inflation_price;
    /**
     * 阶段时长
     */
    public int duration;
    /**
     * 预售开始时间
     */
    public long pre_start_time;
    /**
     * 预售结束时间
     */
    public long pre_end_time;
    /**
     * 尾款支付开始时间
     */
    public long due_start_time;
    /**
     * 尾款支付结束时间
     */
    public long due_end_time;

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    /**
     * deposit_price is an int while original_price and floor_price are longs; widen to long before
     * adding or subtracting. For example, 2,000,000,000 plus 500,000,000 in int arithmetic
     * overflows to -1,794,967,296, while in long it gives 2,500,000,000.
     */
    public int getDeposit_price() {
        return deposit_price;
    }

    public int getDisplay() {
        return display;
    }

    public long getDue_end_time() {
        return due_end_time;
    }

    public long getDue_start_time() {
        return due_start_time;
    }

    /**
     * Returned as int; AdvanceSaleRequest.setDuration takes a long, so passing this value there
     * widens implicitly.
     */
    public int getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Returns the field as stored with no lazy creation, so after setExtend(null) this returns
     * null, unlike AdvanceSaleRequest.getExtend.
     */
    public ExtendBean getExtend() {
        return extend;
    }

    public long getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getId() {
        return id;
    }

    /**
     * inflation_price is an int, like deposit_price; moving it into a long price field widens it
     * without loss.
     */
    public int getInflation_price() {
        return inflation_price;
    }

    public int getMode() {
        return mode;
    }

    public long getOriginal_price() {
        return original_price;
    }

    /**
     * parent_id and id are both Strings with no default, so both read null until set.
     */
    public String getParent_id() {
        return parent_id;
    }

    public long getPre_end_time() {
        return pre_end_time;
    }

    public long getPre_start_time() {
        return pre_start_time;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    /**
     * remaining_time and slot_time are independent stored values; nothing here derives them from
     * start_time, end_time or the current clock, so they change only when a setter runs.
     */
    public long getRemaining_time() {
        return remaining_time;
    }

    public long getSlot_time() {
        return slot_time;
    }

    /**
     * spec_group and specs both hold RequestGoodsInfo but are separate lists; the getter returns
     * the stored list itself, so changes through it alter this object.
     */
    public ArrayList<RequestGoodsInfo> getSpec_group() {
        return spec_group;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    /**
     * user_count and success_count are stored separately; no check here keeps success_count at or
     * below user_count.
     */
    public int getSuccess_count() {
        return success_count;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    /**
     * token has no default and no accessor logic, so it reads null until setToken runs.
     */
    public String getToken() {
        return token;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * created_at and updated_at start at 0 and this class never updates them itself; the setters
     * are the only way they change.
     */
    public long getUpdated_at() {
        return updated_at;
    }

    /**
     * use_coupon_flag is the only int here given an initial value of 1; refund_flag, status,
     * display, type and mode start at 0.
     */
    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getUser_count() {
        return user_count;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDeposit_price(int deposit_price) {
        this.deposit_price = deposit_price;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setDue_end_time(long due_end_time) {
        this.due_end_time = due_end_time;
    }

    public void setDue_start_time(long due_start_time) {
        this.due_start_time = due_start_time;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Replaces the whole ExtendBean reference; the previous instance is dropped, not merged.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFloor_price(long floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInflation_price(int inflation_price) {
        this.inflation_price = inflation_price;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setPre_end_time(long pre_end_time) {
        this.pre_end_time = pre_end_time;
    }

    public void setPre_start_time(long pre_start_time) {
        this.pre_start_time = pre_start_time;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setRemaining_time(long remaining_time) {
        this.remaining_time = remaining_time;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public void setSpec_group(ArrayList<RequestGoodsInfo> spec_group) {
        this.spec_group = spec_group;
    }

    /**
     * Stores the given list reference itself; later edits to the caller's list show up here.
     */
    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
