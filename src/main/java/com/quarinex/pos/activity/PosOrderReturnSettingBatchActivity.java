/*
 * Lets the user enter the batch number, production date, expiry date, return quantity and a
 * scanned barcode for one item being returned, then hands the result back to the calling screen.
 * onCreate reads the product, any existing batch entry and the batch-rule flags from the intent,
 * and locks or opens fields to match. The confirm button runs validateForm, then checkBatchNo, and
 * finally submitBatchInfo. Both the picker callbacks and submitBatchInfo write into the shared
 * batchInfo object, which is returned as the "batchinfo" extra together with the "pos" index.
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
import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.common.function.event.LSScanToH5Event;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.AddBatchInfo;
import com.quarinex.pos.model.AfterSaleProductInfo;
import com.quarinex.pos.model.BatchInfo;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.router.Router;

import inputfilter.SpecialCharInputFilter;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import app.dialog.listener.DialogActionListener;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.core2.ServiceHub;

import app.common3.TitleBarHelper;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "orderreturnsettingbatch")
public class PosOrderReturnSettingBatchActivity extends BSBaseActivity {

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
    /**
     * Result object filled in by the date picker, checkBatchNo and submitBatchInfo; when the
     * caller passes none, an empty one is created in onCreate.
     */
    public AddBatchInfo batchInfo;

    public AfterSaleProductInfo productInfo;
    /**
     * Per-product flags saying whether batch number, production date and expiry date apply ("1")
     * or not ("0"); when null, the date fields never get click listeners and no field is required.
     */
    public QueryBatchInfoResponse.QueryBatchInfo queryBatchInfo;
    //时间选择器
    public com.bigkoo.pickerview.builder.TimePickerBuilder timePicker;
    public TimePickerView pickerView;
    /**
     * Read by the picker callback to decide which field and which batchInfo property receive the
     * chosen date.
     */
    public int pickerType;//0 生产日期   1有效期至

    @BindView(R2.id.val_barcode)
    public EditText val_barcode;

    @BindView(R2.id.iv_subtract)
    public ImageView iv_subtract;

    @BindView(R2.id.iv_add)
    public ImageView iv_add;

    @BindView(R2.id.iv_scan)
    public ImageView iv_scan;
    /**
     * Index of the sub-item being returned; validateNumber uses it to choose the limit, and it is
     * sent back unchanged so the caller knows which row to update.
     */
    public int position;

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_order_return_setting_batch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        StatusBarHelper.setStatusBar(this, titleBarLayout, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(titleBarLayout, this, "选择效期");

        productInfo = (AfterSaleProductInfo) getIntent().getSerializableExtra("info");
        batchInfo = (AddBatchInfo) getIntent().getSerializableExtra("batchinfo");
        queryBatchInfo = (QueryBatchInfoResponse.QueryBatchInfo) getIntent().getSerializableExtra("querybatchinfo");
        position = getIntent().getIntExtra("pos", 0);
        batchno.setFilters(new InputFilter[]{new SpecialCharInputFilter()});

        // An existing entry is being edited, so its batch number is shown read-only and its dates
        // and quantity are prefilled.
        if (batchInfo == null) {
            batchInfo = new AddBatchInfo();
        } else {
            batchno.setText(batchInfo.getBatchNo());
            batchno.setFocusable(false);
            batchno.setFocusableInTouchMode(false);
            tvStartime.setText(batchInfo.getStartTime());
            tvEndtime.setText(batchInfo.getEndTime());
            number.setText(batchInfo.getNumber() + "");
        }

        if (queryBatchInfo != null) {
            // A flag of "0" clears and locks the field, even when an existing entry was just
            // filled into it above.
            if (TextUtils.equals(queryBatchInfo.getIsBatchNum(), "0")) {
                batchno.setText("");
                batchno.setFocusable(false);
                batchno.setFocusableInTouchMode(false);
            }
            if (TextUtils.equals(queryBatchInfo.getIsProductDate(), "0")) {
                tvStartime.setText("");
                tvStartime.setClickable(false);
            } else {
                tvStartime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the keyboard so it cannot cover the picker; timePicker is assigned
                        // later in onCreate by initTimePicker, but clicks can only arrive after
                        // onCreate returns.
                        NetworkUtils.hideSoftKeyboard(getWindow().getDecorView());
                        pickerType = 0;
                        // Year, month and day only; this overrides the six-field type set in
                        // initTimePicker.
                        timePicker.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = timePicker.build();
                        pickerView.show();
                    }
                });
            }
            if (TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "0")) {
                tvEndtime.setText("");
                tvEndtime.setClickable(false);
            } else {
                tvEndtime.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NetworkUtils.hideSoftKeyboard(getWindow().getDecorView());
                        pickerType = 1;
                        timePicker.setType(new boolean[]{true, true, true, false, false, false});
                        pickerView = timePicker.build();
                        pickerView.show();
                    }
                });
            }
        }

        initTimePicker();

        comfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateForm()) {
                    return;
                }
                // The batch number is read here but only stored in batchInfo once checkBatchNo
                // accepts it or the user confirms the dialog.
                checkBatchNo(batchno.getText().toString());
            }
        });

        iv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The old value is cleared before scanning; the new one arrives through
                // onEventMainThread, matched by the "queryValCode" callback name passed here.
                val_barcode.setText("");
                Router.getInstance().build("lsscan")
                        .withString("type", "3")
                        .withString("callbackName", "queryValCode")
                        .navigation(mContext);
            }
        });

        iv_subtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberStr = number.getText().toString().trim();
                try {
                    int numberInt = Integer.parseInt(numberStr);
                    // Keeps the count from going below zero; text that is not a number is ignored
                    // because the parse throws.
                    if (numberInt > 0) {
                        number.setText(String.valueOf(numberInt - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String numberStr = number.getText().toString().trim();
                try {
                    int numberInt = Integer.parseInt(numberStr);
                    // No upper limit is applied here; the returnable maximum is only checked by
                    // validateNumber at submit time.
                    number.setText(String.valueOf(numberInt + 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }


    /**
     * Handles scan results; only events carrying the callback name used by the scan button are
     * taken, and an empty result leaves the field as it is.
     */
    public void onEventMainThread(LSScanToH5Event event) {
        if (TextUtils.equals("queryValCode", event.getH5CallBack())) {
            String result = event.getScanResult();
            if (!TextUtils.isEmpty(result)) {
                val_barcode.setText(result);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports entry to this screen to Monitor, passing the "key_refer_url" extra when an
        // intent exists.
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity", "com.quarinex.pos.activity.PosOrderReturnSettingBatchActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }

    /**
     * Each date or batch field is required only when its flag is "1"; the quantity is always
     * required and must not be zero.
     */
    private boolean validateForm() {
        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsBatchNum(), "1") && TextUtils.isEmpty(batchno.getText().toString().trim())) {
            showToast("请输入批号");
            return false;
        }
        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsProductDate(), "1") && TextUtils.isEmpty(tvStartime.getText().toString())) {
            showToast("请输入生产日期");
            return false;
        }
        if (queryBatchInfo != null && TextUtils.equals(queryBatchInfo.getIsExpirateDate(), "1") && TextUtils.isEmpty(tvEndtime.getText().toString())) {
            showToast("请输入到期日期");
            return false;
        }
        if (TextUtils.isEmpty(number.getText().toString()) || Integer.valueOf(number.getText().toString().trim()) == 0) {
            showToast("请输入退货数量");
            return false;
        }
        return true;
    }


    /**
     * Returnable quantity is trade count minus already-refunded count, taken from the sub-item at
     * position when one exists, otherwise from the product itself. For example, 5 traded and 2
     * refunded gives 3, so an input of 4 makes compareTo return 1 and is rejected, while 3 passes
     * and is stored.
     */
    private boolean validateNumber() {
        String numberStr = number.getText().toString();
        BigDecimal numberInput = new BigDecimal(numberStr);
        if (productInfo.getSubItemList() != null && productInfo.getSubItemList().size() > 0 && position < productInfo.getSubItemList().size()) {
            AfterSaleProductInfo.SubItemInfo subItemInfo = (AfterSaleProductInfo.SubItemInfo) productInfo.getSubItemList().get(position);
            BigDecimal refundNum = new BigDecimal(subItemInfo.getTradeNum() - subItemInfo.getRefundNum());
            if (numberInput.compareTo(refundNum) == 1) {
                showToast("输入数量不能大于可退数量");
                return false;
            }
        } else {
            BigDecimal refundNum = new BigDecimal(productInfo.getTradeNum() - productInfo.getRefundNum());
            if (numberInput.compareTo(refundNum) == 1) {
                showToast("输入数量不能大于可退数量");
                return false;
            }
        }

        batchInfo.setNumber(Integer.valueOf(numberStr));
        return true;
    }

    /**
     * Renders the date as an eight-digit year, month and day string, the form used both for
     * display and in batchInfo.
     */
    private String formatDate(Date date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        return dateFormat.format(date);
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        // Sets the picker to open on today's year, month and day.
        selectedDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.DECEMBER, 31);

        timePicker = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen date goes to both the visible field and batchInfo, so the returned
                // object matches what is shown.
                if (pickerType == 0) {
                    tvStartime.setText(formatDate(date));
                    batchInfo.setStartTime(formatDate(date));
                } else if (pickerType == 1) {
                    tvEndtime.setText(formatDate(date));
                    batchInfo.setEndTime(formatDate(date));
                }
            }
        }).setDate(selectedDate).setRangeDate(startDate, endDate).setLayoutRes(R.layout.pos_pickerview_custom_lunar,
                new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = (TextView) v
                                .findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The custom layout supplies its own finish button; returnData
                                // sends the current wheel values to onTimeSelect before the dialog
                                // closes.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false).setDividerColor(getResources().getColor(R.color.line_color));
    }

    private void checkBatchNo(final String batchNo) {
        //验证批号是否属于原单效期批号，不是弹框提示用户是否确认退货
        if (hasBatchNo(batchNo)) {
            batchInfo.setBatchNo(batchNo);
            submitBatchInfo();
        } else {
            DialogActionListener listener = new DialogActionListener() {
                @Override
                public void onConfirm() {
                    // Confirming stores the entered number and submits it anyway; cancelling
                    // leaves the screen open with nothing changed.
                    batchInfo.setBatchNo(batchNo);
                    submitBatchInfo();
                }

                @Override
                public void onCancel() {

                }
            };
            showErrorDialog(BaseConfirmDialog.ofTitleMessageCancelableWithListener("输入批号不正确", "此效期批号" + batchNo + "不是原单销售效期批号，确认退货?", false, listener));
        }
    }

    private boolean hasBatchNo(String batchNo) {
        // Returns false when the product has no batch list, which always leads to the confirmation
        // dialog.
        if (productInfo.getItemBatchInfo() != null) {
            for (BatchInfo info : productInfo.getItemBatchInfo()) {
                if (TextUtils.equals(info.getBatchNo(), batchNo)) {
                    return true;
                }
            }
        }
        return false;
    }


    private void submitBatchInfo() {
        // The quantity limit is checked only at this last step, after the batch-number
        // confirmation, so an accepted dialog can still end with a quantity error.
        if (!validateNumber()) {
            return;
        }
        batchInfo.setValBarCode(val_barcode.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("batchinfo", batchInfo);
        intent.putExtra("pos", position);
        // The caller gets the filled batchInfo and the original row index; RESULT_OK is set only
        // on this path.
        setResult(Activity.RESULT_OK, intent);
        finishActivity();
    }

}
