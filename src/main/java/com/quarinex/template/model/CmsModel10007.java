/*
 * Model for a list of article entries that can split itself into one model per article. splitList
 * builds a new model for each non-null article, copying only moduleId and type and giving it a
 * one-item list through addData, then empties the source list. Article records map the JSON key
 * "id" onto artId through fastjson, and several getters fall back from one field to another.
 */
package com.quarinex.template.model;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

import app.module.meta.FeatureModule;

@FeatureModule(
        moduleId = "10007"
)
public class CmsModel10007 extends CmsBaseModel implements CmsSplit {

    public ArrayList<CmsArticleInfo> data;

    /**
     * Clears before adding, so the model always ends with exactly one entry, even when a list was
     * already present.
     */
    private void addData(CmsArticleInfo data) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.data.clear();
        this.data.add(data);
    }

    public ArrayList<CmsArticleInfo> getData() {
        return data;
    }

    public void setData(ArrayList<CmsArticleInfo> data) {
        this.data = data;
    }

    @Override
    public ArrayList<CmsModel> splitList() {
        // Returns null when data is null, and an empty list when data is empty or holds only
        // nulls.
        ArrayList<CmsModel> dataList = null;
        if (data != null) {
            dataList = new ArrayList<>();
            // Loops over a copy of the list, so the source can be cleared afterwards without
            // affecting the models built from it.
            ArrayList<CmsArticleInfo> items = new ArrayList<>(data);
            for (CmsArticleInfo item : items) {
                if (item == null) {
                    continue;
                }
                CmsModel10007 model = new CmsModel10007();
                // Only moduleId and type carry over; mode, setting, index, _id and originId of
                // each new model keep their defaults, and the null setting makes isEnable return
                // false.
                model.setModuleId(moduleId);
                model.setType(type);
                model.addData(item);
                dataList.add(model);
            }
            // Empties the source model, so a second call to splitList returns an empty list.
            // Example: data of [a, null, b] yields two models holding [a] and [b], and the source
            // is left with [].
            data.clear();
        }
        return dataList;
    }

    public static class CmsArticleInfo implements Serializable {
        public String title;
        /**
         * fastjson reads and writes this field under the key "id" rather than its Java name.
         */
        @JSONField(name = "id")
        public String artId;
        public String coverPath;
        public String publishTime;
        public String publishTimestamp;
        public String artUrl;
        public String platform;
        public String readNumDesc;
        public String readNum;
        public ArticleColumn columnInfo;
        public String columnId;
        public String columnName;
        public String columnIcon;
        public String titleText;
        public String keywords;

        /**
         * Derived only in setArt_id; writing artId directly through the public field leaves artKey
         * unchanged.
         */
        public String artKey;

        public static class ArticleColumn implements Serializable {
            public String image;
            public String name;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public String getArt_id() {
            return artId;
        }

        public String getArt_url() {
            return artUrl;
        }

        public String getColumn_icon() {
            return columnIcon;
        }

        public String getColumn_id() {
            return columnId;
        }

        public ArticleColumn getColumn_info() {
            return columnInfo;
        }

        public String getColumn_name() {
            return columnName;
        }

        public String getCover_path() {
            return coverPath;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getPlatform() {
            return platform;
        }

        public String getPublish_time() {
            return publishTime;
        }

        public String getPublish_timestamp() {
            return publishTimestamp;
        }

        /**
         * Prefers the description: with readNumDesc "1.2k" and readNum "1200" it returns "1.2k".
         * An empty or null description falls back to readNum, which may itself be null.
         */
        public String getRead_num() {
            if (!TextUtils.isEmpty(readNumDesc)) {
                return readNumDesc;
            } else {
                return readNum;
            }
        }

        public String getRead_num_desc() {
            return readNumDesc;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_text() {
            // Returns titleText unless it is null or empty, and falls back to title in that case.
            return TextUtils.isEmpty(titleText) ? title : titleText;
        }

        public void setArt_id(String artId) {
            this.artId = artId;
            // Builds the key from the id and the fixed number 10018, so "abc" gives "abc_10018"
            // and a null id gives "null_10018".
            this.artKey = artId + "_" + 10018;
        }

        public void setArt_url(String artUrl) {
            this.artUrl = artUrl;
        }

        public void setColumn_icon(String columnIcon) {
            this.columnIcon = columnIcon;
        }

        public void setColumn_id(String columnId) {
            this.columnId = columnId;
        }

        public void setColumn_info(ArticleColumn articleColumn) {
            this.columnInfo = articleColumn;
        }

        public void setColumn_name(String columnName) {
            this.columnName = columnName;
        }

        public void setCover_path(String coverPath) {
            this.coverPath = coverPath;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setPublish_time(String publishTime) {
            this.publishTime = publishTime;
        }

        public void setPublish_timestamp(String publishTimestamp) {
            this.publishTimestamp = publishTimestamp;
        }

        public void setRead_num(String readNum) {
            this.readNum = readNum;
        }

        public void setRead_num_desc(String readDesc) {
            this.readNumDesc = readDesc;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_text(String titleText) {
            this.titleText = titleText;
        }
    }
}
