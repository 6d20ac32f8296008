// Stand-in for OnTimeSelectListener of the time picker library Android-PickerView (com.bigkoo.pickerview), which no registry serves. Written from the app's callers: gets the picked time
// and the view that confirmed it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
