/*
 * Shows a four-line text box, prefilled from the "desc" extra, under a fixed title. On commit it
 * passes the trimmed text and the "id" extra to ServiceHub.register as an IdDescPair, then closes
 * the screen.
 */
package com.quarinex.decoration.marketing.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;

import app.common3.TitleBarHelper;
import app.core2.ServiceHub;

import decoration.model2.IdDescPair;

import router.RoutePath;

/**
 * Edits the selling point of a product (extra "desc"), or of one SKU (extra "id"); saving hands
 * both back as an IdDescPair.
 */
@RoutePath(path = "desc_edit")
public class DescEditActivity extends BSBaseActivity {

    public EditText descEdit;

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
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "商品亮点", null, true);
        // Built in code and appended to ll_content rather than bound from the layout.
        descEdit = new EditText(this);
        descEdit.setMinLines(4);
        // A missing "desc" extra yields null, which TextView shows as an empty box.
        descEdit.setText(getIntent().getStringExtra("desc"));
        ((android.view.ViewGroup) findViewById(R.id.ll_content)).addView(descEdit);
        findViewById(R.id.tv_commit).setOnClickListener(v -> {
            IdDescPair pair = new IdDescPair();
            // Both values are read at click time; a missing "id" extra passes null to setId.
            pair.setId(getIntent().getStringExtra("id"));
            pair.setDesc(descEdit.getText().toString().trim());
            ServiceHub.register(pair);
            finishActivity();
        });
    }
}
