/*
 * Pairs one action, a batch lookup by goods code, with a view that gets either the batch list or
 * an error message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import java.util.ArrayList;

public interface PosNormalReturnSettingBatchContract {
    interface BatchActions {
        void queryBatchInfo(String goodsCode);
    }

    interface View extends BSBaseView {
        void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> response);
        void showBatchError(String msg);
    }
}
