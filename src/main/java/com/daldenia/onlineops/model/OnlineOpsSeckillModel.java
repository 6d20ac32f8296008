/*
 * Holds one activity record as a flat set of public fields, plus nested holder types that hang off
 * the extend and cover_img fields: ExtendBean, with its own InviteDataBean and RecommendDataBean,
 * and CoverImgBean. Every field is public and also has a getter and setter that only read or
 * assign it, so direct field access and the accessors always see the same value. No method
 * validates, converts or copies anything, and calls need no particular order. A field never set
 * stays 0 if it is a long, false if it is a boolean, and null if it is a reference.
 */
package com.daldenia.onlineops.model;

import java.util.List;

import base.BaseModel;

/**
 * Adds nothing to BaseModel beyond fields and accessors. The nested classes are static, so each
 * can be created and filled without an instance of this class.
 */
public class OnlineOpsSeckillModel implements BaseModel {

    /**
     * 活动类型
     */
    public long activity_type;


    /**
     * Kept as a String, unlike the long time fields around it and unlike ExtendBean.buy_end_time,
     * which is a long. Code that compares it with those must parse it first, and it is null rather
     * than 0 when never set.
     */
    public String buy_end_time;

    /**
     * 买单开始时间
     */
    public String buy_start_time;


    /**
     * Sits beside original_price and floor_price as a plain long. No code here relates the three,
     * so any ordering or difference between them is up to whoever fills them.
     */
    public long com_price;

    /**
     * 封面数组
     */
    public List<CoverImgBean> cover_img;

    /**
     * 创建时间
     */
    public long created_at;

    /**
     * 配送类型
     */
    public long delivery_type;


    public long display;

    /**
     * 买单结束时间
     */
    public long due_end_time;

    /**
     * 买单开始时间
     */
    public long due_start_time;

    /**
     * 活动结束时间
     */
    public long end_time;

    /**
     * 扩展字段
     */
    public ExtendBean extend;

    /**
     * 保底金额
     */
    public long floor_price;

    /**
     * 商品名称
     */
    public String goods_name;

    /**
     * 商品数量
     */
    public long goods_num;

    /**
     * 团ID
     */
    public long group_id;

    /**
     * 活动id
     */
    public String id;

    /**
     * 邀请标记
     */
    public long invite_flag;

    /**
     * 活动模式
     */
    public long mode;

    /**
     * 原价
     */
    public long original_price;

    /**
     * 父级id
     */
    public long parent_id;

    /**
     * 平台活动标签
     */
    public Object platform_activity_tags;

    /**
     * 预售结束时间
     */
    public long pre_end_time;


    /**
     * Paired with pre_end_time. Nothing checks that the start comes before the end, and both read
     * 0 when never set.
     */
    public long pre_start_time;

    /**
     * 预售状态
     */
    public long pre_status;

    /**
     * 预售成功人数
     */
    public long pre_success_count;

    /**
     * 真实状态
     */
    public long real_status;


    /**
     * Like refund_flag and tag_flag, this is an unchecked long that reads 0 when never set, so a
     * caller cannot tell an explicit 0 from a missing value.
     */
    public long recommend_flag;


    public long refund_flag;

    /**
     * 服务类型
     */
    public long service_type;

    /**
     * 分享类型
     */
    public long share_type;

    /**
     * 商品编码
     */
    public String sku_erp_code;

    /**
     * skuId
     */
    public String sku_id;

    /**
     * 商品类型
     */
    public long sku_type;


    public long slot_time;

    /**
     * 活动开始时间
     */
    public long start_time;

    /**
     * 活动状态
     */
    public long status;


    /**
     * Declared as Object, so its runtime type is whatever the filler stored. Check it with
     * instanceof before casting, because a wrong cast throws ClassCastException.
     */
    public Object status_desc;


    /**
     * Held apart from goods_num, ticket_num and ExtendBean.store_list. No code keeps these counts
     * consistent with each other.
     */
    public long store_num;

    /**
     * 子状态
     */
    public long sub_status;

    /**
     * 成功人数
     */
    public long success_count;


    /**
     * Sits with tag_name and tag_pic. Setting any one of them leaves the other two unchanged.
     */
    public long tag_flag;

    /**
     * 标签名字
     */
    public String tag_name;

    /**
     * 标签图片
     */
    public String tag_pic;

    /**
     * 商户ID
     */
    public long tenant_id;

    /**
     * 券数量
     */
    public long ticket_num;

    /**
     * token
     */
    public String token;

    /**
     * 类型
     */
    public long type;

    /**
     * 用户ID
     */
    public long uid;

    /**
     * 修改时间
     */
    public long updated_at;

    /**
     * 用户数量
     */
    public long user_count;

    /**
     * 限购数量
     */
    public long user_goods_limit;

    /**
     * 虚拟成功数
     */
    public long virtual_success_count;


    /**
     * Returns the field as it stands. The accessor names keep the underscores, so by the JavaBeans
     * decapitalize rule this property is named activity_type, the same as the field.
     */
    public long getActivity_type() {
        return activity_type;
    }

    public String getBuy_end_time() {
        return buy_end_time;
    }

    public String getBuy_start_time() {
        return buy_start_time;
    }

    public long getCom_price() {
        return com_price;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * model. The result is null when the list was never set.
     */
    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public long getCreated_at() {
        return created_at;
    }

    public long getDelivery_type() {
        return delivery_type;
    }

    public long getDisplay() {
        return display;
    }

    public long getDue_end_time() {
        return due_end_time;
    }

    public long getDue_start_time() {
        return due_start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    /**
     * Null until setExtend is called. A caller chaining into nested data, such as
     * getExtend().getInvite_data().getText(), needs a null check at each step.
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

    public long getGoods_num() {
        return goods_num;
    }

    public long getGroup_id() {
        return group_id;
    }

    public String getId() {
        return id;
    }

    public long getInvite_flag() {
        return invite_flag;
    }

    public long getMode() {
        return mode;
    }

    public long getOriginal_price() {
        return original_price;
    }

    public long getParent_id() {
        return parent_id;
    }

    /**
     * The value comes back as Object. Test it with instanceof before any cast.
     */
    public Object getPlatform_activity_tags() {
        return platform_activity_tags;
    }

    public long getPre_end_time() {
        return pre_end_time;
    }

    public long getPre_start_time() {
        return pre_start_time;
    }

    public long getPre_status() {
        return pre_status;
    }

    public long getPre_success_count() {
        return pre_success_count;
    }

    public long getReal_status() {
        return real_status;
    }

    public long getRecommend_flag() {
        return recommend_flag;
    }

    public long getRefund_flag() {
        return refund_flag;
    }

    public long getService_type() {
        return service_type;
    }

    public long getShare_type() {
        return share_type;
    }

    public String getSku_erp_code() {
        return sku_erp_code;
    }

    public String getSku_id() {
        return sku_id;
    }

    public long getSku_type() {
        return sku_type;
    }

    public long getSlot_time() {
        return slot_time;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getStatus() {
        return status;
    }

    public Object getStatus_desc() {
        return status_desc;
    }

    public long getStore_num() {
        return store_num;
    }

    public long getSub_status() {
        return sub_status;
    }

    public long getSuccess_count() {
        return success_count;
    }

    public long getTag_flag() {
        return tag_flag;
    }

    public String getTag_name() {
        return tag_name;
    }

    public String getTag_pic() {
        return tag_pic;
    }

    public long getTenant_id() {
        return tenant_id;
    }

    public long getTicket_num() {
        return ticket_num;
    }

    public String getToken() {
        return token;
    }

    public long getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public long getUser_count() {
        return user_count;
    }

    public long getUser_goods_limit() {
        return user_goods_limit;
    }

    public long getVirtual_success_count() {
        return virtual_success_count;
    }

    /**
     * Assigns without any check. Any long is accepted, including negative values and 0.
     */
    public void setActivity_type(long activity_type) {
        this.activity_type = activity_type;
    }

    public void setBuy_end_time(String buy_end_time) {
        this.buy_end_time = buy_end_time;
    }

    public void setBuy_start_time(String buy_start_time) {
        this.buy_start_time = buy_start_time;
    }

    public void setCom_price(long com_price) {
        this.com_price = com_price;
    }

    /**
     * Stores the caller's list reference unchanged, so later changes to that list are visible
     * through this model.
     */
    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setDelivery_type(long delivery_type) {
        this.delivery_type = delivery_type;
    }

    public void setDisplay(long display) {
        this.display = display;
    }

    public void setDue_end_time(long due_end_time) {
        this.due_end_time = due_end_time;
    }

    /**
     * No code ties due_start_time to due_end_time. Each setter changes only its own field.
     */
    public void setDue_start_time(long due_start_time) {
        this.due_start_time = due_start_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    /**
     * Replaces the whole nested object. Passing null drops every extend value at once.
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

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvite_flag(long invite_flag) {
        this.invite_flag = invite_flag;
    }

    public void setMode(long mode) {
        this.mode = mode;
    }

    public void setOriginal_price(long original_price) {
        this.original_price = original_price;
    }

    public void setParent_id(long parent_id) {
        this.parent_id = parent_id;
    }

    /**
     * Accepts any object or null, and the type is not checked here.
     */
    public void setPlatform_activity_tags(Object platform_activity_tags) {
        this.platform_activity_tags = platform_activity_tags;
    }

    public void setPre_end_time(long pre_end_time) {
        this.pre_end_time = pre_end_time;
    }

    public void setPre_start_time(long pre_start_time) {
        this.pre_start_time = pre_start_time;
    }

    public void setPre_status(long pre_status) {
        this.pre_status = pre_status;
    }

    public void setPre_success_count(long pre_success_count) {
        this.pre_success_count = pre_success_count;
    }

    public void setReal_status(long real_status) {
        this.real_status = real_status;
    }

    public void setRecommend_flag(long recommend_flag) {
        this.recommend_flag = recommend_flag;
    }

    public void setRefund_flag(long refund_flag) {
        this.refund_flag = refund_flag;
    }

    public void setService_type(long service_type) {
        this.service_type = service_type;
    }

    public void setShare_type(long share_type) {
        this.share_type = share_type;
    }

    public void setSku_erp_code(String sku_erp_code) {
        this.sku_erp_code = sku_erp_code;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setSku_type(long sku_type) {
        this.sku_type = sku_type;
    }

    public void setSlot_time(long slot_time) {
        this.slot_time = slot_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(long status) {
        this.status = status;
    }

    public void setStatus_desc(Object status_desc) {
        this.status_desc = status_desc;
    }

    public void setStore_num(long store_num) {
        this.store_num = store_num;
    }

    public void setSub_status(long sub_status) {
        this.sub_status = sub_status;
    }

    public void setSuccess_count(long success_count) {
        this.success_count = success_count;
    }

    public void setTag_flag(long tag_flag) {
        this.tag_flag = tag_flag;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public void setTag_pic(String tag_pic) {
        this.tag_pic = tag_pic;
    }

    public void setTenant_id(long tenant_id) {
        this.tenant_id = tenant_id;
    }

    public void setTicket_num(long ticket_num) {
        this.ticket_num = ticket_num;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(long type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_count(long user_count) {
        this.user_count = user_count;
    }

    /**
     * This limit is not enforced against goods_num, store_num or any count by code in this class.
     */
    public void setUser_goods_limit(long user_goods_limit) {
        this.user_goods_limit = user_goods_limit;
    }

    /**
     * Stored separately from success_count. Nothing here adds the two together or keeps them in
     * step.
     */
    public void setVirtual_success_count(long virtual_success_count) {
        this.virtual_success_count = virtual_success_count;
    }

    /**
     * Reached through the outer extend field. Being static, it can be built on its own and then
     * passed to setExtend.
     */
    public static class ExtendBean implements BaseModel {


        public String ad_desc;

        /**
         * A long here, while the outer class keeps buy_end_time and buy_start_time as Strings. No
         * code copies values between the two levels or keeps them in sync.
         */
        public long buy_end_time;

        public long buy_start_time;

        public long com;

        public long deposit_price;

        public String desc;

        public String goods_detail;

        public long inflation_price;

        /**
         * Null until setInvite_data is called. The same holds for recommend_data below.
         */
        public InviteDataBean invite_data;

        public RecommendDataBean recommend_data;

        /**
         * A boolean, so it defaults to false. Its getter is isShare_key_enable rather than a get
         * form, which follows the JavaBeans convention for boolean properties.
         */
        public boolean share_key_enable;

        public long share_key_type;

        /**
         * Uses a camel-case name, unlike the other fields, and is separate from the outer sku_id.
         * No code copies one into the other.
         */
        public String skuId;

        public Object sku_detail;

        public String sku_erp_code;

        public String sku_name;

        public Object spec_group;

        /**
         * Stored and returned by reference, like cover_img in the outer class, and null when never
         * set.
         */
        public List<String> store_list;

        public Object tag_data;

        /**
         * One of several Object-typed fields here, with sku_detail, spec_group and tag_data. Each
         * holds whatever was assigned.
         */
        public Object ticket_list;

        public String getAd_desc() {
            return ad_desc;
        }

        public long getBuy_end_time() {
            return buy_end_time;
        }

        public long getBuy_start_time() {
            return buy_start_time;
        }

        public long getCom() {
            return com;
        }

        public long getDeposit_price() {
            return deposit_price;
        }

        public String getDesc() {
            return desc;
        }

        public String getGoods_detail() {
            return goods_detail;
        }

        public long getInflation_price() {
            return inflation_price;
        }

        public InviteDataBean getInvite_data() {
            return invite_data;
        }

        public RecommendDataBean getRecommend_data() {
            return recommend_data;
        }

        public long getShare_key_type() {
            return share_key_type;
        }

        public String getSkuId() {
            return skuId;
        }

        public Object getSku_detail() {
            return sku_detail;
        }

        public String getSku_erp_code() {
            return sku_erp_code;
        }

        public String getSku_name() {
            return sku_name;
        }

        public Object getSpec_group() {
            return spec_group;
        }

        public List<String> getStore_list() {
            return store_list;
        }

        public Object getTag_data() {
            return tag_data;
        }

        public Object getTicket_list() {
            return ticket_list;
        }

        public boolean isShare_key_enable() {
            return share_key_enable;
        }

        public void setAd_desc(String ad_desc) {
            this.ad_desc = ad_desc;
        }

        public void setBuy_end_time(long buy_end_time) {
            this.buy_end_time = buy_end_time;
        }

        public void setBuy_start_time(long buy_start_time) {
            this.buy_start_time = buy_start_time;
        }

        public void setCom(long com) {
            this.com = com;
        }

        public void setDeposit_price(long deposit_price) {
            this.deposit_price = deposit_price;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGoods_detail(String goods_detail) {
            this.goods_detail = goods_detail;
        }

        public void setInflation_price(long inflation_price) {
            this.inflation_price = inflation_price;
        }

        public void setInvite_data(InviteDataBean invite_data) {
            this.invite_data = invite_data;
        }

        public void setRecommend_data(RecommendDataBean recommend_data) {
            this.recommend_data = recommend_data;
        }

        public void setShare_key_enable(boolean share_key_enable) {
            this.share_key_enable = share_key_enable;
        }

        public void setShare_key_type(long share_key_type) {
            this.share_key_type = share_key_type;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public void setSku_detail(Object sku_detail) {
            this.sku_detail = sku_detail;
        }

        public void setSku_erp_code(String sku_erp_code) {
            this.sku_erp_code = sku_erp_code;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        public void setSpec_group(Object spec_group) {
            this.spec_group = spec_group;
        }

        /**
         * Keeps the given list reference. Edits the caller makes to it afterwards appear here.
         */
        public void setStore_list(List<String> store_list) {
            this.store_list = store_list;
        }

        public void setTag_data(Object tag_data) {
            this.tag_data = tag_data;
        }

        public void setTicket_list(Object ticket_list) {
            this.ticket_list = ticket_list;
        }

        /**
         * Holds two strings reached through ExtendBean.invite_data. Both are null until set, and
         * they do not depend on each other.
         */
        public static class InviteDataBean implements BaseModel {

            public String qr_url;

            public String text;

            public String getQr_url() {
                return qr_url;
            }

            public String getText() {
                return text;
            }

            public void setQr_url(String qr_url) {
                this.qr_url = qr_url;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Holds four independent strings reached through ExtendBean.recommend_data. Any of them
         * may be null.
         */
        public static class RecommendDataBean implements BaseModel {

            public String avatar;

            public String img;

            public String text;

            public String video;

            public String getAvatar() {
                return avatar;
            }

            public String getImg() {
                return img;
            }

            public String getText() {
                return text;
            }

            public String getVideo() {
                return video;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setText(String text) {
                this.text = text;
            }

            public void setVideo(String video) {
                this.video = video;
            }
        }
    }

    /**
     * One element of the outer cover_img list. Width and height are longs that default to 0, and
     * nothing checks them against each other or against url.
     */
    public static class CoverImgBean implements BaseModel{

        public long height;


        public String url;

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

        /**
         * Accepts any long. Code that derives an aspect ratio from width and height must guard
         * against 0 before dividing.
         */
        public void setWidth(long width) {
            this.width = width;
        }
    }
}
