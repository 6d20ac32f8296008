/*
 * Empty MVP contract: the presenter declares nothing, and the view only inherits BSBaseView.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSNullContract {
    interface Presenter  {
    }

    interface View extends BSBaseView {
    }
}
