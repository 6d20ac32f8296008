package com.quarinex.decoration.editer.model;

/**
 * A row that picks a link; backgroudColor holds a drawable resource when set.
 */
public class AddLinkModel extends BaseEditModel {
    public String label;
    public String link;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
