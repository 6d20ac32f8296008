// Stand-in for the time picker library's time-change listener (Android-PickerView, package renamed
// in this app to listener), which no registry serves. Written from the app's callers: gets the
// time on the wheels each time a wheel moves, before it is confirmed.
package listener;

import java.util.Date;

public interface OnDateSelectListener {
    void onTimeSelectChanged(Date date);
}
