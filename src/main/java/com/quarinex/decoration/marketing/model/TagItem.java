/*
 * Holds a tag's id, name and description plus two independent flags: is_default and isSelected.
 * Each has a plain accessor, and both flags read false until set.
 */
package com.quarinex.decoration.marketing.model;

import base.BaseModel;

public class TagItem implements BaseModel {

    public int id;
    public String tag_name;
    public String tag_desc;
    public boolean is_default;
    /**
     * Separate from is_default. Marking an item selected does not change its default flag, and the
     * reverse holds too.
     */
    public boolean isSelected;

    public TagItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_desc() {
        return tag_desc;
    }

    public void setTag_desc(String tag_desc) {
        this.tag_desc = tag_desc;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    /**
     * The getter shares its name with the field, and the matching setter is setSelected, so
     * bean-style tools see this as a property named selected.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
