/*
 * Presenter for the CMS contract. Its constructor builds a DecorationApi client through
 * RetrofitClient.create2 and keeps it in the public cmsApi field for getCmsData to use.
 */
package com.quarinex.decoration.theme.presenter;

import android.annotation.SuppressLint;

import com.quarinex.common.base.BSBasePresenterImpl;

import app.network2.RetrofitClient;

import app.decoration.api.DecorationApi;

public class DecorationCmsPresenter extends BSBasePresenterImpl<DecorationCmsContract.View> implements DecorationCmsContract.Presenter {

    public DecorationApi cmsApi;

    public DecorationCmsPresenter() {
        cmsApi = RetrofitClient.create2(DecorationApi.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void getCmsData() {
    }
}
