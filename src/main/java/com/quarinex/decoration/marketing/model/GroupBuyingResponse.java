/*
 * Describes a group-buying activity as it comes back from the server, with field names matching
 * snake_case keys. Nested beans carry its statistics, cover images, creator details and extended
 * settings. Most counts and prices are kept as strings and times as longs, so callers must parse
 * them before doing arithmetic. The class holds only data: no method checks or converts a value,
 * and getters hand out the stored references, including lists, so changes a caller makes show up
 * in this object.
 */
package com.quarinex.decoration.marketing.model;

import java.util.ArrayList;
import java.util.List;

import base.BaseModel;

public class GroupBuyingResponse implements BaseModel {

    /**
     * Aggregate counters for the activity, kept as a separate nested object rather than flat
     * fields.
     */
    public ActivityStatsBean activity_stats;
    public String created_at;
    public String desc;
    public String display;
    /**
     * Numeric length of the activity, with no unit fixed in this class; start_time and end_time
     * are separate longs.
     */
    public long duration;
    public EmpBean emp;
    public long end_time;
    public ExtendBean extend;
    /**
     * Counts such as this one, success_count, task_count, user_count and user_num are strings.
     * Parse them before comparing, because string order puts "10" before "9".
     */
    public String finish_count;
    /**
     * Prices are strings, so any decimal parsing and rounding happen in the code that reads them.
     */
    public String floor_price;
    public String goods_name;
    public String goods_num;
    public String id;
    public String original_price;
    public String price;
    /**
     * Plain int flag; the class gives no meaning to particular values.
     */
    public int refund_flag;
    public String scene;
    public long start_time;
    /**
     * Unlike status and type, which are strings, this is numeric, so code must compare it with ==
     * rather than equals.
     */
    public int service_type;
    public String status;
    public String success_count;
    public String task_count;
    public String tenant_id;
    public String title;
    public String token;
    public String type;
    public String uid;
    public String updated_at;
    public String user_count;
    public String user_goods_limit;
    public String user_num;
    /**
     * May be null if never set; no empty list is created here, unlike ExtendBean.ticket_list.
     */
    public List<CoverImgBean> cover_img;

    /**
     * Starts at 1, so an object that is never assigned reports 1 rather than 0. use_coupon_flag
     * below starts at 1 the same way.
     */
    public int delivery_type = 1;
    public int use_coupon_flag = 1;

    public ActivityStatsBean getActivity_stats() {
        return activity_stats;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this response.
     */
    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns 1 unless setDelivery_type or a direct field write changed it.
     */
    public int getDelivery_type() {
        return delivery_type;
    }

    public String getDesc() {
        return desc;
    }

    public String getDisplay() {
        return display;
    }

    /**
     * Returned as stored; not derived from start_time and end_time.
     */
    public long getDuration() {
        return duration;
    }

    public EmpBean getEmp() {
        return emp;
    }

    /**
     * Raw long, with no conversion; compare it with start_time in the same unit.
     */
    public long getEnd_time() {
        return end_time;
    }

    public ExtendBean getExtend() {
        return extend;
    }

    public String getFinish_count() {
        return finish_count;
    }

    public String getFloor_price() {
        return floor_price;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getId() {
        return id;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns 0 when nothing assigned it, because the field has no initializer.
     */
    public int getRefund_flag() {
        return refund_flag;
    }

    public String getScene() {
        return scene;
    }

    public int getService_type() {
        return service_type;
    }

    /**
     * Paired with getEnd_time; nothing here enforces start_time <= end_time.
     */
    public long getStart_time() {
        return start_time;
    }

    /**
     * String status, so callers compare with equals and must handle null.
     */
    public String getStatus() {
        return status;
    }

    public String getSuccess_count() {
        return success_count;
    }

    public String getTask_count() {
        return task_count;
    }

    public String getTenant_id() {
        return tenant_id;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Defaults to 1, like delivery_type.
     */
    public int getUse_coupon_flag() {
        return use_coupon_flag;
    }

    public String getUser_count() {
        return user_count;
    }

    public String getUser_goods_limit() {
        return user_goods_limit;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setActivity_stats(ActivityStatsBean activity_stats) {
        this.activity_stats = activity_stats;
    }

    /**
     * Stores the caller's list reference as-is, so later changes to that list show through
     * getCover_img.
     */
    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    /**
     * Accepts any int; no range is checked.
     */
    public void setDelivery_type(int delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEmp(EmpBean emp) {
        this.emp = emp;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setExtend(ExtendBean extend) {
        this.extend = extend;
    }

    public void setFinish_count(String finish_count) {
        this.finish_count = finish_count;
    }

    public void setFloor_price(String floor_price) {
        this.floor_price = floor_price;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRefund_flag(int refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setService_type(int service_type) {
        this.service_type = service_type;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSuccess_count(String success_count) {
        this.success_count = success_count;
    }

    public void setTask_count(String task_count) {
        this.task_count = task_count;
    }

    public void setTenant_id(String tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUse_coupon_flag(int use_coupon_flag) {
        this.use_coupon_flag = use_coupon_flag;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public void setUser_goods_limit(String user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    /**
     * Counters for the activity as a whole, all held as strings like the top-level counts.
     */
    public static class ActivityStatsBean implements BaseModel {

        public String goods_num;
        /**
         * remaining_goods_num sits next to goods_num, but nothing here keeps the two consistent;
         * both are whatever was assigned.
         */
        public String remaining_goods_num;
        public String success_task_count;
        public String success_user_count;
        public String task_count;
        public String user_count;

        public String getGoods_num() {
            return goods_num;
        }

        public String getRemaining_goods_num() {
            return remaining_goods_num;
        }

        public String getSuccess_task_count() {
            return success_task_count;
        }

        public String getSuccess_user_count() {
            return success_user_count;
        }

        public String getTask_count() {
            return task_count;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setRemaining_goods_num(String remaining_goods_num) {
            this.remaining_goods_num = remaining_goods_num;
        }

        public void setSuccess_task_count(String success_task_count) {
            this.success_task_count = success_task_count;
        }

        public void setSuccess_user_count(String success_user_count) {
            this.success_user_count = success_user_count;
        }

        public void setTask_count(String task_count) {
            this.task_count = task_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }
    }

    /**
     * One cover image: an address plus integer pixel size, which stays 0 if not provided.
     */
    public static class CoverImgBean implements BaseModel {

        /**
         * height and width are ints, so a layout can use them directly for an aspect ratio, for
         * example 600 / 400 = 1.5, while guarding against 0.
         */
        public int height;
        public String url;
        public int width;

        public int getHeight() {
            return height;
        }

        public String getUrl() {
            return url;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    /**
     * Details of the person linked to the activity. Its uid is separate from the top-level uid
     * field.
     */
    public static class EmpBean implements BaseModel {

        public String avatar;
        public String nick_name;
        public String phone;
        public String uid;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPhone() {
            return phone;
        }

        public String getUid() {
            return uid;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    /**
     * Extended settings for the activity: purchase window, coupons, tags, invitation and
     * recommendation data, and share options.
     */
    public static class ExtendBean implements BaseModel {

        /**
         * Boolean flags such as this one, hasImage, piece_together and share_key_enable default to
         * false when unset.
         */
        public boolean auto_join;
        /**
         * The purchase window has its own start and end, separate from the activity's start_time
         * and end_time.
         */
        public long buy_end_time;
        public long buy_start_time;
        public int com;
        public String display;
        public int enrol_amount;
        public String group_buying_detail;
        public boolean hasImage;
        /**
         * Reuses the Parcelable InviteData model, so this part can be passed between components on
         * its own.
         */
        public InviteData invite_data;
        public String method;
        public String mini_img;
        public boolean piece_together;
        public RecommendData recommend_data;
        public int recruit_amount;
        public String skuId;
        public String sku_erp_code;
        public String sku_name;
        /**
         * Wildcard element type: callers get Object entries and must cast or inspect them.
         */
        public List<?> store_list;
        /**
         * Created empty, so getTicket_list returns a usable list until setTicket_list replaces it,
         * possibly with null.
         */
        public ArrayList<CouponInRequestInfo> ticket_list = new ArrayList<>();
        public List<TagDataBean> tag_data;
        /**
         * Starts at 1, and share_key_type below starts at 5, so these differ from 0 unless
         * assigned.
         */
        public int ticket_send_time = 1;
        public int share_key_type = 5;
        /**
         * The only share flag without an initializer, so it reads false by default.
         */
        public boolean share_key_enable;

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public int getCom() {
            return com;
        }

        public String getDisplay() {
            return display;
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

        public String getMethod() {
            return method;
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

        public String getSku_erp_code() {
            return sku_erp_code;
        }

        public String getSku_name() {
            return sku_name;
        }

        public List<?> getStore_list() {
            return store_list;
        }

        public List<TagDataBean> getTag_data() {
            return tag_data;
        }

        /**
         * Returns the live list; adding coupons through it changes this bean directly.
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

        public boolean isHasImage() {
            return hasImage;
        }

        public boolean isPiece_together() {
            return piece_together;
        }

        /**
         * Getter for share_key_enable; setShare_key_enable is its counterpart.
         */
        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setAuto_join(boolean auto_join) {
            this.auto_join = auto_join;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public void setCom(int com) {
            this.com = com;
        }

        public void setDisplay(String display) {
            this.display = display;
        }

        public void setEnrol_amount(int enrol_amount) {
            this.enrol_amount = enrol_amount;
        }

        public void setGroup_buying_detail(String group_buying_detail) {
            this.group_buying_detail = group_buying_detail;
        }

        public void setHasImage(boolean hasImage) {
            this.hasImage = hasImage;
        }

        public void setInvite_data(InviteData invite_data) {
            this.invite_data = invite_data;
        }

        public void setMethod(String method) {
            this.method = method;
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

        public void setSku_erp_code(String sku_erp_code) {
            this.sku_erp_code = sku_erp_code;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setStore_list(List<?> store_list) {
            this.store_list = store_list;
        }

        public void setTag_data(List<TagDataBean> tag_data) {
            this.tag_data = tag_data;
        }

        /**
         * Replaces the initial empty list with the caller's list, which may be null.
         */
        public void setTicket_list(ArrayList<CouponInRequestInfo> ticket_list) {
            this.ticket_list = ticket_list;
        }

        /**
         * No range is checked, so the default of 1 can be overwritten with any int.
         */
        public void setTicket_send_time(int ticket_send_time) {
            this.ticket_send_time = ticket_send_time;
        }
    }
}
