// Stand-in for CustomListener of the time picker library Android-PickerView (com.bigkoo.pickerview), which no registry serves. Written from the app's callers: gets the picker's custom
// layout once it is inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
