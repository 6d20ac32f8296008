/*
 * Contract for the feedback screen: the view gets success or an error message, and the submitter
 * sends content, image URLs and extend data.
 */
package com.quarinex.comment.presenter;

import com.quarinex.common.base.BSBaseView;

public interface LSCommentContract {

    interface View extends BSBaseView {

        void onFeedbackSuccess();

        void onFeedbackError(String error);

    }

    interface FeedbackSubmitter {

        void submitFeedback(String content, String imgs, String extend);
    }
}
