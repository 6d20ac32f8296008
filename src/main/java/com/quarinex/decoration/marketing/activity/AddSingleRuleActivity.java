/*
 * Edits one sign-up field, starting from extra "info", or from a new field when that extra is
 * absent. save() checks that the trimmed name is not empty and not already used in extra "list",
 * stores the name, the required flag and the selection, and returns them with extra "pos" as the
 * result.
 */
package com.quarinex.decoration.marketing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.marketing.model.AddRuleInfo;

import java.util.ArrayList;

import app.common3.TitleBarHelper;

import router.RoutePath;

/**
 * Adds a sign-up field, or changes the one at extra "pos" (extra "info"): its name, unique among
 * the fields of extra "list", and whether it must be filled. The field goes back as the result
 * (extras "info" and "pos").
 */
@RoutePath(path = "addsinglerule")
public class AddSingleRuleActivity extends BSBaseActivity {

    public EditText nameEdit;
    public CheckBox requiredBox;
    public AddRuleInfo.SingleRuleInfo info;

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
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "报名信息", null, true);
        info = (AddRuleInfo.SingleRuleInfo) getIntent().getSerializableExtra("info");
        if (info == null) {
            info = new AddRuleInfo.SingleRuleInfo();
        }
        ViewGroup content = findViewById(R.id.ll_content);
        nameEdit = new EditText(this);
        nameEdit.setHint("字段名称");
        nameEdit.setText(info.getName());
        content.addView(nameEdit);
        requiredBox = new CheckBox(this);
        requiredBox.setText("必填");
        // Only a required value of 1 shows as checked; save writes back 1 or 0.
        requiredBox.setChecked(info.getRequired() == 1);
        content.addView(requiredBox);
        findViewById(R.id.tv_commit).setOnClickListener(v -> save());
    }

    public void save() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入字段名称");
            return;
        }
        // This is -1 when the extra is absent; the value is passed back unchanged.
        int pos = getIntent().getIntExtra("pos", -1);
        ArrayList<AddRuleInfo.SingleRuleInfo> list = (ArrayList<AddRuleInfo.SingleRuleInfo>) getIntent().getSerializableExtra("list");
        for (int i = 0; list != null && i < list.size(); i++) {
            // A name equal to the field's current name skips the check, so an edited field can
            // keep its own name. Otherwise any entry with the same name rejects it: renaming field
            // "A" to "B" fails when the list holds "B". Names must match exactly after trimming.
            if (!TextUtils.equals(name, info.getName()) && TextUtils.equals(name, list.get(i).getName())) {
                showToast("字段名称已存在");
                return;
            }
        }
        info.setName(name);
        info.setRequired(requiredBox.isChecked() ? 1 : 0);
        // Every saved field comes back marked as selected.
        info.setSelect(true);
        Intent data = new Intent();
        data.putExtra("info", info);
        data.putExtra("pos", pos);
        setResult(RESULT_OK, data);
        finishActivity();
    }
}
