/*
 * Presenter class that binds DecorationEditTestContract's View and Presenter types to the shared
 * base presenter and adds no members.
 */
package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

public class DecorationEditTestPresenter extends BSBasePresenterImpl<DecorationEditTestContract.View> implements DecorationEditTestContract.Presenter {
}
