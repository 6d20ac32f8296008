/*
 * Editable entry on BaseEditModel that links a title and description to a column by id and name,
 * with a zero-based position and an enable flag.
 */
package com.quarinex.decoration.editer.model;

public class Tab31206Tab3Model extends BaseEditModel {
    public String title;
    public String desc;
    public String columnId;
    public String columnname;
    /**
     * Zero-based index that defaults to 0 when unset.
     */
    public int position;
    public boolean _enable;

    public String getColumnId() {
        return columnId;
    }

    public String getColumnname() {
        return columnname;
    }

    public String getDesc() {
        return desc;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Returns position plus one, so index 0 is shown as 1; setPosition must receive the zero-based
     * value, not this one.
     */
    public int getShowPosition() {
        return position + 1;
    }

    public String getTitle() {
        return title;
    }

    public boolean is_enable() {
        return _enable;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnname(String columnname) {
        this.columnname = columnname;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_enable(boolean _enable) {
        this._enable = _enable;
    }
}
