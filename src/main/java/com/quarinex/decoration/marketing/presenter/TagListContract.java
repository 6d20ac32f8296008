package com.quarinex.decoration.marketing.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.decoration.marketing.model.TagItem;

/**
 * Service-feature tags of an activity: pick up to ten, delete own tags, add new ones.
 */
public interface TagListContract {

    interface View extends BaseRecyclerRefreshContact.View {
    }

    interface Presenter {
        void setBundle(Bundle bundle);

        boolean isSelectLimitReached();

        void deleteTag(TagItem tagItem);

        /**
         * Hands the chosen tags back as a ChooseTagEvent and closes.
         */
        void commit();
    }
}
