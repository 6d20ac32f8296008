package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * The activity records are an H5 page, so neither side adds a method.
 */
public interface ActiveRecordContract {

    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
