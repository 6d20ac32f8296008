// Stand-in for the time picker library's OnTimeSelectListener (Android-PickerView, package
// renamed in this app to pickerlistener), which no registry serves. Written from the app's callers:
// gets the picked time and the view that confirmed it.
package pickerlistener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
