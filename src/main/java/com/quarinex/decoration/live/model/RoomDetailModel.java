/*
 * Holds a live room's details as public fields: numeric ids and status; title, group, stream URLs,
 * token and expiry as strings; and lists of cover images, ads and goods. The three nested beans
 * are plain value holders. GoodsBean repeats the object fields that the page dialog fills on
 * LSChooseMarketItemEvent and adds slot, and it is the item type that LiveDecorationRequestModel
 * carries in its list. No getter parses, defaults or checks anything, so unset lists and strings
 * come back null and unset numbers come back 0.
 */
package com.quarinex.decoration.live.model;

import com.quarinex.common.event.LSChooseMarketItemEvent;

import java.util.List;

import base.BaseModel;

public class RoomDetailModel implements BaseModel {
    public int         activity_status;
    public int         im_app_id;
    public int         activity_id;
    public String      title;
    public String      im_group;
    public String      push_url;
    public String      play_url;
    public String      room_token;
    public List<CoverImgBean> cover_img;
    public List<AdBean>       ad;
    /**
     * Kept as the raw string; nothing here parses or compares it as a time.
     */
    public String      expire_at;
    /**
     * Has the same element type as LiveDecorationRequestModel.list, so a room's goods list can be
     * assigned there directly.
     */
    public List<GoodsBean>    goods;

    public int getActivity_id() {
        return activity_id;
    }

    public int getActivity_status() {
        return activity_status;
    }

    public List<AdBean> getAd() {
        return ad;
    }

    public List<CoverImgBean> getCover_img() {
        return cover_img;
    }

    public String getExpire_at() {
        return expire_at;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public int getIm_app_id() {
        return im_app_id;
    }

    public String getIm_group() {
        return im_group;
    }

    public String getPlay_url() {
        return play_url;
    }

    public String getPush_url() {
        return push_url;
    }

    public String getRoom_token() {
        return room_token;
    }

    public String getTitle() {
        return title;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_status(int activity_status) {
        this.activity_status = activity_status;
    }

    public void setAd(List<AdBean> ad) {
        this.ad = ad;
    }

    public void setCover_img(List<CoverImgBean> cover_img) {
        this.cover_img = cover_img;
    }

    public void setExpire_at(String expire_at) {
        this.expire_at = expire_at;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public void setIm_app_id(int im_app_id) {
        this.im_app_id = im_app_id;
    }

    public void setIm_group(String im_group) {
        this.im_group = im_group;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public void setRoom_token(String room_token) {
        this.room_token = room_token;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Has the same width, height and url fields as CoverImgBean but is a distinct type, so a list
     * of one cannot be assigned to a field of the other.
     */
    public static class AdBean implements BaseModel {

        public int      width;
        public int      height;
        public String url;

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

    public static class CoverImgBean implements BaseModel{

        public int      width;
        public int      height;
        public String url;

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
     * Uses the same obj_type, obj_sub_type, obj_id, obj_name, obj_price and obj_extend names as
     * the LSChooseMarketItemEvent setters called in the dialog, with slot as the only extra field.
     */
    public static class GoodsBean implements BaseModel{

        public int obj_type;
        /**
         * Has no counterpart among the event fields set in the dialog, and defaults to 0.
         */
        public int slot;
        public int obj_sub_type;
        public String obj_id;
        /**
         * A long, matching what the dialog stores from Long.parseLong of a SKU price, e.g. "1990"
         * becomes 1990.
         */
        public long obj_price;
        public String obj_name;
        /**
         * Reuses the event's ObjExtendBean type, so an extend object built for an
         * LSChooseMarketItemEvent, with its cover_img list, can be set here unchanged.
         */
        public LSChooseMarketItemEvent.ObjExtendBean obj_extend;

        public LSChooseMarketItemEvent.ObjExtendBean getObj_extend() {
            return obj_extend;
        }

        public String getObj_id() {
            return obj_id;
        }

        public String getObj_name() {
            return obj_name;
        }

        public long getObj_price() {
            return obj_price;
        }

        public int getObj_sub_type() {
            return obj_sub_type;
        }

        public int getObj_type() {
            return obj_type;
        }

        public int getSlot() {
            return slot;
        }

        public void setObj_extend(LSChooseMarketItemEvent.ObjExtendBean obj_extend) {
            this.obj_extend = obj_extend;
        }

        public void setObj_id(String obj_id) {
            this.obj_id = obj_id;
        }

        public void setObj_name(String obj_name) {
            this.obj_name = obj_name;
        }

        public void setObj_price(long obj_price) {
            this.obj_price = obj_price;
        }

        public void setObj_sub_type(int obj_sub_type) {
            this.obj_sub_type = obj_sub_type;
        }

        public void setObj_type(int obj_type) {
            this.obj_type = obj_type;
        }

        public void setSlot(int slot) {
            this.slot = slot;
        }


    }
}
