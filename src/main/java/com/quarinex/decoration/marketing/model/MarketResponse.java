/*
 * Carries one marketing activity record: descriptive strings for the activity and its target
 * object, start and end times, and an activity_data payload whose type T is chosen by the code
 * that declares the response. Every field is public, so the getters and setters are only one route
 * to the data. Nothing here validates or links the values.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class MarketResponse<T> implements BaseModel {

    public String desc;
    /**
     * end_time and start_time are plain strings; nothing here parses them or checks that the end
     * falls after the start.
     */
    public String end_time;
    public String name;
    public String object_id;
    public String object_name;
    public String object_sn;
    public String start_time;
    /**
     * activity_data is the only generic field, so the same class can carry differently shaped
     * payloads; it stays null until set.
     */
    public T activity_data;
    public String activity_id;
    public String activity_key;
    public String activity_type;

    public T getActivity_data() {
        return activity_data;
    }

    public void setActivity_data(T activity_data) {
        this.activity_data = activity_data;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_key() {
        return activity_key;
    }

    public void setActivity_key(String activity_key) {
        this.activity_key = activity_key;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObject_id() {
        return object_id;
    }

    public void setObject_id(String object_id) {
        this.object_id = object_id;
    }

    public String getObject_name() {
        return object_name;
    }

    public void setObject_name(String object_name) {
        this.object_name = object_name;
    }

    public String getObject_sn() {
        return object_sn;
    }

    public void setObject_sn(String object_sn) {
        this.object_sn = object_sn;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }
}
