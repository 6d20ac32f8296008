package com.quarinex.home.model;

import base.BaseModel;

/**
 * One menu entry: id, name, icon and the link it opens; myCheck marks it as one of the user's menus, tjk marks a
 * recommended entry that is not saved with them.
 */
public class MenuChildModel implements BaseModel {

    public String id;
    public String name;
    public String iconUrl;
    public String linkUrl;
    public boolean myCheck;
    public boolean tjk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public boolean isMyCheck() {
        return myCheck;
    }

    public void setMyCheck(boolean myCheck) {
        this.myCheck = myCheck;
    }

    public boolean isTjk() {
        return tjk;
    }

    public void setTjk(boolean tjk) {
        this.tjk = tjk;
    }
}
