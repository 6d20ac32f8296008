/*
 * Declares the write-off detail screen's contract: a view that shows the result for one usable
 * package and a paging presenter over that package's items. The presenter also offers accessors, a
 * selection refresh and a consumption check. An item callback reports selecting and deselecting
 * items.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.PosWriteOffModel;

public interface PosWriteOffDetailContract {
    interface View extends BaseRecyclerRefreshContact.View {
        void setResultInfo(PosWriteOffModel.UsableListBean usableListBean);
    }

    interface WriteOffDetailPresenter extends BaseRecyclerRefreshContact.PagingContract<PosWriteOffModel.UsableListBean.ItemListBean> {
        String getPkgType();

        PosWriteOffModel.UsableListBean getUsableListBean();

        void refreshSelection();

        void onFilterChanged(String msg, String mobile);

        /**
         * Takes the usable package whose items the detail list shows.
         */
        void setBundle(PosWriteOffModel.UsableListBean bundle);

        void checkConsumption();

        String getName();

    }

    interface WriteOffItemCallback {
        void onItemSelected(PosWriteOffModel.UsableListBean.ItemListBean itemListBean);

        void onItemDeselected(PosWriteOffModel.UsableListBean.ItemListBean itemListBean);

        String getPkgType();
    }

}
