/*
 * Declares the write-off screen's contract. The view shows messages and member info, clears
 * inputs, enables saving and receives completion callbacks. The paging presenter over usable items
 * filters, searches, fetches system parameters and an order number, submits the write-off and
 * fetches print text. A per-item listener reports row actions.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosWriteOffModel;

import app.callback3.ModelCallback;

public interface PosWriteOffContract {

    interface View extends BaseRecyclerRefreshContact.View {
        void showMessage(String msg);

        void clearInput();

        void setSaveEnabled(boolean enabled);

        void clearSearchInput();

        void onWriteOffSuccess();
        void getPrinteTextFinish();
        void showMemberInfo(MemberLoginInfo data);
    }

    interface WriteOffPresenter extends BaseRecyclerRefreshContact.PagingContract<PosWriteOffModel.UsableListBean> {
        void onFilterChanged(String msg, String mobile);

        /**
         * Search and fetch both take the paging callback as an argument rather than relying on a
         * stored one.
         */
        void searchUsableItems(ModelCallback<PosWriteOffModel.UsableListBean> callback);

        void fetchUsableItems(ModelCallback<PosWriteOffModel.UsableListBean> callback);

        void getSystemParams();

        void getOrderNumber();

        void submitWriteOff();

        void onItemSelected(PosWriteOffModel.UsableListBean bean, int position);

        void clearList();
        void getPrinteText();
    }

    interface UsableItemListener {
        void onItemAction(PosWriteOffModel.UsableListBean item, int position);
    }

}
