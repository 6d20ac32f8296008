/*
 * Presenter for the build preview screen, adding nothing to its base class.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class ActivityBuildPreviewPresenter extends BSBasePresenterImpl<ActivityBuildPreviewContract.View> implements ActivityBuildPreviewContract.Presenter {
}
