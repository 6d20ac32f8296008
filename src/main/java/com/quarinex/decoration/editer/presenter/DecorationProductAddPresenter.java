package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;

/**
 * Declares nothing of its own: the tabs load the goods, the screen collects the picks.
 */
public class DecorationProductAddPresenter extends BSBasePresenterImpl<DecorationProductAddContract.View>
        implements DecorationProductAddContract.Presenter {
}
