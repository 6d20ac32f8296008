/*
 * Handles an openUrl request by packing the URL into a Bundle, building an H5 fragment from it,
 * keeping that fragment in h5Fragment and passing it to the attached view to show.
 */
package com.quarinex.screen.presenter;

import android.os.Bundle;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.h5.BaseH5Fragment;

public class LSScreenPresenter extends BSBasePresenterImpl<LSScreenContract.View> implements LSScreenContract.OpenUrlCallback {
    public BaseH5Fragment h5Fragment;

    @Override
    public void openUrl(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("key_web_url", url);
        bundle.putBoolean("new_h5_window", true);
        h5Fragment = BaseH5Fragment.getInstance(bundle, null);
        getView().showH5Fragment(h5Fragment);
    }
}
