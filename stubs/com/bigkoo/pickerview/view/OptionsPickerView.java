// Stand-in for OptionsPickerView of the picker library Android-PickerView (com.bigkoo.pickerview),
// which no registry serves. Written from the app's callers: one Android NumberPicker wheel over
// the items of setPicker, each labelled with its getPickerViewText() when it has one, else its
// toString(). returnData() hands the picked index to the OnOptionsSelectListener. With the app's
// own layout (setLayoutRes) that layout is inflated and its listener wires the buttons; the wheel
// goes into its view with id "optionspicker" when there is one, else below it. Without one, the panel has Cancel and OK buttons (OK = returnData + dismiss).
package com.bigkoo.pickerview.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OptionsPickerBuilder options;
    private final NumberPicker wheel;
    private View customView;

    public OptionsPickerView(OptionsPickerBuilder options) {
        super(options.context, options.decorView, false);
        this.options = options;
        LinearLayout panel = new LinearLayout(options.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        getDialogContainerLayout().addView(panel);
        if (options.layoutRes != 0) {
            customView = LayoutInflater.from(options.context).inflate(options.layoutRes, panel, false);
            panel.addView(customView);
            if (options.customListener != null) {
                options.customListener.customLayout(customView);
            }
        } else {
            LinearLayout bar = new LinearLayout(options.context);
            Button cancel = new Button(options.context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> dismiss());
            Button ok = new Button(options.context);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(v -> {
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(ok);
            panel.addView(bar);
        }
        wheel = new NumberPicker(options.context);
        wheel.setWrapSelectorWheel(false);
        ViewGroup wheelHost = panel;
        if (customView != null) {
            int id = options.context.getResources().getIdentifier("optionspicker", "id", options.context.getPackageName());
            View host = id == 0 ? null : customView.findViewById(id);
            if (host instanceof ViewGroup) {
                wheelHost = (ViewGroup) host;
            }
        }
        wheelHost.addView(wheel);
    }

    public void setPicker(List<?> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = label(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, labels.length - 1));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
        wheel.setValue(0);
    }

    /** The wheel, to turn it to an item. */
    public NumberPicker getWheel() {
        return wheel;
    }

    public void returnData() {
        if (options.listener != null) {
            options.listener.onOptionsSelect(wheel.getValue(), 0, 0, customView);
        }
    }

    private static String label(Object item) {
        if (item == null) {
            return "";
        }
        try {
            Method text = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(text.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }
}
