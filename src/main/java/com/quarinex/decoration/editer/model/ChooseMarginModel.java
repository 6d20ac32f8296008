/*
 * A margin option holding margin, label and hint strings.
 */
package com.quarinex.decoration.editer.model;

import base.BaseModel;

public class ChooseMarginModel extends BaseEditModel implements BaseModel {

    public String margin;
    public String label;
    /**
     * It hides BaseEditModel's hint. The overriding getHint and setHint use this field, so reading
     * hint through a BaseEditModel reference sees the separate inherited one.
     */
    public String hint;

    @Override
    public String getHint() {
        return hint;
    }

    public String getLabel() {
        return label;
    }

    public String getMargin() {
        return margin;
    }

    @Override
    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }
}
