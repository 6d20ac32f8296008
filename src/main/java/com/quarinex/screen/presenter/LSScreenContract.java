/*
 * Pairs a view that can display an H5 fragment with a callback that accepts a URL to open.
 */
package com.quarinex.screen.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.h5.BaseH5Fragment;

public interface LSScreenContract {
    interface View extends BSBaseView {
        void showH5Fragment(BaseH5Fragment fragment);
    }

    interface OpenUrlCallback{
        void openUrl(String url);
    }

}
