/*
 * Hosts a CardListFragment inside this dialog. The dialog's own view is only an empty white frame
 * with a generated id, and onViewCreated puts the fragment into that frame with a child
 * transaction. The fragment gets the cards back through ICardListCallBack.getCardList, which
 * returns whatever setCardList last stored.
 */
package com.quarinex.appcashier.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarinex.appcashier.fragment.CardListFragment;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.DetailModel;
import com.quarinex.common.dialog.BaseDialogFragment;

import java.util.List;

/**
 * Shows the prepaid cards that pay the order and what each of them pays.
 */
public class CardListDialog extends BaseDialogFragment implements CardListFragment.ICardListCallBack {

    /**
     * Null until setCardList runs; the dialog does not copy or check the list.
     */
    public List<DetailModel> cardList;

    public void setCardList(List<DetailModel> cardList) {
        this.cardList = cardList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // The generated id is the container that the replace call in onViewCreated targets.
        // Without an id the child fragment would have no frame to go into.
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CardListFragment fragment = new CardListFragment();
        fragment.setCallBack(this);
        // commitAllowingStateLoss lets the transaction run even after the host state has been
        // saved, without throwing.
        getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public List<DetailModel> getCardList() {
        return cardList;
    }
}
