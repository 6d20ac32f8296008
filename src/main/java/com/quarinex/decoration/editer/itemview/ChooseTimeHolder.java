/*
 * Shows a labelled date-time value and edits it with a time picker. The picker is built from
 * pickerBuilder, which is set up once in the constructor. A tap registers this holder through
 * editView.setCurrentTimeView and shows a picker that starts at the stored time. The finish button
 * sends the wheel values to onTimeSelect, then onDateSelected, then model.setTime, and finally
 * setData. setData shows the time as yyyy/MM/dd HH:mm:ss, or empty text when there is none.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import callback.decoration.DateListener;

public class ChooseTimeHolder extends RecyclerView.ViewHolder implements DateListener {

    public TimePickerView pickerDialog;
    /**
     * Formats in the device's default time zone and locale, one instance per holder.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
    public TimePickerBuilder pickerBuilder;

    public TextView tvLabel;
    public TextView tvTips;
    public ChooseTimeModel model;
    public DecorationEditContract.View editView;

    public ChooseTimeHolder(View itemView, DecorationEditContract.View editView) {
        super(itemView);
        this.editView = editView;
        tvLabel = itemView.findViewById(R.id.tv_input_item_label);
        tvTips = itemView.findViewById(R.id.tv_input_color_tips);
        // Reads the time from the model bound by the last setData, so binding must come first.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editView.setCurrentTimeView(ChooseTimeHolder.this);
                showPicker(model.getTime());
            }
        });
        // initPicker calls editView.provideContext() and getDecorView() at once, so both must be
        // ready when the holder is created.
        initPicker();
    }

    private void initPicker() {
        Calendar startDate = Calendar.getInstance();
        // Calendar.set(year, month, day) leaves the time-of-day fields as they are. The start date
        // is therefore the moment the holder was built, not midnight.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH));
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);
        pickerBuilder = new TimePickerBuilder(editView.provideContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                onDateSelected(date);
            }
        })
                .setDate(startDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.decoration_pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView finish = v.findViewById(R.id.tv_finish);
                        finish.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // returnData comes before dismiss so the wheel values reach the
                                // OnTimeSelectListener.
                                pickerDialog.returnData();
                                pickerDialog.dismiss();
                            }
                        });
                        TextView cancel = v.findViewById(R.id.tv_close);
                        cancel.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses, so the model keeps its old time.
                                pickerDialog.dismiss();
                            }
                        });
                    }
                })
                .setLineSpacingMultiplier(2.4f)
                .setType(new boolean[]{true, true, true, true, true, true})
                .isCenterLabel(false)
                .setDividerColor(editView.provideContext().getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) editView.getDecorView().findViewById(android.R.id.content));
    }

    private void showPicker(Date date) {
        // With no stored time, the builder is left as is, so the value last passed to setDate is kept.
        if (date != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            pickerBuilder.setDate(calendar);
        }
        // Each show builds a new dialog from the shared builder and replaces pickerDialog. The
        // finish and cancel handlers read that field, so they act on the dialog most recently
        // shown.
        pickerDialog = pickerBuilder.build();
        pickerDialog.show();
    }

    @Override
    public void onDateSelected(Date date) {
        // The time is written into the bound model, then setData refreshes the text.
        model.setTime(date);
        setData(model);
    }

    public void setData(ChooseTimeModel model) {
        this.model = model;
        tvLabel.setText(model.getLabel());
        // A null time clears the text, so a recycled row shows no old value.
        if (model.getTime() != null) {
            tvTips.setText(dateFormat.format(model.getTime()));
        } else {
            tvTips.setText("");
        }
        // -1 means no background resource, and a recycled row keeps its previous background.
        if (model.getBackgroudColor() != -1) {
            itemView.setBackgroundResource(model.getBackgroudColor());
        }
    }
}
