/*
 * Edits the vote options passed in extra "list", one row of title and slogan per option. addRow
 * keeps the options list and the rows in content in the same order, and save() reads row i back
 * into option i. save() keeps only titled options, renumbers them, and registers the list in
 * ServiceHub as an OptionList before finishing.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.OptionInfo;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;

import decoration.model2.OptionList;

import router.RoutePath;

/**
 * The options of a vote (extra "list"): one row each with its title and slogan, numbered in
 * order; rows can be added, and a row left without a title is dropped. Saving hands the list back
 * as an OptionList.
 */
@RoutePath(path = "addoption")
public class AddVoteOptionActivity extends BSBaseActivity {

    public ArrayList<OptionInfo> options = new ArrayList<>();
    public LinearLayout content;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_simple_edit;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "添加选项", null, true);
        content = findViewById(R.id.ll_content);
        ArrayList<OptionInfo> list = (ArrayList<OptionInfo>) getIntent().getSerializableExtra("list");
        if (list != null) {
            for (OptionInfo option : list) {
                addRow(option);
            }
        }
        // A missing or empty list still shows one blank row.
        if (options.isEmpty()) {
            addRow(new OptionInfo());
        }
        findViewById(R.id.tv_add).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.tv_add).setOnClickListener(v -> addRow(new OptionInfo()));
        findViewById(R.id.tv_commit).setOnClickListener(v -> save());
    }

    /**
     * save() reads the i-th child of content as the row of the i-th option, so rows may only be
     * added through this method.
     */
    public void addRow(OptionInfo option) {
        options.add(option);
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.VERTICAL);
        EditText title = new EditText(this);
        title.setHint("选项名称");
        title.setText(option.getTitle());
        EditText slogan = new EditText(this);
        slogan.setHint("宣传语");
        slogan.setText(option.getSlogan());
        // The title must be child 0 and the slogan child 1, the indexes that save() reads.
        row.addView(title);
        row.addView(slogan);
        content.addView(row);
    }

    public void save() {
        ArrayList<OptionInfo> result = new ArrayList<>();
        for (int i = 0; i < options.size(); i++) {
            LinearLayout row = (LinearLayout) content.getChildAt(i);
            OptionInfo option = options.get(i);
            option.setTitle(((EditText) row.getChildAt(0)).getText().toString().trim());
            option.setSlogan(((EditText) row.getChildAt(1)).getText().toString().trim());
            if (!TextUtils.isEmpty(option.getTitle())) {
                // Numbers count only the kept options, starting from 1: titles "A", "", "C" give A
                // pos "1" and C pos "2". An untitled option is left out and keeps its old pos.
                option.setPos(String.valueOf(result.size() + 1));
                result.add(option);
            }
        }
        OptionList holder = new OptionList();
        holder.setList(result);
        ServiceHub.register(holder);
        finishActivity();
    }
}
