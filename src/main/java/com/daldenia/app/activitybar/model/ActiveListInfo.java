/*
 * Carries one activity list entry: ids, title, cover and preview image addresses, and start, end,
 * create and update times as strings, plus a copy count, status and type as ints. Each field has a
 * plain getter and setter named after the snake_case field.
 */
package com.daldenia.app.activitybar.model;

import java.io.Serializable;

import base.BaseModel;

/**
 * Serializable lets an entry travel in an Intent or Bundle; no serialVersionUID is declared, so
 * adding, removing or retyping a field changes the computed id, and copies serialized before the
 * change will fail to deserialize.
 */
public class ActiveListInfo implements BaseModel, Serializable {

    public String id;
    public String uuid;
    /**
     * copy_num, status and type are primitives, so an unset value reads as 0 rather than null.
     */
    public int copy_num;
    public String template_cover_img;
    public String title;
    /**
     * Times stay as raw strings here; the accessors do no parsing or formatting.
     */
    public String start_time;
    public String end_time;
    public String template_preview_img;
    public int status;
    public int type;
    public String created_at;
    public String updated_at;

    public int getCopy_num() {
        return copy_num;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStatus() {
        return status;
    }

    public String getTemplate_cover_img() {
        return template_cover_img;
    }

    public String getTemplate_preview_img() {
        return template_preview_img;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCopy_num(int copy_num) {
        this.copy_num = copy_num;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTemplate_cover_img(String template_cover_img) {
        this.template_cover_img = template_cover_img;
    }

    public void setTemplate_preview_img(String template_preview_img) {
        this.template_preview_img = template_preview_img;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
