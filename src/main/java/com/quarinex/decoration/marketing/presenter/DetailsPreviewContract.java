/*
 * Declares the preview screen contract: an empty actions interface, and a View that takes a list
 * for its adapter, exposes a StateLayout2 for loading and content states, and refreshes the
 * preview.
 */
package com.quarinex.decoration.marketing.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.decoration.marketing.activity.GroupBuyingDetailsPreviewActivity;

import app.adapter.constants.StateLayout2;

import java.util.List;

public interface DetailsPreviewContract {
    interface DetailsPreviewActions {

    }

    interface View extends BSBaseView {
        void refreshPreview();

        StateLayout2 getStateLayout();

        void setAdapter(List<Object> list);

        GroupBuyingDetailsPreviewActivity.EditAdapter getAdapter();
    }
}
