/*
 * A time option pairing a styled SpannableString label with a java.util.Date. The Date is stored
 * as given, so later changes to that object show through here.
 */
package com.quarinex.decoration.editer.model;

import android.text.SpannableString;

import java.util.Date;

import base.BaseModel;

public class ChooseTimeModel extends BaseEditModel implements BaseModel {

    public SpannableString label;
    public Date time;

    public SpannableString getLabel() {
        return label;
    }

    public Date getTime() {
        return time;
    }

    public void setLabel(SpannableString label) {
        this.label = label;
    }

    public void setTime(Date time) {
        this.time = time;
    }
}
