/*
 * Shows goods from the "products" extra and has PosSelectGoodsPresenter process them by index.
 * onCreate passes the rows, posid, uid and the isZenPin and isNewAddCart flags to setGoods.
 * openPage starts another screen, and when that screen returns, onActivityResult chooses the next
 * index to process. The submit button calls confirm, and an InitShopCarEvent with source "1"
 * closes the screen.
 */
package com.quarinex.pos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.adapter.PosSelectGoodsAdapter;
import com.quarinex.pos.event.InitShopCarEvent;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosSelectGoodsContract;
import com.quarinex.pos.presenter.PosSelectGoodsPresenter;
import com.quarinex.router.Router;

import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import router.RoutePath;
import app.common3.TitleBarHelper;

@RoutePath(path = "goodsselect")
public class PosSelectGoodsActivity extends BaseRecyclerRefreshActivity<PosSelectGoodsContract.View, PosSelectGoodsPresenter, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean> implements PosSelectGoodsContract.View,PosSelectGoodsContract.Placeholder {

    public QueryGoodsResponse.ResultBean.ProductsBean products;

    @Override
    public PosSelectGoodsPresenter createPresenter() {
        return new PosSelectGoodsPresenter();
    }

    @Override
    public void openPage(String action, Bundle bundle) {
        // The hard-coded 1 is passed as the flag. onActivityResult never checks the request code,
        // so any returned result is handled by the result-code branches alone.
        Router.getInstance().build(action).with(bundle).navigation(this, 1);
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosSelectGoodsAdapter(mContext,this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_select_goods;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 (RESULT_CANCELED) moves to the presenter's current index plus one;
        // for example, index 2 leads to processing 3. RESULT_OK (-1) instead uses the "index" the
        // child screen returned, defaulting to 0. The two branches cannot both match.
        if(resultCode == 0){
            getPresenter().processGoodsAt(getPresenter().getIndex() + 1);
        }
        if (resultCode == RESULT_OK) {
            getPresenter().processGoodsAt(data.getIntExtra("index", 0));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick(3750)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            // Only the submit view is bound to this handler.
            getPresenter().confirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        StatusBarHelper.setStatusBarBackground(this, getTitleBarLayout(), R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "选择商品", null, true);
        Bundle bundle = getIntent().getExtras();
        // If the "products" extra is missing, setGoods is never called. Both boolean flags default
        // to false.
        QueryGoodsResponse.ResultBean.ProductsBean productsBean = (QueryGoodsResponse.ResultBean.ProductsBean) bundle.getSerializable("products");
        if (productsBean != null) {
            getPresenter().setGoods(productsBean.getRows(),bundle.getString("posid"),bundle.getString("uid"),bundle.getBoolean("isZenPin",false),bundle.getBoolean("isNewAddCart",false));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is paired with ServiceHub.release in onCreate.
        ServiceHub.delete(PosSelectGoodsActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        // referUrl is null when there is no intent or no "key_refer_url" extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosSelectGoodsActivity",
                "com.quarinex.pos.activity.PosSelectGoodsActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }

    public void onEventMainThread(InitShopCarEvent event) {
        // TextUtils.equals tolerates a null source, so only an event whose source is exactly "1"
        // closes this screen.
        if (TextUtils.equals("1", event.source)) {
            finishActivity();
        }
    }
}
