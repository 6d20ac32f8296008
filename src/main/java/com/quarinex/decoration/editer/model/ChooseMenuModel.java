/*
 * A menu entry with a title, icon, link, description, placeholder, check state and a
 * switch-visibility flag. Equality and hashing depend on title and link alone, so two entries with
 * those equal match in collections, whatever their other fields hold.
 */
package com.quarinex.decoration.editer.model;

/**
 * 选择菜单项
 */
public class ChooseMenuModel extends BaseEditModel {

    public String title;
    public String icon;
    public String link;
    public String desc;
    public int placeHolder;
    public boolean isCheck;
    /**
     * It defaults to true, while isCheck defaults to false and placeHolder to 0.
     */
    public boolean showSwitch = true;

    public ChooseMenuModel(String title, String icon, String link) {
        this.title = title;
        this.icon = icon;
        this.link = link;
    }

    public ChooseMenuModel() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        // instanceof lets a subclass instance equal a plain one that has the same title and link.
        if (!(o instanceof ChooseMenuModel)) return false;

        ChooseMenuModel that = (ChooseMenuModel) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        return link != null ? link.equals(that.link) : that.link == null;
    }

    @Override
    public int hashCode() {
        int result = title != null ? title.hashCode() : 0;
        // It folds title and then link with the factor 31, counting a null as 0, so both null
        // gives 0. Using the same two fields as equals keeps the two consistent, and toggling
        // isCheck leaves the hash unchanged.
        result = 31 * result + (link != null ? link.hashCode() : 0);
        return result;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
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
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isShowSwitch() {
        return showSwitch;
    }

    public void setShowSwitch(boolean showSwitch) {
        this.showSwitch = showSwitch;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public void setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
    }

    public int getPlaceHolder() {
        return placeHolder;
    }
}
