package com.quarinex.decoration.theme.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * Contract of the editor's test presenter, which adds nothing to the base presenter.
 */
public interface DecorationEditTestContract {

    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
