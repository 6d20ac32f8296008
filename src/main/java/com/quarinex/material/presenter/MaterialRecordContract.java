/*
 * Contract for a paged list of materials on which a row can be submitted; the view learns which
 * position was submitted or gets an error message.
 */
package com.quarinex.material.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.material.model.Material;

import java.util.Map;

public interface MaterialRecordContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void showError(String msg);
        void showSubmitted(int position);
    }

    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<Material> {
        void submitRecord(Map<String, Object> params, int position);
    }
}
