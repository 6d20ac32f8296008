/*
 * Shows a refreshable recycler list of sub-products for a suit product and passes the user's
 * choice to its presenter. onCreate reads the product, the posid and uid extras, an index and the
 * isZenPin and isTuiHuo flags from the launching intent, and gives them to the presenter's
 * addSpecificationToCart. The rows come from PosProductSuitVariousSpecificationAdapter, which
 * receives this activity as its callback. The submit button asks the presenter to confirm, and
 * onResume reports the screen to Monitor together with the refer url from the intent.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshActivity;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.adapter.PosProductSuitVariousSpecificationAdapter;
import com.quarinex.pos.model.PresetGoodsListModel;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductSuitVariousSpecificationPresenter;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "posproductsuitvariousspecification")
public class PosProductSuitVariousSpecificationActivity extends BaseRecyclerRefreshActivity<PosProductSuitVariousSpecificationContract.View, PosProductSuitVariousSpecificationPresenter, QueryGoodsResponse.ResultBean.ProductsBean.RowsBean.VecBindPoBean> implements PosProductSuitVariousSpecificationContract.View, PosProductSuitVariousSpecificationContract.Presenter {
    /**
     * Product read from the products extra in onCreate; it is null if the launching intent did not
     * carry one.
     */
    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;

    @Override
    public PosProductSuitVariousSpecificationPresenter createPresenter() {
        return new PosProductSuitVariousSpecificationPresenter();
    }

    @Override
    public RecyclerView.Adapter createRecyclerAdapter() {
        return new PosProductSuitVariousSpecificationAdapter(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_suit_various_specification;
    }

    @OnClick({R2.id.submit})
    public void onClick(View view) {
        // The id check keeps this handler limited to the submit button, even though it takes any
        // View.
        if (view.getId() == R.id.submit) {
            getPresenter().onConfirm();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarHelper.setStatusBarBackground(this,getTitleBarLayout(), R.drawable.bzui_titlebar_background,255,true);
            TitleBarHelper.setTitleBarNoColor(getTitleBarLayout(), this, "子商品选择", null, true);

        // Missing int extras default to index 0 and missing boolean extras to false, so a bare
        // intent still reaches the presenter, just with a null product.
        this.product = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");
        PresetGoodsListModel presetModel = (PresetGoodsListModel) getIntent().getSerializableExtra("presetModel");
        getPresenter().addSpecificationToCart(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid"), getIntent().getIntExtra("index", 0)
                , getIntent().getBooleanExtra("isZenPin",false),getIntent().getBooleanExtra("isTuiHuo",false));
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        // getIntent is null-checked, so a missing intent gives a null refer url instead of an
        // exception.
        String referUrl =  getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity", "com.quarinex.pos.activity.PosProductSuitVariousSpecificationActivity",
                "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

}
