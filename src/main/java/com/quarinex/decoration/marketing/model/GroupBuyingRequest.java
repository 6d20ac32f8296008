/*
 * Builds the payload for creating a group-buying activity: top-level names, description, timing,
 * counts and prices, a cover image list, and an ExtendBean with sharing, coupon, purchase-window
 * and tag settings. A new request already carries defaults: service type 2, delivery type 1, type
 * 2, display on the home page, a duration taken from DurationOption.DURATION_12H and coupon flag
 * 1. extend and cover_img are created up front, so callers can fill them in place. Fields are
 * public and the getters and setters read and replace that same state, storing values as given.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

import decoration.common.DurationOption;

public class GroupBuyingRequest implements BaseModel {

    /**
     * Values meant for the type field; the default type of 2 equals TYPE_2.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;

    /**
     * Values for display; its default 1L matches SHOW_IN_HOME_PAGE, and because display is a long,
     * comparing it with these int constants widens them first.
     */
    public static final int SHOW_IN_HOME_PAGE = 1;
    public static final int NOT_SHOW_IN_HOME_PAGE = 2;


    /**
     * 服务类型
     */
    public int service_type = 2;
    /**
     * delivery_type starts at 1 and, like service_type, has no named constants in this class, so
     * callers pass raw ints.
     */
    public int delivery_type = 1;
    /**
     * 团购类型
     */
    public int type = 2;
    /**
     * 是否投放到首页
     */
    public long display = 1L;
    /**
     * 拼团列表页面活动名称
     */
    public String goods_name;
    /**
     * 商品活动描述
     */
    public String desc;
    /**
     * 团购开始时间
     */
    public long start_time;
    /**
     * 团购结束时间
     */
    public long end_time;
    /**
     * 团购时长
     */
    public long duration =  DurationOption.DURATION_12H.getDuration();
    /**
     * sku图片
     */
    public String rel_goods_img;
    /**
     * sku名称
     */
    public String rel_goods_name;
    /**
     * 提单上显示的名字
     */
    public String dialog_goods_name;
    /**
     * 商品数量
     */
    public long goods_num;
    /**
     * 组团人数
     */
    public long user_num;
    /**
     * 活动商品底价
     */
    public long floor_price;
    /**
     * 原价
     */
    public long original_price;
    public String activity_key;
    /**
     * 活动商品限购数量
     */
    public long user_goods_limit;
    /**
     * refund_flag starts at 0, the int default, while use_coupon_flag below starts at 1.
     */
    public int refund_flag;
    /**
     * extend and cover_img are created eagerly, so getExtend() and getCover_img() return usable
     * objects on a fresh request; passing null to their setters removes that guarantee.
     */
    public ExtendBean extend = new ExtendBean();
    public List<CoverImgBean> cover_img = new ArrayList<>();
    public int use_coupon_flag = 1;

    public String getActivity_key() {
        return activity_key;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public long getDisplay() {
        return display;
    }

    /**
     * The default comes from DurationOption.DURATION_12H.getDuration() when the request is built;
     * it is never recomputed from start_time and end_time.
     */
    public long getDuration() {
        return duration;
    }

    public long getEnd_time() {
        return end_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    /**
     * floor_price and original_price are longs, start at 0 and get no unit conversion here.
     */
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

    public long getStart_time() {
        return start_time;
    }

    public int getType() {
        return type;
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

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    /**
     * Replaces the pre-created list with the given reference, so the caller's list becomes shared
     * with this request.
     */
    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Replaces the pre-created ExtendBean along with every default it carried.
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

    public void setGoods_num(long goods_num) {
        this.goods_num = goods_num;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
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

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setType(int type) {
        this.type = type;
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

    /**
     * One cover image: a url plus width and height as longs, which stay 0 when not set.
     */
    public static class CoverImgBean  implements BaseModel{
        /**
         * height
         */
        public long height;
        /**
         * url
         */
        public String url;
        /**
         * width
         */
        public long width;


        public long getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public long getWidth() {
            return width;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(long width) {
            this.width = width;
        }
    }
    /**
     * A new instance allows piece-together and auto-join, starts with empty store and coupon
     * lists, and uses ticket_send_time 2 and share_key_type 1; recommend_data, invite_data and
     * tag_data stay null.
     */
    public static class ExtendBean implements BaseModel{
        /**
         * recommendData 提单推荐位
         */
        public RecommendData recommend_data;
        /**
         * 小程序分享图片
         */
        public String mini_img;
        /**
         * 是否拼团
         */
        public boolean piece_together = true;
        /**
         * 是否自动成团
         */
        public boolean auto_join = true;
        public String group_buying_detail;
        public String buy_addr;
        public String buy_pos;
        public long buy_start_time;
        public long buy_end_time;
        public int com;
        public boolean share_key_enable;
        public String skuId;
        /**
         * Typed as List<?>, so elements read through this field come back as Object and nothing
         * but null can be added through it; the default is an empty ArrayList.
         */
        public List<?> store_list = new ArrayList<>();
        /**
         * 优惠券发放节点
         */
        public int ticket_send_time = 2;
        /**
         * 优惠券列表
         */
        public ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        /**
         * recruit_amount and enrol_amount are ints that default to 0.
         */
        public int recruit_amount;
        public int enrol_amount;
        /**
         * Unlike the lists above, tag_data and invite_data have no default, so getTag_data() and
         * getInvite_data() return null on a new instance.
         */
        public List<TagDataBean> tag_data;
        public InviteData invite_data;
        public int share_key_type = 1;


        public String getBuy_addr() {
            return buy_addr;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public String getBuy_pos() {
            return buy_pos;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public int getCom() {
            return com;
        }


        public int getEnrol_amount() {
            return enrol_amount;
        }

        public String getGroup_buying_detail() {
            return group_buying_detail;
        }

        public InviteData getInvite_data() {
            return invite_data;
        }

        public String getMini_img() {
            return mini_img;
        }

        public RecommendData getRecommend_data() {
            return recommend_data;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public int getShare_key_type() {
            return share_key_type;
        }

        public String getSkuId() {
            return skuId;
        }

        /**
         * Returns the live list typed as List<?>, not a copy.
         */
        public List<?> getStore_list() {
            return store_list;
        }

        public List<TagDataBean> getTag_data() {
            return tag_data;
        }

        /**
         * Declared as ArrayList rather than List, so setTicket_list accepts only an ArrayList or a
         * subclass.
         */
        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public int getTicket_send_time() {
            return ticket_send_time;
        }

        public boolean isAuto_join() {
            return auto_join;
        }

        public boolean isPiece_together() {
            return piece_together;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setAuto_join(boolean auto_join) {
            this.auto_join = auto_join;
        }

        public void setBuy_addr(String buy_addr) {
            this.buy_addr = buy_addr;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public void setBuy_pos(String buy_pos) {
            this.buy_pos = buy_pos;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public void setGroup_buying_detail(String group_buying_detail) {
            this.group_buying_detail = group_buying_detail;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }

        public void setMini_img(String mini_img) {
            this.mini_img = mini_img;
        }

        public void setPiece_together(boolean piece_together) {
            this.piece_together = piece_together;
        }

        public void setRecommend_data(RecommendData recommend_data) {
            this.recommend_data = recommend_data;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        /**
         * Any list type may be stored, since the parameter is List<?>; this replaces the default
         * empty list.
         */
        public void setStore_list(List<?> store_list) {
            this.store_list = store_list;
        }

        public void setTag_data(List<TagDataBean> tag_data) {
            this.tag_data = tag_data;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        /**
         * Stores the raw value, replacing the default of 2 with no check.
         */
        public void setTicket_send_time(int ticket_send_time) {
            this.ticket_send_time = ticket_send_time;
        }
    }
}
