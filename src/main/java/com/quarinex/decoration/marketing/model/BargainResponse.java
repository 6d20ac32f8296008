/*
 * Carries a bargain activity as it is read back. On top of the settings a request sends, it has
 * identity and bookkeeping fields: id, token, tenant, uid, created and updated stamps, and several
 * counts. Unlike BargainRequest, most numbers and times here are Strings. extend, cover_img and
 * emp also start as null, so callers must check for null and parse before doing arithmetic. The
 * nested ExtendBean adds SKU fields and remaps share_key_type in its getter, and EmpBean holds a
 * person's display and contact details.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class BargainResponse implements BaseModel{
    public String id;
    public String token;
    public String tenant_id;
    public String uid;
    /**
     * type is a String here, while the request uses an int with TYPE_1 and TYPE_2. A comparison
     * between the two needs a conversion: "1" equals TYPE_1 only after parsing.
     */
    public String type;
    public String status;
    /**
     * duration stays a long as in the request. display, user_num, goods_num, both prices and both
     * times below are Strings here.
     */
    public long duration;
    public String display;
    public String goods_name;
    public String user_num;
    public String scene;
    public String goods_num;
    /**
     * Amounts arrive as Strings, so checking the floor against the original price means parsing
     * both first. Long.parseLong throws on null or non-numeric text such as an empty value.
     */
    public String floor_price;
    public String desc;
    public String original_price;
    public String start_time;
    public String end_time;
    /**
     * extend and cover_img have no initializer and stay null until set, unlike BargainRequest,
     * which creates both eagerly.
     */
    public ExtendBean extend;
    public CoverImgBean cover_img;
    public String created_at;
    public String updated_at;
    /**
     * The four counts are Strings and start null, so a missing count must be told apart from "0"
     * by a null check.
     */
    public String success_count;
    public String bargain_count;
    public String finish_count;
    public String user_count;

    public String getTenant_id() {
        return tenant_id;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    /**
     * service_type has no initializer and starts at 0, while BargainRequest defaults it to 2.
     * delivery_type and use_coupon_flag start at 1 as in the request.
     */
    public int service_type;//服务类型
    public int delivery_type = 1;//交付方式
    public int use_coupon_flag =1; //是否允许使用优惠券，默认为1
    public int max_support_times;
    /**
     * title and price appear only on the response, and price is a String like the other amounts.
     */
    public String title;
    public String price;
    public int refund_flag;

    public int getMax_support_times() {
        return max_support_times;
    }

    public void setMax_support_times(int max_support_times) {
        this.max_support_times = max_support_times;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getRefund_flag() {
        return refund_flag;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public EmpBean getEmp() {
        return emp;
    }

    public void setEmp(EmpBean emp) {
        this.emp = emp;
    }

    /**
     * emp is declared after its accessors and stays null until set, so getEmp().getUid() needs a
     * null check first.
     */
    public EmpBean emp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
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

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public String getBargain_count() {
        return bargain_count;
    }

    public void setBargain_count(String bargain_count) {
        this.bargain_count = bargain_count;
    }

    public String getFinish_count() {
        return finish_count;
    }

    public void setFinish_count(String finish_count) {
        this.finish_count = finish_count;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public int getService_type() {
        return service_type;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public int getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    /**
     * ExtendBean holds the extras on the response side. store_list has no initializer and is null
     * until set, while ticket_list starts as an empty list. sku_erp_code and sku_name exist only
     * in this variant.
     */
    public static class ExtendBean implements BaseModel{

        public int enrol_amount;
        public int recruit_amount;
        public long buy_start_time;
        public long buy_end_time;
        public int com;
        public List<String> store_list;
        public String goods_detail;
        public String sku_erp_code;
        public ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        public String sku_name;
        public String skuId;
        /**
         * Defaults to 5, which getShare_key_type returns unchanged.
         */
        public int share_key_type = 5;
        public boolean share_key_enable;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        /**
         * The public field keeps the raw value and only this getter remaps it. After
         * setShare_key_type(3), reading share_key_type directly gives 3, but this method gives 4.
         * Values outside the two remapped ones, such as 1 or the default 5, come back as stored,
         * so a set followed by a get is a round trip for everything except 2 and 3.
         */
        public int getShare_key_type() {
            // 2转5，3转4
            if (share_key_type == 2) {
                return 5;
            }else if (share_key_type == 3) {
                return 4;
            }
            return share_key_type;
        }

        /**
         * Stores the value as given, and the remap happens only on read.
         */
        public void setShare_key_type(int share_key_type) {
            this.share_key_type = share_key_type;
        }

        public String getSku_erp_code() {
            return sku_erp_code;
        }

        public void setSku_erp_code(String sku_erp_code) {
            this.sku_erp_code = sku_erp_code;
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

        public List<String> getStore_list() {
            return store_list;
        }

        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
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
    }

    /**
     * This class has the same shape as BargainRequest.CoverImgBean but is a separate class. An
     * instance of one cannot be assigned to a field of the other type, so values must be copied
     * field by field.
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

    /**
     * Holds a person's avatar, nick name, phone and uid, reached through emp. Its uid is a
     * separate field from the response's top-level uid, and every field starts null.
     */
    public static class EmpBean implements BaseModel{
        public String avatar;
        public String nick_name;
        public String phone;
        public String uid;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

}
