// Stand-in for TimePickerView of the time picker library Android-PickerView (com.bigkoo.pickerview), which no registry serves. Written from the app's callers (AdvanceSaleActivity,
// CreatCouponActivity), which use the SDK's shortened names: s() shows the picker, B() hands the
// picked time to the listener, f() dismisses it. The picker itself is pickerview.TimePickerView.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class TimePickerView extends pickerview.TimePickerView {

    public TimePickerView(TimePickerBuilder options) {
        super(options);
    }

    public void s() {
        show();
    }

    public void B() {
        returnData();
    }

    public void f() {
        dismiss();
    }
}
