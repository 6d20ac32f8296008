/*
 * Base settings shared by the editing models: raw JSON data, a background color, an edit-allowed
 * flag, a template id, a hint, tips and an aspect pair. Subclasses extend it with their own
 * fields. Every accessor here plainly reads or writes one field.
 */
package com.quarinex.decoration.editer.model;

import android.graphics.Color;

import org.json.JSONObject;

import base.BaseModel;

/**
 * 编辑配置
 */
public class BaseEditModel  implements BaseModel {

    public JSONObject data;
    /**
     * It starts as android.graphics.Color.WHITE, the opaque white ARGB int, so a model that never
     * sets a color reports white.
     */
    public int backgroudColor = Color.WHITE;

    /**
     * It defaults to true, so editing is allowed unless a caller turns it off with
     * set_allow_edit(false).
     */
    public boolean _allow_edit = true;
    //原数据id
    public String templateId;
    //编辑时提示标题
    public String hint;
    //可以编辑但有提示语
    public CharSequence tips;
    /**
     * aspectX and aspectY both stay 0 until set.
     */
    public int aspectX;
    public int aspectY;
    public int getBackgroudColor() {
        return backgroudColor;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    public void setBackgroudColor(int backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public void set_allow_edit(boolean _allow_edit) {
        this._allow_edit = _allow_edit;
    }

    public boolean is_allow_edit() {
        return _allow_edit;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public CharSequence getTips() {
        return tips;
    }

    public void setTips(CharSequence tips) {
        this.tips = tips;
    }
}
