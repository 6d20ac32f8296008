// Stand-in for TimePickerBuilder of the time picker library Android-PickerView (com.bigkoo.pickerview), which no registry serves. Written from the app's callers (AdvanceSaleActivity,
// CreatCouponActivity and the other marketing forms), which use the SDK's shortened names c (centre
// label on/off), m (divider colour), k (selected date), v (date range), q (custom layout), H (wheel types) and l (decor view). The same picker as the app's renamed copy of this library: it extends
// pickerbuilder.TimePickerBuilder and builds a com.bigkoo.pickerview.view.TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder extends pickerbuilder.TimePickerBuilder {
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        super(context, listener == null ? null : listener::onTimeSelect);
    }

    @Override
    public TimePickerBuilder setType(boolean[] type) {
        super.setType(type);
        return this;
    }

    @Override
    public TimePickerBuilder setDate(Calendar date) {
        super.setDate(date);
        return this;
    }

    @Override
    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        super.setRangDate(start, end);
        return this;
    }

    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener listener) {
        super.setLayoutRes(layoutRes, listener == null ? null : listener::customLayout);
        return this;
    }

    @Override
    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        super.setDecorView(decorView);
        return this;
    }

    /** Wheel types: year, month, day, hour, minute, second. */
    public TimePickerBuilder H(boolean[] type) {
        return setType(type);
    }

    /** Parent the picker is shown in. */
    public TimePickerBuilder l(ViewGroup decorView) {
        return setDecorView(decorView);
    }

    /** Selected date. */
    public TimePickerBuilder k(Calendar date) {
        return setDate(date);
    }

    @Override
    public TimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        super.setLineSpacingMultiplier(multiplier);
        return this;
    }

    /** Custom layout. */
    public TimePickerBuilder q(int layoutRes, CustomListener listener) {
        return setLayoutRes(layoutRes, listener);
    }

    /** Date range. */
    public TimePickerBuilder v(Calendar start, Calendar end) {
        return setRangDate(start, end);
    }

    @Override
    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        super.isCenterLabel(centerLabel);
        return this;
    }

    @Override
    public TimePickerBuilder setDividerColor(int color) {
        super.setDividerColor(color);
        return this;
    }

    @Override
    public TimePickerBuilder isDialog(boolean dialog) {
        super.isDialog(dialog);
        return this;
    }

    /** Centre label on or off. */
    public TimePickerBuilder c(boolean centerLabel) {
        super.isCenterLabel(centerLabel);
        return this;
    }

    /** Divider colour. */
    public TimePickerBuilder m(int color) {
        super.setDividerColor(color);
        return this;
    }

    @Override
    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
