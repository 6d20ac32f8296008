/*
 * One article, held in public fields with getters and no setters, so values are set directly on
 * the fields.
 */
package com.daldenia.onlineops.model;

import base.BaseModel;

/**
 * One article of a media column.
 */
public class OnlineOpsHotArticlesModel implements BaseModel {

    public String author_name;
    public String avatar_url;
    /**
     * Uses the column info type from OnlineOpsHotWearModel, so both models share one column shape.
     */
    public OnlineOpsHotWearModel.ColumnInfo column_info;
    public String cover_path;
    /**
     * The like and read counts are kept as text, not numbers, and passed on unchanged.
     */
    public String good_num_desc;
    /**
     * An int, so it is 0 when never set.
     */
    public int id;
    public String read_num_desc;
    public String title_text;

    public String getAuthor_name() {
        return author_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public OnlineOpsHotWearModel.ColumnInfo getColumn_info() {
        return column_info;
    }

    public String getCover_path() {
        return cover_path;
    }

    public String getGood_num_desc() {
        return good_num_desc;
    }

    public int getId() {
        return id;
    }

    public String getRead_num_desc() {
        return read_num_desc;
    }

    public String getTitle_text() {
        return title_text;
    }
}
