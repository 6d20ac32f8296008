/*
 * Shows a sample screen backed by SamplePresenter: it gives the base activity its layout and
 * presenter, sends every click it receives to the presenter's getUserInfo, and leaves showUserInfo
 * empty so any model passed in is ignored.
 */
package com.quarinex.common.sample.activity;

import android.view.View;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.sample.model.SampleUserInfoEntity;
import com.quarinex.common.sample.presenter.SampleContract;
import com.quarinex.common.sample.presenter.SamplePresenter;
import com.daldenia.component.R;

public class SampleActivity extends BSBaseActivity<SampleContract.View, SamplePresenter> implements SampleContract.View, View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_sample;
    }

    @Override
    public SamplePresenter createPresenter() {
        return new SamplePresenter();
    }

    @Override
    public void onClick(View v) {
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserInfo(SampleUserInfoEntity model) {

    }

}
