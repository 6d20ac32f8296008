/*
 * Holds one styled tips text and implements BaseModel directly, not through BaseEditModel, so it
 * has no edit settings.
 */
package com.quarinex.decoration.editer.model;

import android.text.SpannableString;

import base.BaseModel;

public class CommonTipsModel implements BaseModel {

    public SpannableString tips;

    public SpannableString getTips() {
        return tips;
    }

    public void setTips(SpannableString tips) {
        this.tips = tips;
    }
}
