/*
 * Data holder for one entry of an authorised app list, with four string fields that can be read
 * directly or through the matching getters and setters, as a PageModel.
 */
package com.quarinex.common.share;

import app.base.PageModel;

public class AuthAppListModel implements PageModel {

    public String appid;
    public String nick_name;
    public String type;
    public String _platform_num;

    public String getAppid() {
        return appid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getType() {
        return type;
    }

    /**
     * Both the getter and the setter keep the leading underscore of the field name.
     */
    public String get_platform_num() {
        return _platform_num;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void set_platform_num(String _platform_num) {
        this._platform_num = _platform_num;
    }
}
