/*
 * Edits a list of prizes passed in extra "list", one row of name and count per prize. addRow keeps
 * the prizes list and the rows in content in step, and save() reads row i back into prize i.
 * save() trims the inputs, drops prizes without a name, registers the rest in ServiceHub as a
 * PrizeList and finishes; a bad count stops it with an error on that field instead.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.PrizeInfo;

import java.util.ArrayList;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;

import decoration.model2.PrizeList;

import router.RoutePath;

/**
 * The prizes of a vote (extra "list"): one row each with its name and count; rows can be added,
 * and a row left without a name is dropped. Saving hands the list back as a PrizeList.
 */
@RoutePath(path = "addprize")
public class AddPrizeActivity extends BSBaseActivity {

    public ArrayList<PrizeInfo> prizes = new ArrayList<>();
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
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "添加奖品", null, true);
        content = findViewById(R.id.ll_content);
        ArrayList<PrizeInfo> list = (ArrayList<PrizeInfo>) getIntent().getSerializableExtra("list");
        if (list != null) {
            for (PrizeInfo prize : list) {
                addRow(prize);
            }
        }
        // A missing or empty list still gets one blank row to fill.
        if (prizes.isEmpty()) {
            addRow(new PrizeInfo());
        }
        findViewById(R.id.tv_add).setVisibility(android.view.View.VISIBLE);
        findViewById(R.id.tv_add).setOnClickListener(v -> addRow(new PrizeInfo()));
        findViewById(R.id.tv_commit).setOnClickListener(v -> save());
    }

    /**
     * Every row must be added through this method: save() takes the i-th child of content as the
     * row of the i-th prize, so nothing else may be added to content.
     */
    public void addRow(PrizeInfo prize) {
        prizes.add(prize);
        LinearLayout row = new LinearLayout(this);
        EditText name = new EditText(this);
        name.setHint("奖品名称");
        name.setText(prize.name);
        EditText num = new EditText(this);
        num.setHint("数量");
        num.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A count of zero or less shows as empty, so the hint appears.
        num.setText(prize.num > 0 ? String.valueOf(prize.num) : "");
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2));
        row.addView(num, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        content.addView(row);
    }

    public void save() {
        ArrayList<PrizeInfo> result = new ArrayList<>();
        for (int i = 0; i < prizes.size(); i++) {
            LinearLayout row = (LinearLayout) content.getChildAt(i);
            PrizeInfo prize = prizes.get(i);
            prize.name = ((EditText) row.getChildAt(0)).getText().toString().trim();
            String num = ((EditText) row.getChildAt(1)).getText().toString().trim();
            try {
                // An empty count saves as 0. A count too large for an int throws, and the save
                // stops with nothing handed back, although the rows before it have already been
                // written into their prizes.
                prize.num = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
            } catch (NumberFormatException e) {
                ((EditText) row.getChildAt(1)).setError("数量无效");
                return;
            }
            // A named row is kept even with a count of 0: rows ("A","5"), ("",""), ("B","") give A
            // with 5 and B with 0.
            if (!TextUtils.isEmpty(prize.name)) {
                result.add(prize);
            }
        }
        PrizeList holder = new PrizeList();
        holder.setList(result);
        // The list is handed over through ServiceHub, not as an activity result.
        ServiceHub.register(holder);
        finishActivity();
    }
}
