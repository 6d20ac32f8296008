/*
 * Holds the settings for creating a bargain activity as a mutable bean. The top level covers
 * goods, prices, counts, times, and display, service, delivery and coupon options, and two nested
 * beans hold extra settings and the cover image. Every field is public and also has a getter and
 * setter, so a write through either route changes the same value. A new instance already has
 * non-null extend and cover_img objects and defaults for type, duration, display, service,
 * delivery and coupon use, so a caller only fills in what differs.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

import decoration.common.DurationOption;

public class BargainRequest implements BaseModel{
    /**
     * TYPE_1 and TYPE_2 are the two named values for type. setType stores any int without checking
     * it against them.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public int type = TYPE_1;
    /**
     * Each new instance copies the value that DurationOption.DURATION_12H.getDuration() returns
     * while the instance is being built. setDuration later overwrites it with whatever long is
     * passed.
     */
    public long duration= DurationOption.DURATION_12H.getDuration();;
    /**
     * This initializer uses SHOW_IN_HOME_PAGE, which is declared further down. It compiles and
     * works because static constants are set when the class is initialized, before any instance
     * field initializer runs, so a fresh request has display equal to 1.
     */
    public long display = SHOW_IN_HOME_PAGE;
    public String goods_name;
    /**
     * user_num and goods_num are longs that start at 0, and no lower or upper bound is enforced
     * here.
     */
    public long user_num;
    public String rel_goods_name;
    public String rel_goods_img;
    public long goods_num;
    public long floor_price;//降至金额
    public String desc;
    /**
     * original_price and floor_price are plain longs that both start at 0. Nothing in this class
     * keeps the floor below the original price.
     */
    public long original_price;
    /**
     * start_time and end_time are raw longs with no ordering enforced here. BargainResponse
     * carries the same two fields as Strings.
     */
    public long start_time;
    public long end_time;
    /**
     * Created eagerly so that getExtend().getStore_list() works on a fresh request without a null
     * check. setExtend(null) would put null back.
     */
    public ExtendBean extend = new ExtendBean();
    public CoverImgBean cover_img = new CoverImgBean();
    public String activity_key;
    public String dialog_goods_name;
    public int refund_flag;

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    /**
     * service_type is declared further down. Java resolves a field by its class, not by where it
     * is written, so this getter still reads it.
     */
    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }
    /**
     * 1 is also the default stored in display. NOT_SHOW_IN_HOME_PAGE, declared below, is the other
     * named value.
     */
    public static final int SHOW_IN_HOME_PAGE = 1;

    /**
     * service_type defaults to 2, delivery_type to 1 and use_coupon_flag to 1, and
     * max_support_times starts at 0.
     */
    public int service_type =2;//服务类型
    public int delivery_type =1;//交付方式
    public int use_coupon_flag =1; //是否允许使用优惠券，默认为1
    public int max_support_times;

    public int getMax_support_times() {
        return max_support_times;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public String getDialog_goods_name() {
        return dialog_goods_name;
    }

    public void setDialog_goods_name(String dialog_goods_name) {
        this.dialog_goods_name = dialog_goods_name;
    }

    /**
     * display is a long and these constants are ints. The int widens on comparison, so display ==
     * NOT_SHOW_IN_HOME_PAGE behaves as expected.
     */
    public static final int NOT_SHOW_IN_HOME_PAGE = 2;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public ExtendBean getExtend() {
        return extend;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public CoverImgBean getCover_img() {
        return cover_img;
    }

    public void setCover_img(CoverImgBean cover_img) {
        this.cover_img = cover_img;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    /**
     * ExtendBean groups secondary activity settings under extend. Both of its lists start as empty
     * ArrayLists, so stores or coupons can be added at once. getStore_list and getTicket_list hand
     * back the list object itself, so adding to the returned list changes this bean. The setters
     * replace the whole list, and they accept null.
     */
    public static class ExtendBean implements BaseModel {

        public String mini_img;
        public String poster_img;
        public int enrol_amount;
        public int recruit_amount;
        /**
         * enrol_amount, recruit_amount and com are ints that start at 0.
         */
        public int com;
        public String skuId;
        public List<String> store_list = new ArrayList<>();
        public ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        public String goods_detail;
        public boolean share_key_enable;
        /**
         * share_key_type starts at 1 here, but the response's ExtendBean starts at 5 and remaps
         * some values in its getter. A value read back from a response can therefore differ from
         * what was set on a request.
         */
        public int share_key_type = 1;
        /**
         * buy_start_time and buy_end_time form a window kept in separate fields from the
         * activity's own start_time and end_time. Both start at 0 and no order between them is
         * enforced.
         */
        public long buy_start_time;
        public long buy_end_time;

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public int getShare_key_type() {
            return share_key_type;
        }

        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public ArrayList<CouponInRequestInfo> getTicket_list() {
            return ticket_list;
        }

        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public List<String> getStore_list() {
            return store_list;
        }

        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public String getMini_img() {
            return mini_img;
        }

        public void setMini_img(String mini_img) {
            this.mini_img = mini_img;
        }

        public String getPoster_img() {
            return poster_img;
        }

        public void setPoster_img(String poster_img) {
            this.poster_img = poster_img;
        }

        public int getEnrol_amount() {
            return enrol_amount;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public int getRecruit_amount() {
            return recruit_amount;
        }

        public void setRecruit_amount(int recruit_amount) {
            this.recruit_amount = recruit_amount;
        }

        public int getCom() {
            return com;
        }

        public void setCom(int com) {
            this.com = com;
        }
    }

    /**
     * Holds a cover image url with its width and height. The sizes start at 0 and nothing here
     * derives them from the url.
     */
    public static class CoverImgBean implements BaseModel{
        public String url;
        public int width;
        public int height;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }

}
