/*
 * Text row model. Both fields start null, and the one-argument constructor sets only text, so link
 * stays null until setLink.
 */
package com.quarinex.decoration.editer.model;

/**
 * A text row with an optional link.
 */
public class EditTextModel extends BaseEditModel {
    public String text;
    public String link;

    public EditTextModel() {
    }

    public EditTextModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
