// Stand-in for TimePickerView of the time picker library Android-PickerView (com.bigkoo.pickerview),
// which no registry serves. Written from the app's callers. It shows one
// Android NumberPicker wheel per column asked for (year, month, day, hour, minute, second),
// starting at the builder's date and kept inside its range. returnData() hands the picked time to
// the OnTimeSelectListener; each wheel move tells the builder's time-change listener, if any.
// With the app's own layout (setLayoutRes) that layout is inflated and its listener wires the
// buttons; the wheels go into its view with id "timepicker" when there is one, else below it.
// Without one, the panel has Cancel and OK buttons (OK = returnData + dismiss).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final Calendar current = Calendar.getInstance();
    private View confirmView;

    public TimePickerView(TimePickerBuilder options) {
        super(options.context, options.decorView, options.dialog);
        this.options = options;
        if (options.date != null) {
            current.setTimeInMillis(options.date.getTimeInMillis());
        }
        clamp();
        Context context = options.context;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        getDialogContainerLayout().addView(panel);

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        wheelRow.setGravity(Gravity.CENTER);
        ViewGroup wheelHost = panel;
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            int id = context.getResources().getIdentifier("timepicker", "id", context.getPackageName());
            View host = id == 0 ? null : custom.findViewById(id);
            if (host instanceof ViewGroup) {
                wheelHost = (ViewGroup) host;
            }
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
            confirmView = custom;
        } else {
            LinearLayout bar = new LinearLayout(context);
            Button cancel = new Button(context);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(v -> dismiss());
            Button ok = new Button(context);
            ok.setText(android.R.string.ok);
            ok.setOnClickListener(v -> {
                confirmView = v;
                returnData();
                dismiss();
            });
            bar.addView(cancel);
            bar.addView(ok);
            panel.addView(bar);
        }
        wheelHost.addView(wheelRow);
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                NumberPicker w = new NumberPicker(context);
                final int column = i;
                w.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(column, newVal));
                wheels[i] = w;
                wheelRow.addView(w, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        refresh();
    }

    /** Hands the time now on the wheels to the listener. */
    public void returnData() {
        if (options.listener != null) {
            options.listener.onTimeSelect(current.getTime(), confirmView);
        }
    }

    private void onWheel(int column, int value) {
        int field = FIELDS[column];
        int v = field == Calendar.MONTH ? value - 1 : value;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, v);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, v);
        }
        clamp();
        refresh();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    private void clamp() {
        current.set(Calendar.MILLISECOND, 0);
        if (options.startDate != null && current.before(options.startDate)) {
            current.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && current.after(options.endDate)) {
            current.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Sets each wheel's range (what the range dates allow around the current time) and value. */
    private void refresh() {
        for (int i = 0; i < 6; i++) {
            NumberPicker w = wheels[i];
            if (w == null) {
                continue;
            }
            int field = FIELDS[i];
            int min = lowest(i);
            int max = highest(i);
            int shift = field == Calendar.MONTH ? 1 : 0;
            w.setMinValue(0);
            w.setMaxValue(Math.max(min, max) + shift);
            w.setMinValue(min + shift);
            w.setValue(current.get(field) + shift);
            if (options.cyclic != null) {
                w.setWrapSelectorWheel(options.cyclic);
            }
        }
    }

    private int lowest(int column) {
        int field = FIELDS[column];
        if (options.startDate != null && sameUpTo(options.startDate, column)) {
            return options.startDate.get(field);
        }
        return field == Calendar.YEAR ? current.get(Calendar.YEAR) - 100 : current.getActualMinimum(field);
    }

    private int highest(int column) {
        int field = FIELDS[column];
        if (options.endDate != null && sameUpTo(options.endDate, column)) {
            return options.endDate.get(field);
        }
        return field == Calendar.YEAR ? current.get(Calendar.YEAR) + 100 : current.getActualMaximum(field);
    }

    /** True when bound equals the current time in every column before column. */
    private boolean sameUpTo(Calendar bound, int column) {
        for (int i = 0; i < column; i++) {
            if (bound.get(FIELDS[i]) != current.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }
}
