package com.quarinex.decoration.editer.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * The two-tab goods picker; each tab has its own presenter, the screen only gathers their picks.
 */
public interface DecorationProductAddContract {
    interface View extends BSBaseView {
    }

    interface Presenter {
    }
}
