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
     * Paging presenter over goods rows. showGoods seeds the list together with session ids and the
     * stock-check and shard flags.
     */
    interface Presenter extends BaseRecyclerRefreshContact.PagingContract<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> {

        void removeAt(int index);

        void confirm();

        void showGoods(List<QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> dataList, String posId, String uid, boolean isGoodsStockCheck, boolean isShard);

        void search(String key);

        void reload();

        void clearSelection();


    }

    interface Placeholder {


    }

}
