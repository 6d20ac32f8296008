/*
 * Shows a form for creating a custom tag from a name and a description, with a save action in the
 * title bar. Tapping save calls the presenter's commit, and getNewTag builds an AddNewTag from
 * whatever the two fields currently hold. onCreate sets up the status bar and title bar, then
 * initView adds the save action and length limits. This relies on the bound view fields already
 * being set once super.onCreate returns.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.R2;
import com.quarinex.decoration.marketing.model.AddNewTag;
import com.quarinex.decoration.marketing.presenter.AddNewTagContract;
import com.quarinex.decoration.marketing.presenter.AddNewTagPresenter;
import com.quarinex.monitor.Monitor;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import statusbar.StatusBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

/**
 * 新建自定义标签
 */
@RoutePath(path = "add_new_tag")
public class AddNewTagActivity extends BSBaseActivity<AddNewTagContract.View, AddNewTagPresenter> implements AddNewTagContract.View {

    /**
     * Filled by the generated binding class; they stay null until binding runs and are nulled
     * again on unbind.
     */
    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.et_new_tag_name)
    public EditText etNewTagName;
    @BindView(R2.id.et_new_tag_desc)
    public EditText etNewTagDesc;

    @Override
    public AddNewTagPresenter createPresenter() {
        return new AddNewTagPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yingxiao_layout_add_new_tag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is tinted white to match the title bar passed in.
        StatusBarHelper.setStatusBarColor(this, titleBarLayout, R.color.white, 255, true);
        TitleBarHelper.setTitleBarDark(titleBarLayout, this, "自定义标签", null, true);
        initView();
    }

    private void initView() {
        TextActionItem actionItem = new TextActionItem("保存") {
            @Override
            public View getActionView(ViewGroup container) {
                // The cast assumes the base TextActionItem builds a TextView; any other view type
                // would throw ClassCastException here.
                TextView textView = (TextView) super.getActionView(container);
                textView.setTextColor(AddNewTagActivity.this.getResources().getColor(R.color.COLOR_FF121212));
                return textView;
            }

            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                // The action is a fixed 50dp wide, converted to pixels for the current density,
                // and as tall as the title bar.
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0F), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                // The presenter reads the field values back through getNewTag().
                mPresenter.commit();
            }
        };
        titleBarLayout.addAction(actionItem);
        // LengthFilter truncates both typed and pasted input, so the name never exceeds 4
        // characters and the description never exceeds 60.
        etNewTagName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etNewTagDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(60)});
    }

    private void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl is null when the activity has no intent or the intent lacks the "key_refer_url"
        // extra. It is forwarded as the last argument to the monitor call.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.marketing.activity.AddNewTagActivity",
                "com.quarinex.decoration.marketing.activity.AddNewTagActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public AddNewTag getNewTag() {
        AddNewTag tag = new AddNewTag();
        // toString on an untouched field gives an empty string rather than null. No trimming or
        // validation happens here.
        tag.setTag_name(etNewTagName.getText().toString());
        tag.setTag_desc(etNewTagDesc.getText().toString());
        return tag;
    }

}
