/*
 * Defines the contract for the paged activity list. The view supplies the type, label and topic
 * filters and receives tag and delete results, while the presenter fetches tags, fetches pages of
 * list items and deletes by uuid.
 */
package com.daldenia.app.activitybar.mvp;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.daldenia.app.activitybar.model.ActiveListInfo;
import com.daldenia.app.activitybar.model.TagResponse;

import app.callback3.ModelCallback;

public interface ActiveBarContract {

    interface View extends BaseRecyclerRefreshContact.View {

        String getType();

        String getLabel();

        String getTopic();

        void showTags(TagResponse tagResponse);

        void showTagError(String msg);

        void onDeleteSucceeded();

        void onDeleteFailed();
    }

    interface Presenter {
        void getTagList();

        void loadActiveList(ModelCallback<ActiveListInfo> modelCallback);

        void deleteActive(String uuid);
    }
}
