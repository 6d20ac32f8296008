/*
 * Collects the values for creating a presale activity: the target SPU and SKU lists, title and
 * cover images, the overall window and two further time windows, limits, flags and related-goods
 * display text. Several fields carry non-zero defaults, so a fresh instance already has
 * activity_type 3, type 1, display 1, service_type 2 and use_coupon_flag 1, while refund_flag and
 * all times start at 0. The extension object is the one field built lazily: it stays null until
 * getExtend or setExtend runs.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class AdvanceSaleRequest implements BaseModel {

    /**
     * 商品指定SPU
     */
    public ArrayList<RequestGoodsInfo> goods = new ArrayList<>();
    /**
     * 商品指定SKU
     */
    public ArrayList<RequestGoodsInfo> specs = new ArrayList<>();
    /**
     * 商品标题
     */
    public String goods_name;
    /**
     * 商品标题图
     */
    public ArrayList<CoverImgBean> cover_img = new ArrayList<>();
    /**
     * 活动类型：3=预售
     */
    public int activity_type = 3;
    /**
     * 活动开始时间
     */
    public long start_time;
    /**
     * 活动结束时间
     */
    public long end_time;
    /**
     * 活动限购数量
     */
    public int user_goods_limit;
    /**
     * 类型，默认=1
     */
    public int type = 1;
    /**
     * 是否展示，默认=1
     */
    public int display = 1;
    /**
     * 阶段时长
     */
    public long duration;
    /**
     * 服务类型
     */
    public int service_type = 2;
    /**
     * 是否支持退款
     */
    public int refund_flag;
    /**
     * 能否使用优惠券
     */
    public int use_coupon_flag = 1;
    /**
     * 活动标识
     */
    public String activity_key;
    /**
     * 弹窗商品名称
     */
    public String dialog_goods_name;
    /**
     * 关联商品图片
     */
    public String rel_goods_img;
    /**
     * 关联商品名称
     */
    public String rel_goods_name;
    /**
     * 扩展属性
     */
    public ExtendBean extend;
    /**
     * 预售开始时间
     */
    public long pre_start_time;
    /**
     * 预售结束时间
     */
    public long pre_end_time;
    /**
     * 尾款开始时间
     */
    public long due_start_time;
    /**
     * 尾款结束时间
     */
    public long due_end_time;

    public String getActivity_key() {
        return activity_key;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public int getDisplay() {
        return display;
    }

    /**
     * All time fields are plain longs defaulting to 0; nothing here checks their order against
     * each other, such as start before end.
     */
    public long getDue_end_time() {
        return due_end_time;
    }

    public long getDue_start_time() {
        return due_start_time;
    }

    /**
     * duration is a long here but an int in AdvanceSaleResponse; copying from response to request
     * widens without a cast, while the reverse needs an explicit (int) cast that keeps only the
     * low 32 bits.
     */
    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Creates an ExtendBean on the first call that finds the field null, then returns that same
     * instance on later calls, so callers can write into the result without null checks. Reading
     * the public extend field directly bypasses this and can still see null, for example before
     * any getter call or after setExtend(null).
     */
    public ExtendBean getExtend() {
        if (extend == null)
            extend = new ExtendBean();
        return extend;
    }

    /**
     * goods and specs are separate lists, each starting empty; the getters return the stored
     * lists, so adding to them changes this request directly.
     */
    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public long getPre_end_time() {
        return pre_end_time;
    }

    public long getPre_start_time() {
        return pre_start_time;
    }

    /**
     * Unlike use_coupon_flag, refund_flag has no initializer, so it starts at 0.
     */
    public int getRefund_flag() {
        return refund_flag;
    }

    public String getRel_goods_img() {
        return rel_goods_img;
    }

    public String getRel_goods_name() {
        return rel_goods_name;
    }

    public int getService_type() {
        return service_type;
    }

    public ArrayList<RequestGoodsInfo> getSpecs() {
        return specs;
    }

    public long getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public int getUser_goods_limit() {
        return user_goods_limit;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public void setActivity_type(int activity_type) {
        this.activity_type = activity_type;
    }

    public void setCover_img(ArrayList<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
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

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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

    public void setRel_goods_img(String rel_goods_img) {
        this.rel_goods_img = rel_goods_img;
    }

    public void setRel_goods_name(String rel_goods_name) {
        this.rel_goods_name = rel_goods_name;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setSpecs(ArrayList<RequestGoodsInfo> specs) {
        this.specs = specs;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    /**
     * Overwrites the default of 1; any int is accepted.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_goods_limit(int user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }
}
