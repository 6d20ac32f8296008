/*
 * Presenter for the activity record screen, with no behaviour beyond its base class.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.BSBasePresenterImpl;

public class ActiveRecordPresenter extends BSBasePresenterImpl<ActiveRecordContract.View> implements ActiveRecordContract.Presenter {
}
