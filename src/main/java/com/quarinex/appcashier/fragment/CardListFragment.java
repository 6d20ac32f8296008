/*
 * Shows a one-page list of card detail rows taken from a host-supplied callback. When the list
 * framework requests a page, the data source asks mCallBack for the card list and copies each
 * entry into a CardDetailModel row.
 */
package com.quarinex.appcashier.fragment;

import app.base.OrderProvider;
import app.base.PageDataSource;
import app.base.PageLoadCallback;

import android.os.Bundle;

import com.quarinex.appcashier.adapter.CardListAdapter;
import com.quarinex.appcashier.model.CardDetailModel;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.DetailModel;
import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.base.ItemListFragment;

import java.util.ArrayList;
import java.util.List;

public class CardListFragment extends ItemListFragment<OrderProvider> {

    /**
     * Must be set through setCallBack before the first page load, since getPageData calls it
     * without a null check.
     */
    public ICardListCallBack mCallBack;

    @Override
    public ItemAdapter<OrderProvider> createAdapter() {
        return new CardListAdapter(getActivity());
    }

    public interface ICardListCallBack {
        List<DetailModel> getCardList();
    }


    @Override
    public PageDataSource<OrderProvider> createService() {
        return new PageDataSource<OrderProvider>() {

            @Override
            public void getPageData(int page, int pageSize, final PageLoadCallback<OrderProvider> pageLoadCallback) {
                List<OrderProvider> pageModes = createModels(mCallBack.getCardList());
                // Every card arrives as a single page, whatever page and pageSize were requested;
                // an empty or null card list still reports success with no rows.
                pageLoadCallback.onSuccess(0, 0, pageModes);
            }
        };
    }

    private List<OrderProvider> createModels(List<DetailModel> detailModels) {
        List<OrderProvider> models = new ArrayList<>();
        if (detailModels == null || detailModels.size() < 1) {
            return models;
        }
        // Each row copies name, context, balance, amount and order amount, one row per detail
        // entry, in the same order.
        for (DetailModel m : detailModels) {
            CardDetailModel c = new CardDetailModel();
            c.setName(m.getName());
            c.setContext(m.getContext());
            c.setBalance(m.getBalance());
            c.setAmount(m.getAmount());
            c.setOrderAmount(m.getOrderAmount());
            models.add(c);
        }
        return models;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setCallBack(ICardListCallBack callback) {
        mCallBack = callback;
    }
}
