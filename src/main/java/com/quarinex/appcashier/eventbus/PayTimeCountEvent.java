/*
 * Event pairing a time count with a TextView reference, both fixed at construction, so a receiver
 * gets the value and the view together.
 */
package com.quarinex.appcashier.eventbus;

import android.widget.TextView;

import app.core2.BaseEvent;

import base.BaseModel;

public class PayTimeCountEvent extends BaseEvent implements BaseModel {

    public long timeCount;

    public TextView timeCountTextView;

    public PayTimeCountEvent(int what, long timeCount, TextView timeCountTextView) {
        super(what);
        this.timeCount = timeCount;
        this.timeCountTextView = timeCountTextView;

    }
}
