// Stand-in for the time picker library's custom-layout listener (Android-PickerView, package
// renamed in this app to pickerlistener), which no registry serves. Written from the app's
// callers: gets the picker's custom layout once it is inflated, to wire its buttons.
package pickerlistener;

import android.view.View;

public interface OnCustomLayoutListener {
    void customLayout(View v);
}
