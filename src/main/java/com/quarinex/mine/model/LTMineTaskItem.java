package com.quarinex.mine.model;

import base.BaseModel;

/**
 * One entry of the mine task list: a local icon or an image URL, a title and the link it opens.
 */
public class LTMineTaskItem implements BaseModel {

    public int icon;
    public String image;
    public String title;
    public String link;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
