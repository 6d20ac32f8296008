package com.eltalor.sample.presenter;

import com.quarinex.common.base.BSBaseView;

/**
 * The rich text editor screen: the presenter holds the html and title it was opened with.
 */
public interface RichEditorContact {

    interface View extends BSBaseView {
        void setTitle(String title);
    }

    interface Presenter {
    }
}
