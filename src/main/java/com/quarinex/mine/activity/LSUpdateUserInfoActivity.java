/*
 * Edits a single user-profile field whose key and current value come from the launching intent's
 * upkey and upval extras. The key labels both the input hint and the title, and the key address is
 * shown as a localized word instead of the raw key. Tapping the title bar action sends the text
 * and key to the presenter. On success, onUserInfoUpdated passes an update event with the key and
 * the new text to ServiceHub.register, then closes the screen.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.event.LSUserModelEvent;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSUpdateUserInfoContract;
import com.quarinex.mine.presenter.LSUpdateUserInfoPresenter;
import com.quarinex.monitor.Monitor;

import events.EventCodes;

import statusbar.StatusBarHelper;

import app.core2.ServiceHub;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

@RoutePath(path = "lsupdateuserinfo")
public class LSUpdateUserInfoActivity extends BSBaseActivity<LSUpdateUserInfoContract.View, LSUpdateUserInfoPresenter> implements LSUpdateUserInfoContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    public ClearEditText etPhone;
    /**
     * fieldKey is the label shown to the user and also the key sent to the presenter and placed in
     * the update event. fieldValue is used only to prefill the input.
     */
    public String fieldKey, fieldValue;

    @Override
    public LSUpdateUserInfoPresenter createPresenter() {
        return new LSUpdateUserInfoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatenickname;
    }

    @Override
    public void onUserInfoUpdated() {
        // Reads the input again at callback time, so the event carries whatever text is present
        // when the presenter reports success.
        ServiceHub.register(new LSUserModelEvent(EventCodes.UPDATE_USER_INFO, fieldKey, etPhone.getText().toString()));
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        fieldKey = bundle.getString("upkey");
        fieldValue = bundle.getString("upval");
        // For example, upkey address gives the hint 请输入地址 (please enter address), while upkey
        // nickname gives 请输入 followed by the raw key nickname.
        etPhone.setHint("请输入" + (TextUtils.equals(fieldKey, "address") ? "地址" : fieldKey));
        etPhone.setText(fieldValue);
        StatusBarHelper.setStatusBarBackground(this, titleBar, R.drawable.bzui_titlebar_background, 0xFF, true);
        // The title uses the same key-to-label rule, prefixed with 修改 (edit). The action item is
        // 50 dp wide and as tall as the title bar.
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "修改" + (TextUtils.equals(fieldKey, "address") ? "地址" : fieldKey), new TextActionItem("修改") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                mPresenter.updateUserInfo(etPhone.getText().toString(), fieldKey);
            }
        }, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, LSUpdateUserInfoActivity.class.getName(), LSUpdateUserInfoActivity.class.getCanonicalName(), "onResume", false, new Object[]{},null, Void.TYPE, 0, null, null, String.valueOf(""), null, null, null, referUrl);
    }
}
