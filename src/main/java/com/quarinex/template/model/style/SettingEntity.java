package com.quarinex.template.model.style;

import java.io.Serializable;

/**
 * The "setting" block of a floor: its anchor name and whether it is switched on.
 */
public class SettingEntity implements Serializable, Cloneable {

    public String anchor;
    public boolean is_enable;

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public boolean is_enable() {
        return is_enable;
    }

    public void set_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    @Override
    public SettingEntity clone() throws CloneNotSupportedException {
        return (SettingEntity) super.clone();
    }
}
