/*
 * A link option with an optional title and two display flags, showDivider and choose, both false
 * by default.
 */
package com.quarinex.decoration.editer.model;

public class ChooseHrefModel extends BaseEditModel {
    public String link;
    public String title;
    public boolean showDivider = false;
    public boolean choose = false;

    /**
     * There is no no-argument constructor, so every instance is built with a link, which is still
     * null if null is passed. The title stays null here.
     */
    public ChooseHrefModel(String link) {
        this.link = link;
    }

    public ChooseHrefModel(String link, String title) {
        this.link = link;
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChoose() {
        return choose;
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
