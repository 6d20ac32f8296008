/*
 * Describes the sign-up rules of an activity: a count condition, an end time, a review flag, a
 * description and a list of SingleRuleInfo entries, each with an id, name, field type, required
 * flag and selection flag. Both the outer class and the nested entry type implement Serializable,
 * so the whole structure, list included, can pass through Java serialization.
 */
package com.quarinex.decoration.marketing.model;

import java.io.Serializable;
import java.util.ArrayList;

import base.BaseModel;

public class AddRuleInfo implements BaseModel, Serializable {

    /**
     * 报名条件
     */
    public int apply_num = -1;
    /**
     * 报名信息
     */
    public ArrayList<SingleRuleInfo> apply_fill_info = new ArrayList<>();
    /**
     * 报名结束时间
     */
    public long apply_end_time;
    /**
     * 审核
     */
    public int apply_review;
    /**
     * 报名说明
     */
    public String apply_des;

    public String getApply_des() {
        return apply_des;
    }

    public void setApply_des(String apply_des) {
        this.apply_des = apply_des;
    }

    public long getApply_end_time() {
        return apply_end_time;
    }

    public void setApply_end_time(long apply_end_time) {
        this.apply_end_time = apply_end_time;
    }

    /**
     * Returns the live list, not a copy; adding or removing entries through it changes this
     * object's rule set directly.
     */
    public ArrayList<SingleRuleInfo> getApply_fill_info() {
        return apply_fill_info;
    }

    public void setApply_fill_info(ArrayList<SingleRuleInfo> apply_fill_info) {
        this.apply_fill_info = apply_fill_info;
    }

    /**
     * apply_num starts at -1 rather than the int default of 0, so until setApply_num runs, readers
     * see -1.
     */
    public int getApply_num() {
        return apply_num;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public int getApply_review() {
        return apply_review;
    }

    public void setApply_review(int apply_review) {
        this.apply_review = apply_review;
    }

    /**
     * Must stay Serializable: ArrayList serializes each element, and a non-serializable element
     * would make serializing AddRuleInfo throw NotSerializableException.
     */
    public static class SingleRuleInfo implements BaseModel, Serializable {
        public String id;
        public String name;
        /**
         * Starts at -1, not 0, and required below starts at 1; both hold until their setters run.
         */
        public int field_type = -1;
        public int required = 1;
        public boolean isSelect;

        public int getField_type() {
            return field_type;
        }

        public void setField_type(int field_type) {
            this.field_type = field_type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getRequired() {
            return required;
        }

        public void setRequired(int required) {
            this.required = required;
        }
    }
}
