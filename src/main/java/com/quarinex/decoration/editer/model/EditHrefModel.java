package com.quarinex.decoration.editer.model;

/**
 * A row that edits a web link.
 */
public class EditHrefModel extends BaseEditModel {
    public String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
