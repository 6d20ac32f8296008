// Stand-in for the time-change listener of the time picker library Android-PickerView
// (com.bigkoo.pickerview), which no registry serves. Written from the app's callers: gets the
// time on the wheels each time a wheel moves, before it is confirmed.
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnDateSelectListener {
    void onTimeSelectChanged(Date date);
}
