/*
 * Editable entry built on BaseEditModel, holding a title, description, image, start and end times,
 * a pool id and name, a zero-based position and an enable flag.
 */
package com.quarinex.decoration.editer.model;

public class Tab31206Model extends BaseEditModel {

    public String title;
    public String desc;
    public String image;
    public String startTime;

    public String endTime;
    /**
     * Zero-based; getShowPosition derives the displayed number from it.
     */
    public int position;

    public String poolid;
    public String poolname;
    public boolean _enable;

    public String getDesc() {
        return desc;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImage() {
        return image;
    }

    public String getPoolid() {
        return poolid;
    }

    public String getPoolname() {
        return poolname;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Converts the zero-based position into a one-based display number without storing it, so
     * position 0 shows as 1 and position 4 as 5.
     */
    public int getShowPosition() {
        return position + 1;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The getter and setter keep the leading underscore of the _enable field in their names.
     */
    public boolean is_enable() {
        return _enable;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setPoolid(String poolid) {
        this.poolid = poolid;
    }

    public void setPoolname(String poolname) {
        this.poolname = poolname;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_enable(boolean _enable) {
        this._enable = _enable;
    }
}
