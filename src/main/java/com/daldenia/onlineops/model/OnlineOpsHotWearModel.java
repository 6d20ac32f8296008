/*
 * Plain data holder for one content entry, with text, media link, counter and id fields plus a
 * nested ColumnInfo, each exposed both as a public field and through a getter and setter that read
 * or write it directly. No method validates, converts or derives anything, so every value is
 * exactly what was last assigned. Unset fields keep Java defaults: null for strings and objects, 0
 * for ints. measureHeight and measureWidth sit apart from the snake_case fields and have the same
 * plain accessors.
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

public class OnlineOpsHotWearModel implements BaseModel {

    /**
     * Not filled by any code here; they start at 0 and change only through their setters or direct
     * field writes.
     */
    public int measureHeight;
    public int measureWidth;

    /**
     * Counts, times and most ids are stored as String, so callers must parse them themselves and
     * handle null or non-numeric text.
     */
    public String apply_event_id;
    /**
     * art_url, audio_url, video_url, picture_url and source_link are separate strings; the class
     * does not choose between them or check that any is set.
     */
    public String art_url;
    public String article_type;
    public String audio_url;
    public String author_name;//作者显示
    public String avatar_url;//作者头像
    public ColumnInfo column_info;
    public String cover_path;//图文封面
    /**
     * One of the few int pairs, where 0 means unset. A caller computing an aspect ratio, such as
     * 300 / 200 giving 1.5 as a float, has to handle the default 0 width first.
     */
    public int cover_path_height;
    public int cover_path_width;
    /**
     * Time fields are plain strings with no parsing or format rule in this class.
     */
    public String current_time;
    public String day_time;
    public String good_num;//点赞数
    public String good_num_desc;//点赞标题
    /**
     * Unlike the id in ColumnInfo, which is a String, this id is an int and stays 0 when never
     * assigned.
     */
    public int id;
    public String keywords;
    public String merchant_id;
    public String object_id;
    public String picture_num;
    public String picture_url;
    public String product_id;//商品id
    public String publish_time;
    /**
     * read_num and read_num_desc are stored independently; nothing here combines them.
     */
    public String read_num;
    public String read_num_desc;
    public String show_style;
    public String source_link;//原文链接
    public String source_name;
    public String summary;
    public String title;//内容标题
    public String title_text;
    public String video_id;
    public String video_url;

    /**
     * Getters return the stored reference as is, with no null check or copy.
     */
    public String getApply_event_id() {
        return apply_event_id;
    }

    public String getArt_url() {
        return art_url;
    }

    public String getArticle_type() {
        return article_type;
    }

    public String getAudio_url() {
        return audio_url;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public ColumnInfo getColumn_info() {
        return column_info;
    }

    public String getCover_path() {
        return cover_path;
    }

    public int getCover_path_height() {
        return cover_path_height;
    }

    public int getCover_path_width() {
        return cover_path_width;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public String getDay_time() {
        return day_time;
    }

    public String getGood_num() {
        return good_num;
    }

    public String getGood_num_desc() {
        return good_num_desc;
    }

    public int getId() {
        return id;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getObject_id() {
        return object_id;
    }

    public String getPicture_num() {
        return picture_num;
    }

    public String getPicture_url() {
        return picture_url;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getRead_num() {
        return read_num;
    }

    public String getRead_num_desc() {
        return read_num_desc;
    }

    public String getShow_style() {
        return show_style;
    }

    public String getSource_link() {
        return source_link;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle_text() {
        return title_text;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Setters assign without validation or trimming; null is accepted and simply clears the field.
     */
    public void setApply_event_id(String apply_event_id) {
        this.apply_event_id = apply_event_id;
    }

    public void setArt_url(String art_url) {
        this.art_url = art_url;
    }

    public void setArticle_type(String article_type) {
        this.article_type = article_type;
    }

    public void setAudio_url(String audio_url) {
        this.audio_url = audio_url;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    /**
     * Stores the ColumnInfo reference itself, so later changes to that object show through this
     * model.
     */
    public void setColumn_info(ColumnInfo column_info) {
        this.column_info = column_info;
    }

    public void setCover_path(String cover_path) {
        this.cover_path = cover_path;
    }

    /**
     * Any int is accepted, including 0 or negative values.
     */
    public void setCover_path_height(int cover_path_height) {
        this.cover_path_height = cover_path_height;
    }

    public void setCover_path_width(int cover_path_width) {
        this.cover_path_width = cover_path_width;
    }

    public void setCurrent_time(String current_time) {
        this.current_time = current_time;
    }

    public void setDay_time(String day_time) {
        this.day_time = day_time;
    }

    public void setGood_num(String good_num) {
        this.good_num = good_num;
    }

    public void setGood_num_desc(String good_num_desc) {
        this.good_num_desc = good_num_desc;
    }

    /**
     * Takes an int, so an id of 0 cannot be told apart from one never set.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    /**
     * measureHeight and measureWidth are set one at a time; nothing ties the pair together.
     */
    public void setMeasureHeight(int measureHeight) {
        this.measureHeight = measureHeight;
    }

    public void setMeasureWidth(int measureWidth) {
        this.measureWidth = measureWidth;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public void setPicture_num(String picture_num) {
        this.picture_num = picture_num;
    }

    public void setPicture_url(String picture_url) {
        this.picture_url = picture_url;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public void setRead_num_desc(String read_num_desc) {
        this.read_num_desc = read_num_desc;
    }

    public void setShow_style(String show_style) {
        this.show_style = show_style;
    }

    public void setSource_link(String source_link) {
        this.source_link = source_link;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitle_text(String title_text) {
        this.title_text = title_text;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * Static nested class, so it can be created without an OnlineOpsHotWearModel instance; it
     * holds the column's style, id, image, name and tag link as strings.
     */
    public static class ColumnInfo implements BaseModel {
        public String col_style;
        public String id;
        public String image;
        public String name;
        public String tag_url;

        /**
         * Accessors here read and write the fields directly, like those of the outer class.
         */
        public String getCol_style() {
            return col_style;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getTag_url() {
            return tag_url;
        }

        public void setCol_style(String col_style) {
            this.col_style = col_style;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTag_url(String tag_url) {
            this.tag_url = tag_url;
        }
    }
}
