/*
 * Model bound by EditTextAreaHolder, which copies each edit into text and applies maxLine only
 * when it is above 0.
 */
package com.quarinex.decoration.editer.model;

/**
 * A labelled multi-line text input; maxLine caps its lines.
 */
public class EditTextAreaModel extends BaseEditModel {
    public String label;
    public String text;
    /**
     * Defaults to 0, which the holder ignores, keeping the input's current line settings.
     */
    public int maxLine;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }
}
