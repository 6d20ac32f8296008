/*
 * Defines the batch-lookup contract for a return: the presenter queries batches by sale bill
 * number, and the view is then given either the batch list or an error message.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBaseView;
import com.quarinex.pos.model.QueryBatchInfoResponse;

import java.util.ArrayList;

public interface PosOrderReturnSettingBatchContract {

    interface Presenter {

        /**
         * 查询
         */
        void queryBatchInfo(String saleBillNum);

    }

    interface View extends BSBaseView {

        /**
         * 显示批次列表
         */
        void showBatchList(ArrayList<QueryBatchInfoResponse.QueryBatchInfo> groups);

        /**
         * 显示错误信息
         */
        void showError(String message);

    }

}
