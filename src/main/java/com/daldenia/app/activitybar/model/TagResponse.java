/*
 * Groups the filter options for activities: activity types plus two tag lists, labels and topics,
 * which share the nested Label type. Each item carries a select flag next to its data, so a
 * selection is held on the same objects that are listed.
 */
package com.daldenia.app.activitybar.model;

import java.util.ArrayList;

import base.BaseModel;

public class TagResponse implements BaseModel {

    /**
     * The three lists start empty rather than null, so getters can be iterated without null checks
     * unless a setter was given null.
     */
    public ArrayList<ActiveType> activity_types = new ArrayList<>();
    public ArrayList<Label> labels = new ArrayList<>();
    public ArrayList<Label> topics = new ArrayList<>();

    /**
     * Getters return the live lists, so changes callers make, including select flags, show up in
     * this response.
     */
    public ArrayList<ActiveType> getActivity_types() {
        return activity_types;
    }

    public ArrayList<Label> getLabels() {
        return labels;
    }

    public ArrayList<Label> getTopics() {
        return topics;
    }

    public void setActivity_types(ArrayList<ActiveType> activity_types) {
        this.activity_types = activity_types;
    }

    public void setLabels(ArrayList<Label> labels) {
        this.labels = labels;
    }

    public void setTopics(ArrayList<Label> topics) {
        this.topics = topics;
    }

    /**
     * Unlike ActiveListInfo, Label is not Serializable and keeps created_at and updated_at as long
     * numbers rather than strings.
     */
    public static class Label implements BaseModel {
        public String id;
        public String tag_name;
        public String scene;
        public String emp_id;
        public String emp_name;
        public int status;
        public long created_at;
        public long updated_at;

        /**
         * Defaults to false and changes only through setSelect; nothing here clears other items
         * when one is selected.
         */
        public boolean select;

        public long getCreated_at() {
            return created_at;
        }

        public String getEmp_id() {
            return emp_id;
        }

        public String getEmp_name() {
            return emp_name;
        }

        public String getId() {
            return id;
        }

        public String getScene() {
            return scene;
        }

        public int getStatus() {
            return status;
        }

        public String getTag_name() {
            return tag_name;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public boolean isSelect() {
            return select;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setEmp_id(String emp_id) {
            this.emp_id = emp_id;
        }

        public void setEmp_name(String emp_name) {
            this.emp_name = emp_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setScene(String scene) {
            this.scene = scene;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }

    /**
     * Holds a string type code and a name; select behaves as in Label.
     */
    public static class ActiveType implements BaseModel {
        public String type;
        public String name;
        public boolean select;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
