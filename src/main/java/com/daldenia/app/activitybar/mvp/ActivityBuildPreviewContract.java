package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBaseView;

/**
 * The template preview shows what the list handed it, so neither side adds a method.
 */
public interface ActivityBuildPreviewContract {

    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
