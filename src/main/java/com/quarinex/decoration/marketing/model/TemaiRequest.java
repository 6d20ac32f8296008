/*
 * Holds the fields of a Temai request as public mutable fields, each with a getter and a setter,
 * under snake_case names kept as they stand. A new instance starts with empty cover_img, goods and
 * specs lists and the nonzero defaults set on the fields. extend stays null until getExtend is
 * first called. Because the fields are public, code that reads extend directly skips the lazy
 * creation in getExtend and can see null.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;

import base.BaseModel;

public class TemaiRequest   implements BaseModel{
    public String activity_key;
    /**
     * Starts at 2 instead of the int default 0. delivery_type, display and type start at 1,
     * service_type at 2 and use_coupon_flag at 1, and each keeps that value until its setter
     * replaces it.
     */
    public int activity_type=2;
    public ArrayList<CoverImgBean> cover_img;
    public int delivery_type=1;
    public String dialog_goods_name;
    public int display=1;
    public long duration;
    public long end_time;
    public ExtendBean extend;
    public String goods_name;
    /**
     * goods and specs are created here and cover_img in the constructor, so all three are empty,
     * non-null lists on a new instance. setGoods, setSpecs and setCover_img can still store null.
     */
    public ArrayList<RequestGoodsInfo> goods=new ArrayList<>();
    /**
     * refund_flag and user_goods_limit have no initializer, so they start at 0.
     */
    public int refund_flag;
    public String rel_goods_img;
    public String rel_goods_name;
    public int service_type=2;
    public ArrayList<RequestGoodsInfo> specs=new ArrayList<>();
    public long start_time;
    public int type=1;
    public int use_coupon_flag=1;
    public int user_goods_limit;

    public TemaiRequest() {
        cover_img=new ArrayList<>();
    }


    public String getActivity_key() {
        return activity_key;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public ArrayList<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public int getDisplay() {
        return display;
    }

    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * When the field is null, creates an ExtendBean and stores it. This getter therefore never
     * returns null, later calls return the same object, and edits made through that object stay on
     * this request.
     */
    public ExtendBean getExtend() {
        if(null==extend){
            extend=new ExtendBean();
        }
        return extend;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this request directly.
     */
    public ArrayList<RequestGoodsInfo> getGoods() {
        return goods;
    }

    public String getGoods_name() {
        return goods_name;
    }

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

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Passing null clears extend. The next getExtend call then creates a fresh, empty ExtendBean,
     * so whatever the old one held is dropped.
     */
    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setGoods(ArrayList<RequestGoodsInfo> goods) {
        this.goods = goods;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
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
