/*
 * Binds the null contract's view to the base presenter without adding any behavior.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

public class LSNullPresenter extends BSBasePresenterImpl<LSNullContract.View> implements LSNullContract.Presenter {
}
