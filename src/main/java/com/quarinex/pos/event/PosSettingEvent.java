/*
 * Carries one boolean set at construction, which setHaveSetting can change later.
 */
package com.quarinex.pos.event;

import base.BaseModel;

public class PosSettingEvent implements BaseModel {

    public boolean haveSetting;

    public PosSettingEvent(boolean haveSetting) {
        this.haveSetting = haveSetting;
    }

    public boolean isHaveSetting() {
        return haveSetting;
    }

    public void setHaveSetting(boolean haveSetting) {
        this.haveSetting = haveSetting;
    }
}
