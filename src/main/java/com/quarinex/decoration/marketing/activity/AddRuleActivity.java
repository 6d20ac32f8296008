/*
 * Runs a screen for editing sign-up rules: which form fields applicants fill in, an end time, a
 * review switch, a number limit and a notice text, all held in one AddRuleInfo that is returned to
 * the caller on commit. onCreate reads the incoming AddRuleInfo, builds five default fields in
 * selectedRules, merges the incoming fields into them and then wires the views in initView. Field
 * chips are shown in a wrapping Flexbox RecyclerView whose adapter reads ruleInfo's field list
 * directly. Adding or editing one field goes to the "addsinglerule" route with request code 100,
 * and onActivityResult writes the returned field back into the list.
 */
package com.quarinex.decoration.marketing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common2.NetworkUtils;

import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.AddRuleInfo;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.common3.TitleBarHelper;
import app.util.DateUtils;
import statusbar.StatusBarHelper;
import router.RoutePath;
import com.jakewharton.rxbinding2.view.RxView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import com.bigkoo.pickerview.view.TimePickerView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

@RoutePath(path = "addrule")
public class AddRuleActivity extends BSBaseActivity {

    @BindView(4496)
    public TitleBarLayout titleBarLayout;
    @BindView(3419)
    public TextView tvDate;
    @BindView(3170)
    public TextView tvAdd;
    @BindView(3449)
    public TextView tvEdit;
    @BindView(4153)
    public RecyclerView recyclerView;
    @BindView(3488)
    public ImageView ivExamine;
    @BindView(4002)
    public EditText edNumber;
    @BindView(3991)
    public EditText edNotice;
    @BindView(3392)
    public TextView tvCount;
    @BindView(3378)
    public TextView tvCommit;
    public TimePickerView pickerView;
    public TimePickerBuilder timePicker;
    /**
     * When true, tapping a chip opens it in the single-field editor instead of toggling its
     * selection.
     */
    public boolean editMode;
    public FlexboxLayoutManager layoutManager;
    public RuleAdapter ruleAdapter;
    /**
     * The rule being edited; every listener writes into it and commit returns it as the "ruleinfo"
     * extra.
     */
    public AddRuleInfo ruleInfo;
    /**
     * 1 shows the check icon and 2 the uncheck icon; copied into ruleInfo only when commit
     * validates.
     */
    public int reviewState = 1;
    /**
     * Starts as the five default fields; after onCreate it also holds any non-default fields from
     * the incoming rule, and it is passed to the field editor as "list".
     */
    public ArrayList<AddRuleInfo.SingleRuleInfo> selectedRules = new ArrayList<>();
    /**
     * Read from the "form" extra; 1 blocks adding, edit mode and chip taps, and 2 blocks the date
     * picker (see the end of initView).
     */
    public int formType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_add_rule;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is used by both the add button and the edit-mode chip tap; a result with no
        // data, or with no "info" extra, changes nothing.
        if (data != null && requestCode == 100) {
            AddRuleInfo.SingleRuleInfo info = (AddRuleInfo.SingleRuleInfo)data.getSerializableExtra("info");
            int pos = data.getIntExtra("pos", -1);
            if (info == null) {
                return;
            }
            // pos comes back only from an edit-mode tap, so -1 means a new field and is appended,
            // while any other value replaces the field at that index, e.g. pos 2 removes the third
            // field and inserts the edited one at index 2.
            if (pos != -1) {
                ruleInfo.getApply_fill_info().remove(pos);
                ruleInfo.getApply_fill_info().add(pos, info);
            } else {
                ruleInfo.getApply_fill_info().add(info);
            }
            ruleAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "设置报名规则", null, true);
        titleBarLayout.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // A missing "ruleinfo" extra gives a fresh AddRuleInfo, and the screen opens in its
        // default state.
        ruleInfo = (AddRuleInfo)getIntent().getSerializableExtra("ruleinfo");
        formType = getIntent().getIntExtra("form", 0);
        if (ruleInfo == null) {
            ruleInfo = new AddRuleInfo();
        }
        // Must run before the check below, because both branches read selectedRules.
        initDefaultRules();
        if (ruleInfo.getApply_fill_info().isEmpty()) {
            // With no incoming fields, only the first two defaults (name and phone number) start
            // selected, and all five defaults become the field list.
            selectedRules.get(0).setSelect(true); // 姓名
            selectedRules.get(1).setSelect(true); // 手机号码
            ruleInfo.getApply_fill_info().addAll(selectedRules);
        } else {
            // 合并全部字段
            mergeFillInfo();
        }
        // Runs last because the adapter and the form views read the merged ruleInfo.
        initView();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // Passes this class name, "onResume" and the "key_refer_url" intent extra (null when there
        // is no intent) to the monitor on each resume.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AddRuleActivity",
                "com.quarinex.decoration.marketing.activity.AddRuleActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    /**
     * 是否可以提交，数据校验
     * @return true 可提交
     */
    private boolean validateFillInfo() {
        // Side effect: the review switch state is written into ruleInfo here, so it reaches the
        // result only through a successful commit.
        ruleInfo.setApply_review(reviewState);
        boolean isSelect = false; // 是否有选中数据
        for (AddRuleInfo.SingleRuleInfo rule : ruleInfo.getApply_fill_info()) {
            if (rule.isSelect()) {
                isSelect = true;
                break;
            }
        }
        if (!isSelect) {
            showToast("报名填写信息为空");
            return false;
        }
        return true;
    }

    /**
     * Builds a new formatter on each call; output looks like "2030-05-01 14:30".
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    /**
     * 合并填写字段，如果原有选择了，则重新选中
     */
    private void mergeFillInfo() {
        // Compares each incoming field with each default by name; a match that was selected marks
        // the default selected and copies its required flag, while an unselected match leaves the
        // default as built.
        for (int i = 0; i < ruleInfo.getApply_fill_info().size(); i++) {
            for (int j = 0; j < selectedRules.size(); j++) {
                if (TextUtils.equals(ruleInfo.getApply_fill_info().get(i).getName(), selectedRules.get(j).getName())) {
                    if (ruleInfo.getApply_fill_info().get(i).isSelect()) {
                        selectedRules.get(j).setSelect(true);
                        selectedRules.get(j).setRequired(ruleInfo.getApply_fill_info().get(i).getRequired());
                    }
                }
            }
        }
        // Any incoming field whose name is not one of the five defaults is forced selected and
        // appended after the defaults. For example, incoming [name (selected), company] gives the
        // five defaults with name selected, followed by company, selected.
        for (AddRuleInfo.SingleRuleInfo info : ruleInfo.getApply_fill_info()) {
            if (!info.getName().equals("姓名") && !info.getName().equals("手机号码") &&
                    !info.getName().equals("宝宝生日") && !info.getName().equals("宝宝性别") &&
                    !info.getName().equals("家庭住址")) { // 过滤掉五个默认字段
                info.setSelect(true);
                selectedRules.add(info);
            }
        }
        // The field list is rebuilt as the defaults in fixed order followed by the extra fields,
        // so incoming order is not kept.
        ruleInfo.getApply_fill_info().clear();
        ruleInfo.getApply_fill_info().addAll(selectedRules);
    }

    /**
     * 初始化默认字段
     */
    private void initDefaultRules() {
        // 姓名、手机号码、宝宝生日、宝宝性别、家庭住址
        AddRuleInfo.SingleRuleInfo nameRule = new AddRuleInfo.SingleRuleInfo();
        // Ids and field types are set to the same number for each default (1, 3, 4, 5, 7), and the
        // list order fixes indexes 0 and 1 used in onCreate.
        nameRule.setId("1");
        nameRule.setName("姓名");
        nameRule.setField_type(1);
        selectedRules.add(nameRule);

        AddRuleInfo.SingleRuleInfo phoneRule = new AddRuleInfo.SingleRuleInfo();
        phoneRule.setId("3");
        phoneRule.setName("手机号码");
        phoneRule.setField_type(3);
        selectedRules.add(phoneRule);

        AddRuleInfo.SingleRuleInfo birthRule = new AddRuleInfo.SingleRuleInfo();
        birthRule.setId("4");
        birthRule.setName("宝宝生日");
        birthRule.setField_type(4);
        selectedRules.add(birthRule);

        AddRuleInfo.SingleRuleInfo sexRule = new AddRuleInfo.SingleRuleInfo();
        sexRule.setId("5");
        sexRule.setName("宝宝性别");
        sexRule.setField_type(5);
        selectedRules.add(sexRule);

        AddRuleInfo.SingleRuleInfo addressRule = new AddRuleInfo.SingleRuleInfo();
        addressRule.setId("7");
        addressRule.setName("家庭住址");
        addressRule.setField_type(7);
        selectedRules.add(addressRule);
    }

    private void closeActivity() {
        finishActivity();
    }

    private void initTimePicker() {
        Calendar startCal = Calendar.getInstance();
        // Calendar.set(year, month, day) leaves the time of day alone, so the earliest selectable
        // moment is today at the current time.
        startCal.set(startCal.get(Calendar.YEAR), startCal.get(Calendar.MONTH), startCal.get(Calendar.DATE));
        Calendar endCal = Calendar.getInstance();
        endCal.set(2100, Calendar.DECEMBER, 31);
        // Only the builder is kept here; a new picker is built from it each time the date view is
        // tapped.
        timePicker = new TimePickerBuilder(AddRuleActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The chosen time is stored in seconds, e.g. a selection of 1,900,000,000,123 ms
                // with seconds zeroed is saved as 1,900,000,000.
                date.setSeconds(0);
                tvDate.setText(formatDate(date));
                selectedTime = date.getTime();
                ruleInfo.setApply_end_time((selectedTime / 1000)); // 有效期
            }
        }).setDate(startCal).setRangeDate(startCal, endCal)
                .setLayoutRes(R.layout.pickerview_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout's finish button calls returnData, which fires
                        // onTimeSelect above, and then closes the picker; pickerView is set just
                        // before show, so it refers to the open picker.
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.line_color))
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * Epoch milliseconds of the last picked time; only used to derive the stored seconds value.
     */
    public long selectedTime;

    private void initView() {
        ruleAdapter = new RuleAdapter(this);
        layoutManager = new FlexboxLayoutManager(mContext);
        // Chips flow left to right and wrap to new rows; with flex grow set in the adapter, each
        // row stretches to fill the width.
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.STRETCH);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(ruleAdapter);
        initTimePicker();
        // The end time is kept in seconds, so it is multiplied by 1000 before formatting; 0 or
        // less leaves the date text as laid out.
        if (ruleInfo.getApply_end_time() > 0) {
            tvDate.setText(DateUtils.formatDateMinute(ruleInfo.getApply_end_time() * 1000));
        }
        if (TextUtils.isEmpty(ruleInfo.getApply_des())) {
            tvCount.setText("0/200");
        } else {
            // The starting count uses the full stored length, while the watcher below counts the
            // trimmed text.
            tvCount.setText(ruleInfo.getApply_des().length() + "/200");
        }
        // Each click handler uses throttleFirst so repeat taps within 1.5 s are dropped.
        RxView.clicks(tvDate).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The keyboard is hidden first so it does not cover the picker, which is
                        // attached to the content view.
                        NetworkUtils.hideSoftInput(getWindow().getDecorView());
                        pickerView = timePicker.build();
                        pickerView.show();
                    }
                });
        RxView.clicks(tvEdit).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        editMode = !editMode;
                        if (editMode) {
                            tvEdit.setText("完成");
                        } else {
                            tvEdit.setText("编辑");
                        }
                        // Rebinding all rows switches every chip between the toggle and edit
                        // handlers.
                        ruleAdapter.notifyDataSetChanged();
                    }
                });
        RxView.clicks(tvAdd).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The limit counts all fields, selected or not, so a list of 20 shows the
                        // toast and does not open the editor.
                        if (ruleInfo.getApply_fill_info() != null && ruleInfo.getApply_fill_info().size() >= 20) {
                            showToast("最多只能添加到20个字段哦");
                            return;
                        }
                        Router.getInstance().build("addsinglerule")
                                .withSerializable("list", selectedRules)
                                .navigation(AddRuleActivity.this, 100);
                    }
                });
        // The saved review state sets the initial icon: 1 shows checked, and any other value shows
        // unchecked.
        reviewState = ruleInfo.getApply_review();
        ivExamine.setImageResource(reviewState == 1 ? R.drawable.decoration_icon_check :
                R.drawable.decoration_icon_uncheck);
        RxView.clicks(ivExamine).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Tapping flips between 1 and 2; any other starting value becomes 1.
                        if (reviewState == 1) {
                            reviewState = 2;
                            ivExamine.setImageResource(R.drawable.decoration_icon_uncheck);
                        } else {
                            reviewState = 1;
                            ivExamine.setImageResource(R.drawable.decoration_icon_check);
                        }
                    }
                });
        // A stored count of 0 or less shows an empty box.
        if (ruleInfo.getApply_num() > 0) {
            edNumber.setText(ruleInfo.getApply_num() + "");
        } else {
            edNumber.setText("");
        }
        edNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box stores -1; otherwise the text is parsed as an int.
                if (TextUtils.isEmpty(s.toString())) {
                    ruleInfo.setApply_num(-1);
                } else {
                    ruleInfo.setApply_num(Integer.valueOf(s.toString()));
                }
            }
        });
        edNotice.setText(ruleInfo.getApply_des());
        edNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = 0;
                // Whitespace-only input is stored as "" and counts as 0; other input is stored
                // untrimmed, but the counter shows the trimmed length.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    length = s.toString().trim().length();
                    ruleInfo.setApply_des(s.toString());
                } else {
                    ruleInfo.setApply_des("");
                }
                tvCount.setText(length + "/200");
            }
        });
        RxView.clicks(tvCommit).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // At least one selected field is needed; otherwise a toast is shown and
                        // the screen stays open.
                        if (validateFillInfo()) {
                            Intent intent = new Intent();
                            intent.putExtra("ruleinfo", ruleInfo);
                            setResult(Activity.RESULT_OK, intent);
                            finishActivity();
                        }
                    }
                });

        // These run after the RxView subscriptions above, because setting a click listener makes a
        // view clickable again and would undo them.
        if (formType == 1) {
            tvAdd.setClickable(false);
            tvEdit.setClickable(false);
        } else if (formType == 2) {
            tvDate.setClickable(false);
        }
    }

    /**
     * Binds chips straight from ruleInfo's field list, so any change to that list must be followed
     * by a notify call.
     */
    public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public LayoutInflater inflater;

        public RuleAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RuleItemHolder(inflater.inflate(R.layout.decoration_single_rule_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            RuleItemHolder itemHolder = (RuleItemHolder) holder;
            // position is captured for the click handlers; it is current because edit mode and add
            // results both rebind all rows.
            final AddRuleInfo.SingleRuleInfo item = ruleInfo.getApply_fill_info().get(position);
            itemHolder.nameView.setText(item.getName());
            if (editMode) {
                itemHolder.nameView.setBackgroundResource(R.drawable.decoration_yingxiao_option_unchoice_bg);
                itemHolder.choiceView.setVisibility(View.GONE);
                itemHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With form 1 the chips render but taps do nothing in either mode.
                        if (formType == 1) {
                            return;
                        }
                        // Sends the field, the selectedRules list and its index so the result can
                        // replace it in onActivityResult.
                        Router.getInstance().build("addsinglerule")
                                .withSerializable("info", item)
                                .withSerializable("list", selectedRules)
                                .withInt("pos", position)
                                .navigation(AddRuleActivity.this, 100);
                    }
                });
            } else {
                itemHolder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (formType == 1) {
                            return;
                        }
                        // Flips the same object held in the field list, then redraws only this
                        // row.
                        item.setSelect(!item.isSelect());
                        notifyItemChanged(position);
                    }
                });
                // Selected chips get the choice background, red text and the check mark;
                // unselected ones get the plain background and dark text.
                if (item.isSelect()) {
                    itemHolder.nameView.setBackgroundResource(R.drawable.decoration_yingxiao_option_choice_bg);
                    itemHolder.nameView.setTextColor(Color.parseColor("#FF5747"));
                    itemHolder.choiceView.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.nameView.setBackgroundResource(R.drawable.decoration_yingxiao_option_unchoice_bg);
                    itemHolder.nameView.setTextColor(Color.parseColor("#121212"));
                    itemHolder.choiceView.setVisibility(View.GONE);
                }
            }
            // Flex grow is set only when the item is inside the Flexbox manager, letting chips
            // share the row's spare width.
            ViewGroup.LayoutParams params = itemHolder.layoutView.getLayoutParams();
            if (params instanceof FlexboxLayoutManager.LayoutParams) {
                FlexboxLayoutManager.LayoutParams flexParam = (FlexboxLayoutManager.LayoutParams)params;
                flexParam.setFlexGrow(1.0f);
            }
        }

        @Override
        public int getItemCount() {
            // A null field list shows no chips.
            return ruleInfo.getApply_fill_info() == null ? 0 : ruleInfo.getApply_fill_info().size();
        }

        private boolean isIdPresent(AddRuleInfo.SingleRuleInfo item) {
            return !TextUtils.isEmpty(item.getId());
        }
    }

    public class RuleItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutView;
        public TextView nameView;
        public ImageView choiceView;

        /**
         * Looks up the chip's container, label and check-mark views once per holder so binding
         * does no view searches.
         */
        public RuleItemHolder(View itemView) {
            super(itemView);
            layoutView = itemView.findViewById(R.id.layout);
            nameView = itemView.findViewById(R.id.name);
            choiceView = itemView.findViewById(R.id.choice);
        }
    }

}
