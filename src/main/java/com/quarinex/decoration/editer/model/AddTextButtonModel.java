package com.quarinex.decoration.editer.model;

/**
 * The "add text" button row; text is the button label.
 */
public class AddTextButtonModel extends BaseEditModel {
    public String text;

    public AddTextButtonModel(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
