/*
 * Lets the user set or edit one return batch entry (batch number, start and end dates, a scanned
 * code and a quantity) and hands the filled AddBatchInfo back to the caller. onCreate reads the
 * "batchinfo", "querybatchinfo" and "pos" extras, fills the views from any existing entry, and
 * uses the query flags to clear or lock fields. Both date views share one TimePickerBuilder, whose
 * select callback writes into the field that pickTarget names, so each click sets pickTarget
 * before it builds and shows the picker. A scan goes out through the router and comes back as an
 * LSScanToH5Event, matched by its callback name. Confirm runs validateInput, copies the view text
 * into batchInfo and returns it with the same position under RESULT_OK.
 */
package com.quarinex.pos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import app.common2.NetworkUtils;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.router.Router;

import inputfilter.SpecialCharInputFilter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import router.RoutePath;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import statusbar.StatusBarHelper;

/***
 * 退货绑定批号
 */
@RoutePath(path = "normalreturnsettingbatch")
public class PosNormalReturnSettingBatchActivity extends BSBaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.batchno)
    public EditText batchno;
    @BindView(R2.id.stime)
    public TextView tvStartime;
    @BindView(R2.id.etime)
    public TextView tvEndtime;
    @BindView(R2.id.number)
    public TextView number;
    @BindView(R2.id.comfirm)
    public TextView comfirm;
    @BindView(R2.id.val_barcode)
    public EditText val_barcode;
    @BindView(R2.id.iv_add)
    public ImageView iv_add;
    @BindView(R2.id.iv_subtract)
    public ImageView iv_subtract;
    @BindView(R2.id.iv_scan)
    public ImageView iv_scan;

    /**
     * Configured once in initTimePicker; each date click builds a new pickerView from it, so the
     * wheel type set by that click applies.
     */
    private TimePickerBuilder timePicker;
    private TimePickerView pickerView;
    private AddBatchInfo batchInfo;
    /**
     * Row position from the caller's "pos" extra, 0 when absent, passed back unchanged with the
     * result.
     */
    private int pos;
    private QueryBatchInfoResponse.QueryBatchInfo queryInfo;
    /**
     * Set to 0 by the start-date click and 1 by the end-date click, then read by the picker's
     * select callback.
     */
    private int pickTarget; //用于区分生产日期还是截止日期的选择器

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_order_return_setting_batch;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择效期");

        // Either extra may be absent. A missing batchinfo starts a blank entry; a missing
        // querybatchinfo leaves every field open and skips the required-field checks in
        // validateInput.
        batchInfo = (AddBatchInfo) getIntent().getSerializableExtra("batchinfo");
        queryInfo = (QueryBatchInfoResponse.QueryBatchInfo) getIntent().getSerializableExtra("querybatchinfo");

        batchno.setFilters(new InputFilter[]{new SpecialCharInputFilter()});
        pos = getIntent().getIntExtra("pos", 0);
        if (batchInfo == null) {
            batchInfo = new AddBatchInfo();
        } else {
            // A comma-joined batch number is read as batch, start, end, barcode. For "A7,X" split
            // gives two parts, so batchno is "A7", start is "X", and end and barcode are empty;
            // String.split drops trailing empties, so "A7,,," gives only one part.
            if (batchInfo.getBatchNo().contains(",")) {
                String[] batch_times = batchInfo.getBatchNo().split(",");
                if (batch_times.length > 0) {
                    batchno.setText(batch_times[0]);
                    tvStartime.setText(batch_times.length > 1 ? batch_times[1] : "");
                    tvEndtime.setText(batch_times.length > 2 ? batch_times[2] : "");
                    val_barcode.setText(batch_times.length > 3 ? batch_times[3] : "");
                    // The parsed dates go into batchInfo here because confirm copies only batch
                    // number, quantity and barcode from the views; otherwise dates reach batchInfo
                    // only through the picker callback.
                    batchInfo.setStartTime(tvStartime.getText().toString());
                    batchInfo.setEndTime(tvEndtime.getText().toString());
                }
            } else {
                batchno.setText(batchInfo.getBatchNo());
                tvStartime.setText(batchInfo.getStartTime());
                tvEndtime.setText(batchInfo.getEndTime());
                val_barcode.setText(batchInfo.getValBarCode());
            }
            // An existing entry keeps its batch number read-only.
            batchno.setFocusable(false);
            batchno.setFocusableInTouchMode(false);
            number.setText(batchInfo.getNumber() + "");
        }

        if (queryInfo != null) {
            // Flag "0" blanks and locks the batch number whether or not an entry was passed; flag
            // "1" makes it required in validateInput.
            if (TextUtils.equals(queryInfo.getIsBatchNum(), "0")) {
                batchno.setText("");
                batchno.setFocusable(false);
                batchno.setFocusableInTouchMode(false);
            }
        }

        // With the production-date flag at "0", the date is cleared in both the view and batchInfo
        // and no picker is attached, so it stays empty.
        if (queryInfo != null && TextUtils.equals(queryInfo.getIsProductDate(), "0")) {
            tvStartime.setText("");
            batchInfo.setStartTime("");
            tvStartime.setClickable(false);
        } else {
            tvStartime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.hideSoftInput(getWindow().getDecorView());
                    pickTarget = 0;
                    // Replaces the builder's year-to-minute type so that only the year, month and
                    // day wheels show.
                    timePicker.setType(new boolean[]{true, true, true, false, false, false});
                    pickerView = timePicker.build();
                    pickerView.show();
                }
            });
        }

        if (queryInfo != null && TextUtils.equals(queryInfo.getIsExpirateDate(), "0")) {
            tvEndtime.setText("");
            batchInfo.setEndTime("");
            tvEndtime.setClickable(false);
        } else {
            tvEndtime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NetworkUtils.hideSoftInput(getWindow().getDecorView());
                    pickTarget = 1;
                    timePicker.setType(new boolean[]{true, true, true, false, false, false});
                    pickerView = timePicker.build();
                    pickerView.show();
                }
            });
        }

        // The date listeners above read timePicker only when clicked, which happens after this
        // assignment.
        initTimePicker();

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInput()) {
                    return;
                }
                batchInfo.setBatchNo(batchno.getText().toString());
                // validateInput has already rejected empty or zero text by this point.
                batchInfo.setNumber(Integer.valueOf(number.getText().toString()));
                batchInfo.setValBarCode(val_barcode.getText().toString());

                Intent intent = new Intent();
                intent.putExtra("batchinfo", batchInfo);
                intent.putExtra("pos", pos);
                setResult(Activity.RESULT_OK, intent);
                finishActivity();
            }
        });

        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the old code before scanning; the new one arrives in onEventMainThread.
                val_barcode.setText("");
                Router.getInstance().build("lsscan")
                        .withString("type", "3")
                        .withString("callbackName", "queryValCode")
                        .navigation(mContext);
            }
        });

        iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = number.getText().toString().trim();
                int i = 0;
                try {
                    i = Integer.parseInt(value);
                    // Stops at zero. Text that does not parse is left unchanged, because the
                    // exception is caught.
                    if (i > 0) {
                        number.setText(String.valueOf(i - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = number.getText().toString().trim();
                int i = 0;
                try {
                    // Text that does not parse leaves the count as it is.
                    i = Integer.parseInt(value);
                    number.setText(String.valueOf(i + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with ServiceHub.release in onCreate.
        ServiceHub.delete(this);
    }

    /**
     * Runs the checks in order and stops at the first failure, with a toast. The batch and date
     * checks apply only when queryInfo is present and its flag is "1". The quantity check always
     * applies, so a count of 0 blocks confirm.
     */
    private boolean validateInput() {
        if (queryInfo != null && TextUtils.equals(queryInfo.getIsBatchNum(), "1") && TextUtils.isEmpty(batchno.getText().toString().trim())) {
            showToast("请输入批号");
            return false;
        }

        if (queryInfo != null && TextUtils.equals(queryInfo.getIsProductDate(), "1") && TextUtils.isEmpty(tvStartime.getText().toString())) {
            showToast("请输入生产日期");
            return false;
        }

        if (queryInfo != null && TextUtils.equals(queryInfo.getIsExpirateDate(), "1") && TextUtils.isEmpty(tvEndtime.getText().toString())) {
            showToast("请输入到期日期");
            return false;
        }

        if (TextUtils.isEmpty(number.getText().toString()) || Integer.valueOf(number.getText().toString().trim()) == 0) {
            showToast("请输入退货数量");
            return false;
        }

        return true;
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Preselects today's year, month and day in the picker.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));

        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, Calendar.JANUARY, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        timePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Writes the chosen day, formatted as yyyyMMdd, into both the view and batchInfo
                // for the field that pickTarget names.
                if (pickTarget == 0) {
                    tvStartime.setText(formatDate(date));
                    batchInfo.setStartTime(formatDate(date));
                } else if (pickTarget == 1) {
                    tvEndtime.setText(formatDate(date));
                    batchInfo.setEndTime(formatDate(date));
                }
            }
        }).setDate(selectedDate).setRangeDate(startDate, endDate).setLayoutRes(R.layout.pos_pickerview_custom_lunar, new CustomListener() {
            @Override
            public void customLayout(View v) {
                ((TextView) v.findViewById(R.id.tv_finish)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The custom layout's finish button sends the current wheel values to
                        // onTimeSelect, then closes the picker; pickerView is the instance built
                        // by the last date click.
                        pickerView.returnData();
                        pickerView.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, true, true, false}).setCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color));

    }

    private String formatDate(Date date) {
        // Produces eight digits with no separators: four for the year, then a two-digit month,
        // then a two-digit day, so the third month's fifth day ends in 0305.
        return new SimpleDateFormat("yyyyMMdd").format(date);
    }

    public void onEventMainThread(LSScanToH5Event event) {
        // Only scans started with callbackName "queryValCode" apply here, and an empty result
        // keeps the field's current text.
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String scanResult = event.getScanResult();
            if (!TextUtils.isEmpty(scanResult)) {
                val_barcode.setText(scanResult);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes the caller's "key_refer_url" extra, or null when it is absent, into the Monitor
        // entry record for this screen.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity",
                "com.quarinex.pos.activity.PosNormalReturnSettingBatchActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
