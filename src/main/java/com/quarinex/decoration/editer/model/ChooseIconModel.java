/*
 * Plain data row with four strings and one flag, each behind a getter and a setter; no value is
 * derived or checked.
 */
package com.quarinex.decoration.editer.model;

/**
 * A shortcut or navigation icon row: icon URL, title, link and description; check marks it chosen.
 */
public class ChooseIconModel extends BaseEditModel {
    public String icon;
    public String title;
    public String link;
    public String desc;
    /**
     * False by default, so a new row starts unchosen until setCheck(true).
     */
    public boolean check;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
