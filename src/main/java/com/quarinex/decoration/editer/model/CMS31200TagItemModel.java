/*
 * A tag entry with text, desc and an _enable flag, whose identity is its text alone.
 */
package com.quarinex.decoration.editer.model;

import java.util.Objects;

import base.BaseModel;

public class CMS31200TagItemModel extends BaseEditModel implements BaseModel {

    public String text;
    public String desc;
    public boolean _enable;

    public String getDesc() {
        return desc;
    }

    public String getText() {
        return text;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void set_enable(boolean _enable) {
        this._enable = _enable;
    }

    public boolean is_enable() {
        return _enable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass is compared rather than using instanceof, so an instance of a subclass never
        // equals an instance of this class.
        if (obj == null || CMS31200TagItemModel.class != obj.getClass()) return false;
        CMS31200TagItemModel that = (CMS31200TagItemModel) obj;
        // desc and _enable are ignored, so tags with the same text are equal whatever their state;
        // two null texts match as well.
        return Objects.equals(text, that.text);
    }

    @Override
    public int hashCode() {
        // It uses text only, matching equals. Objects.hash with one argument gives 31 plus the
        // text's hash, so a null text hashes to 31.
        return Objects.hash(text);
    }

    @Override
    public String toString() {
        return "CMS31200TagItemModel{" +
                "text='" + text + '\'' +
                ", desc='" + desc + '\'' +
                ", _enable=" + _enable +
                '}';
    }
}
