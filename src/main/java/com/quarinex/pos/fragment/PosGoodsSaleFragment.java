/*
 * Shows the goods-sale screen. It adds a white text button that opens the preset-goods screen for
 * the current member. When the presenter reports that the member's shopping cart already holds
 * items, it asks whether to import them.
 */
package com.quarinex.pos.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quarinex.common.dialog.BaseConfirmDialog;
import com.quarinex.pos.model.QueryShopCarResponse;
import com.quarinex.pos.presenter.PosGoodsListContract;
import com.quarinex.pos.presenter.PosGoodsSaleListPresenter;
import com.quarinex.router.Router;

import java.util.List;

import app.dialog.listener.DialogActionListener;

public class PosGoodsSaleFragment extends BasePosSaleFragment<PosGoodsListContract.View, PosGoodsSaleListPresenter, QueryShopCarResponse.SkuListBean> {
    /**
     * Container that initExtraViews appends the preset button to; it must be bound before
     * initExtraViews runs, because addView is called on it directly.
     */
    @BindView(3288)
    public LinearLayout ll_add_click;

    @Override
    public void initExtraViews() {
        // The button is built in code, and its size is in scaled pixels so it follows the user's
        // font scale.
        TextView textView = new TextView(mContext);
        textView.setText("预置");
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each tap builds a fresh bundle: the member card number as posId, the member uid, source
        // 1, isReturnGoods false, and the scan-search flag as isZenPin. The fields are read at tap
        // time, not when the button is built.
        textView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("posId", memberCardNo);
            bundle.putString("uId", memberUid);
            bundle.putInt("source", 1);
            bundle.putBoolean("isReturnGoods", false);
            bundle.putBoolean("isZenPin", isScanSearch);
            Router.getInstance().build("pospresetgoods").with(bundle).navigation(mContext);
        });
        ll_add_click.addView(textView);
    }

    @Override
    public PosGoodsSaleListPresenter createPresenter() {
        return new PosGoodsSaleListPresenter();
    }

    @Override
    public void showSkuList(List<QueryShopCarResponse.SkuListBean> skuList, String source) {
        // Confirm imports the given list with its source, and cancel tells the presenter to drop
        // the import. The false argument is passed where the method name puts the cancelable flag.
        BaseConfirmDialog.ofTitleMessageCancelableWithListener("提示", "当前会员购物车有商品，是否需要调入", false, new DialogActionListener() {
            @Override
            public void onConfirm() {
                getPresenter().showProducts(skuList, source);
            }

            @Override
            public void onCancel() {
                getPresenter().loadEmptyList();
            }
        }).show(getFragmentManager(),null);
    }
}
