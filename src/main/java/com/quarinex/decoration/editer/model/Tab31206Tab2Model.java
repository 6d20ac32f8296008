/*
 * Smaller editable entry on BaseEditModel with only a title, a description, a zero-based position
 * and an enable flag.
 */
package com.quarinex.decoration.editer.model;

public class Tab31206Tab2Model extends BaseEditModel {

    public String title;
    public String desc;
    public int position;
    public boolean _enable;

    public String getDesc() {
        return desc;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Adds one for display, so a stored position of 2 is shown as 3.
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
