/*
 * Lets the user pick one sku of a multi-spec product and confirm it. onCreate reads the product
 * from the intent and fills the header with its title, code and barcode. It then passes the
 * product and the other extras to the presenter's bindProduct. The view callback showSpuSkus fills
 * the SkuGroupLayout or marks the product off shelf. A sku change listener stores the choice in
 * selectedSku and refreshes the code and barcode lines. The ensure button sends selectedSku to
 * confirmSku, or closes the page when the product is off shelf.
 */
package com.quarinex.pos.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.monitor.Monitor;
import com.quarinex.pos.R;
import com.quarinex.pos.R2;
import com.quarinex.pos.model.QueryGoodsResponse;
import com.quarinex.pos.model.SpuDetailBean;
import com.quarinex.pos.presenter.PosProductVariousSpecificationContract;
import com.quarinex.pos.presenter.PosProductVariousSpecificationPresenter;
import com.quarinex.pos.view.SkuGroupLayout;

import statusbar.StatusBarHelper;

import java.util.List;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "posproductvariousspecification")
public class PosProductVariousSpecificationActivity extends BSBaseActivity<PosProductVariousSpecificationContract.View, PosProductVariousSpecificationPresenter> implements PosProductVariousSpecificationContract.View, PosProductVariousSpecificationContract.Presenter {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout tbl_title;
    @BindView(R2.id.iv_icon)
    public ImageView iv_icon;
    @BindView(R2.id.tv_title)
    public TextView tv_title;
    @BindView(R2.id.tv_bm)
    public TextView tv_bm;
    @BindView(R2.id.tv_tm)
    public TextView tv_tm;
    @BindView(R2.id.ly_sku)
    public SkuGroupLayout ly_sku;

    public QueryGoodsResponse.ResultBean.ProductsBean.RowsBean product;
    // Set when the product has no sku left; the confirm button then just closes the page
    public boolean offShelf = false;
    /**
     * Last value reported by SkuGroupLayout; it is null until the user picks something and may be
     * empty.
     */
    public String selectedSku;

    @Override
    public PosProductVariousSpecificationPresenter createPresenter() {
        return new PosProductVariousSpecificationPresenter();
    }

    @Override
    public void showSpuSkus(List<SpuDetailBean.SpuSkulistBean> data) {
        // Null and empty lists are treated the same way: both set offShelf, so the ensure button
        // then closes the page instead of confirming.
        if (data != null && data.size() > 0) {
            ly_sku.setSkuList(data);
            // Reset explicitly so that a later non-empty result turns confirmation back on after
            // an earlier empty one.
            offShelf = false;
        } else {
            showToast("改商品已下架");
            offShelf = true;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.pos_activity_product_various_specification;
    }


    @OnClick({R2.id.tv_ensure})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_ensure) {
            // selectedSku is passed to confirmSku exactly as it stands, including null when
            // nothing has been picked yet.
            if (!offShelf) {
                getPresenter().confirmSku(selectedSku);
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product must be present, because the header lines below call its getters directly.
        this.product = (QueryGoodsResponse.ResultBean.ProductsBean.RowsBean) getIntent().getSerializableExtra("products");

        StatusBarHelper.setStatusBarBackground(this, tbl_title, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBack(tbl_title, this, "商品规格选择");

        iv_icon.setImageResource(R.drawable.pos_icon_father);
        tv_title.setText(product.getSkuTitle());
        // The header starts with the product's own code and barcode; both are replaced by the
        // picked sku's values once a selection is made.
        tv_bm.setText("编码：" + product.getErpCode());
        tv_tm.setText("条码：" + product.getSkuBarCode());

        // Besides the extras the suit page reads, this page also forwards isGzZenPin; missing
        // extras default to 0 and false.
        getPresenter().bindProduct(product, getIntent().getStringExtra("posid"), getIntent().getStringExtra("uid")
                , getIntent().getIntExtra("index", 0), getIntent().getBooleanExtra("isZenPin", false),
                getIntent().getBooleanExtra("isGzZenPin", false), getIntent().getBooleanExtra("isTuiHuo", false));
        ly_sku.setSkuChangeListener(new SkuGroupLayout.SkuChangeListener() {
            @Override
            public void onSkuChanged(String selected) {
                selectedSku = selected;

                // A null or empty selection still updates selectedSku but leaves the previous
                // codes on screen.
                if (!TextUtils.isEmpty(selected)) {
                    SpuDetailBean.SpuSkulistBean spuSkulistBean = ly_sku.findSku(selected);
                    tv_bm.setText("编码：" + spuSkulistBean.getErpCode());
                    tv_tm.setText("条码：" + spuSkulistBean.getBarcode());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setLightMode(this);
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.pos.activity.PosProductVariousSpecificationActivity", "com.quarinex.pos.activity.PosProductVariousSpecificationActivity",
                "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, referUrl);
    }


}
