/*
 * A dialog that hosts BxhPromotionFragment in a white, code-built FrameLayout. The child fragment
 * reads the promotion data back through getBxhPromotion and reports the row picked through
 * selectItemCallBack, which forwards it to the dialog's callback and then dismisses.
 * setBxhPromotion and setCallBack must be called before the dialog shows; nothing here saves them,
 * so a dialog recreated by the framework starts with both null.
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

import com.quarinex.appcashier.fragment.BxhPromotionFragment;
import com.quarinex.appcashier.model.CashierRespModel.OrderPayModel.PayTypeModel.BxhPromotion;
import com.quarinex.appcashier.model.PromotionInfo;
import com.quarinex.common.dialog.BaseDialogFragment;

/**
 * Lists the instalment promotions of the order; the one picked goes back to the cashier, which
 * reloads with it.
 */
public class BxhPromotionDialog extends BaseDialogFragment implements BxhPromotionFragment.IBxhPromotionCallBack {

    /**
     * Read by the child fragment through getBxhPromotion; null if never set.
     */
    public BxhPromotion bxhPromotion;
    public IBxhPromotionDialogCallBack callBack;

    public void setBxhPromotion(BxhPromotion bxhPromotion) {
        this.bxhPromotion = bxhPromotion;
    }

    public void setCallBack(IBxhPromotionDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        // A generated id gives the child fragment transaction a container to target.
        content.setId(View.generateViewId());
        content.setBackgroundColor(Color.WHITE);
        return content;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BxhPromotionFragment fragment = new BxhPromotionFragment();
        fragment.setCallBack(this);
        // Commits even if state was already saved, so a late showing does not throw; the child is
        // added anew each time the view is created.
        getChildFragmentManager().beginTransaction().replace(view.getId(), fragment).commitAllowingStateLoss();
    }

    @Override
    public BxhPromotion getBxhPromotion() {
        return bxhPromotion;
    }

    @Override
    public void selectItemCallBack(PromotionInfo promotionInfo) {
        // With no callback the pick is dropped, but the dialog still closes.
        if (callBack != null) {
            callBack.refreshCashierFragment(promotionInfo);
        }
        // Dismisses without throwing if the host state is already saved.
        dismissAllowingStateLoss();
    }

    public interface IBxhPromotionDialogCallBack {
        void refreshCashierFragment(PromotionInfo promotionInfo);
    }
}
