/*
 * Shows the user's introduction for editing, taking it from a serialized user model passed in the
 * launching intent. Tapping the title bar action sends the edited text to the presenter. When the
 * presenter reports success through onIntroductionUpdated, the edited text is copied back into
 * that same model object. onResume reports the screen to Monitor, together with any refer url
 * extra.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.font.TypeFaceEditText;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.model.LSUserInfoModel;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionContract;
import com.quarinex.mine.presenter.LSUpdateMyIntroductionPresenter;
import com.quarinex.monitor.Monitor;

import action.TextActionItem;

import app.common3.TitleBarHelper;

import router.RoutePath;

import ui.scroll.DensityUtils;

@RoutePath(path = "lsupdateintroduction")
public class LSUpdateMyIntroductionActivity extends BSBaseActivity<LSUpdateMyIntroductionContract.View, LSUpdateMyIntroductionPresenter> implements LSUpdateMyIntroductionContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.et_phone)
    public TypeFaceEditText etPhone;
    /**
     * Set once in onCreate from the intent's userInfo extra and later updated in place. It is
     * dereferenced without a null check, so every launch must supply that extra.
     */
    public LSUserInfoModel userInfo;

    @Override
    public LSUpdateMyIntroductionPresenter createPresenter() {
        return new LSUpdateMyIntroductionPresenter();
    }

    @Override
    public void onIntroductionUpdated() {
        // Reads the input again instead of reusing the value that was sent, so the text present
        // when the callback arrives is what gets stored.
        userInfo.setIntroduction(etPhone.getText().toString());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_updatemyintroduction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfo = (LSUserInfoModel) getIntent().getExtras().getSerializable("userInfo");
        // The title reads 个人简介 (personal introduction) and the action label 修改 (edit). The action
        // item is 50 dp wide and as tall as the title bar.
        TitleBarHelper.setTitleBarWithAction(titleBar, this, "个人简介", new TextActionItem("修改") {
            @Override
            public ViewGroup.LayoutParams getLayoutParams() {
                return new ViewGroup.LayoutParams(DensityUtils.dpToPxGlobal(50.0f), ViewGroup.LayoutParams.MATCH_PARENT);
            }

            @Override
            public void performAction(View view) {
                mPresenter.updateIntroduction(etPhone.getText().toString());
            }
        });
        // Prefills the input from the model only after the title bar action is installed.
        etPhone.setText(userInfo.getIntroduction());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // referUrl stays null both when there is no intent and when the key_refer_url extra is
        // absent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, LSUpdateMyIntroductionActivity.class.getName(), LSUpdateMyIntroductionActivity.class.getCanonicalName(), "onResume", false, new Object[]{},null, Void.TYPE, 0, null, null, String.valueOf(""), null, null, null, referUrl);
    }
}
