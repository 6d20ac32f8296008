// Stand-in for OnOptionsSelectListener of the picker library Android-PickerView
// (com.bigkoo.pickerview), which no registry serves. Written from the app's callers: gets the
// picked index of each column when the options picker hands its choice back.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
