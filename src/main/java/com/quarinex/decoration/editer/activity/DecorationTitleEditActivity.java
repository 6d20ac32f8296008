/*
 * Edits a title in a single text field under the presenter's control. The presenter receives the
 * intent extras in onCreate, drives the view through setEditTextContent and setTitle, and reads
 * the text back through getTitleName. Taps on the clear and save buttons are forwarded to the
 * presenter. Back navigation, from the system or the title bar, first asks the presenter whether
 * edits are unsaved and shows its warning instead of leaving.
 */
package com.quarinex.decoration.editer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.presenter.DecorationTitleEditContract;
import com.quarinex.decoration.editer.presenter.DecorationTitleEditPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "instoretitle")
public class DecorationTitleEditActivity extends BSBaseActivity<DecorationTitleEditContract.View, DecorationTitleEditPresenter> implements DecorationTitleEditContract.View {

    @BindView(R.id.et_text)
    public EditText etText;
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_title_edit;
    }

    @Override
    public DecorationTitleEditPresenter createPresenter() {
        return new DecorationTitleEditPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras is null when the intent carries none, and the presenter receives the value as
        // it is.
        mPresenter.setBundle(getIntent().getExtras());
    }

    @OnClick({R.id.iv_clear, R.id.tv_save})
    public void onViewClicked(View view) {

        // Both buttons share this handler and are told apart by view id.
        int id = view.getId();
        if (id == R.id.iv_clear) {
            mPresenter.clearEditText();
        }
        else if (id == R.id.tv_save) {
            mPresenter.save();
        }
    }

    @Override
    public void setEditTextContent(String content) {
        etText.setText(content);
        // For null or empty content the cursor move is skipped. Otherwise the cursor goes after
        // the last character, e.g. position 5 for "Hello".
        if (!TextUtils.isEmpty(content)) {
            etText.setSelection(content.length());
        }
    }

    @Override
    public void setTitle(String title) {
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.decoration_icon_status_bg, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "到店页-标题栏", null, true);
        // The navigation click goes through onBackPressed, so the unsaved-change check also covers
        // the title bar's back arrow.
        titleBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public String getTitleName() {
        return etText.getText().toString();
    }

    @Override
    public void onBackPressed() {
        if (mPresenter.hasModifyUnSave()) {
            mPresenter.showUnsaveWarning();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationTitleEditActivity", "com.quarinex.decoration.editer.activity.DecorationTitleEditActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
    }
}
