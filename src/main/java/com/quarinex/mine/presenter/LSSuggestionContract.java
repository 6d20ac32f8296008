/*
 * MVP contract whose presenter takes one feedback string to submit; the view adds nothing to
 * BSBaseView.
 */
package com.quarinex.mine.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSSuggestionContract {
    interface Presenter  {

        void submitFeedback(String feedback);

    }

    interface View extends BSBaseView {
    }
}
