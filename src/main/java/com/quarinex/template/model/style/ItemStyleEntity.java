/*
 * A mutable pair of item paddings, set through the setters or the public fields directly; both
 * start at 0, and clone returns a field-for-field copy that can be edited without touching the
 * original.
 */
package com.quarinex.template.model.style;

import java.io.Serializable;

/**
 * The "item" style of a floor: the padding above and below each item.
 */
public class ItemStyleEntity implements Serializable, Cloneable {

    public int paddingTop;
    public int paddingBottom;

    public int getPaddingTop() {
        return paddingTop;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    @Override
    public ItemStyleEntity clone() throws CloneNotSupportedException {
        return (ItemStyleEntity) super.clone();
    }
}
