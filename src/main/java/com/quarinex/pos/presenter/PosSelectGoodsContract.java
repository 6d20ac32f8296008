package com.quarinex.pos.presenter;

import android.os.Bundle;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshContact;
import com.quarinex.pos.model.QueryGoodsResponse;

import java.util.List;

public interface PosSelectGoodsContract {


    interface View extends BaseRecyclerRefreshContact.View {

        void openPage(String name, Bundle bundle);

    }

    /**
     * Paging presenter over goods rows. setGoods seeds the list together with session ids and the
     * gift and batch flags.
     */
    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> {

        void processGoodsAt(int index);

        void confirm();

        void setGoods(List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> goods, String posId, String uid, boolean zenPin, boolean batchMode);

        void search(String key);

        void reload();

        void clearSelection();


    }

    interface Placeholder {


    }

}
