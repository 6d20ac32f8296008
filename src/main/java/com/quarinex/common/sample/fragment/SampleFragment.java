/*
 * A placeholder fragment that pairs the sample contract view with a new SamplePresenter from the
 * BSBaseFragment base; its layout id, click handler and user info callback do nothing with their
 * inputs.
 */
package com.quarinex.common.sample.fragment;

import android.view.View;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.sample.model.SampleUserInfoEntity;
import com.quarinex.common.sample.presenter.SampleContract;
import com.quarinex.common.sample.presenter.SamplePresenter;

public class SampleFragment extends BSBaseFragment<SampleContract.View, SamplePresenter> implements SampleContract.View, View.OnClickListener {

    public SampleFragment() {
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public SamplePresenter createPresenter() {
        // Called by the base fragment to get its presenter; each call builds a fresh
        // SamplePresenter with its own repository.
        return new SamplePresenter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showUserInfo(SampleUserInfoEntity sampleUserInfoEntity) {

    }
}
