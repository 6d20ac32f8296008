package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import e3.b_2;

import g3.a_2;
import g3.g_2;

import i3.c_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import callback.decoration.DateListener;

/**
 * Row showing a date and time. Tapping it opens a picker, and the picked date is written into the
 * model.
 */
public class ChooseTimeHolder extends RecyclerView.ViewHolder implements DateListener {

    public c_2 pickerDialog;
    /**
     * SimpleDateFormat is not thread-safe. Each holder keeps its own instance, used only by
     * setData.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public b_2 pickerBuilder;

    public TextView tvLabel;
    public TextView tvTips;
    public ChooseTimeModel model;
    public DecorationEditContract.View editView;

    public ChooseTimeHolder(View itemView, DecorationEditContract.View editView) {
        super(itemView);
        this.editView = editView;
        tvLabel = itemView.findViewById(R.id.tv_input_item_label);
        tvTips = itemView.findViewById(R.id.tv_input_color_tips);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder is registered with the editor before the picker opens.
                editView.setCurrentTimeView(ChooseTimeHolder.this);
                showPicker(model.getTime());
            }
        });
        // The builder is created once per holder and reused on every tap.
        initPicker();
    }

    private void initPicker() {
        Calendar startDate = Calendar.getInstance();
        // set(year, month, day) leaves the time-of-day fields alone, so the start stays at the
        // current moment.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, 12, 31);
        // The picker's result callback is forwarded to onDateSelected.
        pickerBuilder = new b_2(editView.provideContext(), new g_2() {
            @Override
            public void a(Date date, View v) {
                onDateSelected(date);
            }
        })
                .k(startDate)
                .v(startDate, endDate)
                .q(R.layout.decoration_pickerview_custom_lunar, new a_2() {
                    @Override
                    public void a(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // pickerDialog is assigned only in showPicker, so these handlers
                                // depend on the picker having been built there.
                                pickerDialog.B();
                                pickerDialog.f();
                            }
                        });
                        TextView cancel = v.findViewById(R.id.tv_close);
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                pickerDialog.f();
                            }
                        });
                    }
                })
                .r(2.4f)
                .H(new boolean[]{true, true, true, true, true, true})
                .c(false)
                .m(editView.provideContext().getResources().getColor(R.color.line_color))
                .l((ViewGroup) editView.getDecorView().findViewById(android.R.id.content));
    }

    private void showPicker(Date date) {
        // With no stored time, the builder is left as is, so the value last passed to k is kept.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pickerBuilder.k(calendar);
        }
        // Each tap builds a fresh dialog from the shared builder, and the field points at the
        // latest one.
        pickerDialog = pickerBuilder.b();
        pickerDialog.s();
    }

    @Override
    public void onDateSelected(Date date) {
        // The model is written first and then the row is rebound, so the label shows the new time.
        model.setTime(date);
        setData(model);
    }

    public void setData(ChooseTimeModel model) {
        this.model = model;
        tvLabel.setText(model.getLabel());
        // A null time shows an empty label rather than a formatted date.
        if (model.getTime() != null) {
            tvTips.setText(dateFormat.format(model.getTime()));
        } else {
            tvTips.setText("");
        }
        // -1 keeps the current background. Any other value is a resource id.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }
}
