package com.quarinex.decoration.editer.model;

/**
 * A section header with a switch text; flag is the switch state.
 */
public class LabelHeaderSwitchModel extends LabelHeaderModel {
    public String switchLable;
    public boolean flag;

    public String getSwitchLable() {
        return switchLable;
    }

    public void setSwitchLable(String switchLable) {
        this.switchLable = switchLable;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
