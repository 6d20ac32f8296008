/*
 * Shows one product's shareable materials as a paged list under a header describing the product,
 * and lets the user open the editor to add a new one. onCreate builds a MaterialGoodsModel from
 * the launching intent and hands it to the presenter. It then wires the BBSRecyclerView so that
 * every page request calls mPresenter.loadData, and the presenter answers through showMaterials,
 * showError, showTotal and showEditable. The MaterialEventListener callbacks and onResume only
 * report events to Monitor, each tagged with the refer URL from the intent. A MaterialEditEvent
 * refreshes the list, and ServiceHub.release in onCreate is paired with ServiceHub.delete in
 * onDestroy.
 */
package com.quarinex.material.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.bbsview.BBSRecyclerView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.adapter.MaterialProductDetailAdapter;
import com.quarinex.material.event.MaterialEditEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.presenter.MaterialProductDetialContract;
import com.quarinex.material.presenter.MaterialProductDetialPresenter;
import com.quarinex.material.view.MaterialGoodsView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.common2.PermissionHelper2;

import app.core2.ServiceHub;

import java.util.ArrayList;

import material.upload.MaterialEventListener;

import bbs.list.ListLoadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import router.RoutePath;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

@RoutePath(path = "product_material_list")
public class MaterialProductDetailActivity extends BSBaseActivity<MaterialProductDetialContract.View, MaterialProductDetialPresenter> implements MaterialProductDetialContract.View, MaterialEventListener {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout titleBarLayout;
    @BindView(R2.id.bbs_recycler_view)
    public BBSRecyclerView bbsRecyclerView;
    @BindView(R2.id.material_product_view)
    public MaterialGoodsView materialProductView;
    @BindView(R2.id.tv_material_count)
    public TextView tvMaterialCount;
    @BindView(R2.id.app_bar_layout)
    public AppBarLayout appBarLayout;
    @BindView(R2.id.tv_add_material)
    public TextView tvAddMaterial;

    /**
     * Product shown in the header and passed to the presenter, the adapter and the editor; it is
     * null only when the activity was started without an intent.
     */
    public MaterialGoodsModel goodsModel;
    /**
     * Created in onCreate only after goodsModel is known, so it stays null if onCreate returns
     * early.
     */
    public MaterialProductDetailAdapter adapter;
    /**
     * JSON fragment holding the SKU id, sent with the onResume report; e.g. skuId "A1" gives
     * {"skuid":"A1"}, and a null skuId becomes the text null inside the quotes.
     */
    public String skuJson;
    /**
     * Set only when the intent carries no "listbean" parcelable; otherwise it stays null when
     * handed to the adapter.
     */
    public String entityId;

    @Override
    public MaterialProductDetialPresenter createPresenter() {
        return new MaterialProductDetialPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_product_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate runs, so goodsModel is already filled during
        // the base class setup.
        Intent intent = getIntent();
        if (intent != null) {
            goodsModel = intent.getParcelableExtra("listbean");
            // Without a parcelled model, the product is rebuilt from separate string extras; any
            // missing extra leaves that property null.
            if (goodsModel == null) {
                goodsModel = new MaterialGoodsModel();
                goodsModel.setSkuName(intent.getStringExtra("skuName"));
                goodsModel.setSkuId(intent.getStringExtra("skuId"));
                goodsModel.setPromotionPrice(intent.getStringExtra("skuPrice"));
                goodsModel.setCover(intent.getStringExtra("skuPicUrl"));
                entityId = intent.getStringExtra("entity_id");
            }
        }
        super.onCreate(savedInstanceState);
        // goodsModel can be null here only when getIntent() returned null, and in that case the
        // list is never configured.
        if (goodsModel == null) {
            return;
        }

        skuJson = "{\"skuid\":\"" + goodsModel.getSkuId() + "\"}";
        mPresenter.setProductInfoModel(goodsModel);
        // Paired with ServiceHub.delete in onDestroy.
        ServiceHub.release(this);
        TitleBarHelper.setTitleBarWithActionFlag(titleBarLayout, this, "选择分享素材", null, true);
        StatusBarHelper.setStatusBarBackground(this, titleBarLayout, R.drawable.bzui_titlebar_background, false);
        adapter = new MaterialProductDetailAdapter(this, goodsModel, entityId, this);
        // Pages are numbered from 1 and hold 5 items; the first page loads on start, and an empty
        // result shows the empty tip. Both request callbacks make the same call, so the page
        // fetched depends only on what bbsRecyclerView reports as its current page. Results come
        // back through showMaterials or showError, which feed the ListLoadCallback set here.
        bbsRecyclerView.setLoadMoreAdapter(adapter)
                .setLayoutManager(new LinearLayoutManager(this))
                .setShowEmptyTip(true)
                .setAutoLoadFirstPage(true)
                .setInitPage(1)
                .setPageSize(5)
                .setExecuteListener(new ListLoadCallback(bbsRecyclerView))
                .setRequestListener(new BBSRecyclerView.BbsRequestListener() {
                    @Override
                    public void requestData(boolean reload) {
                        mPresenter.loadData(true, bbsRecyclerView.getPageSize(), bbsRecyclerView.getCurrentPage());
                    }

                    @Override
                    public void loadMore() {
                        mPresenter.loadData(true, bbsRecyclerView.getPageSize(), bbsRecyclerView.getCurrentPage());
                    }
                })
                .start();
    }

    @Override
    public void showError(String error) {
        // Reports the failure to the ListLoadCallback and then ends the load with onFinish;
        // showMaterials keeps the same result-then-finish order for success.
        bbsRecyclerView.getBbsExecuteListener().onError(error);
        bbsRecyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showMaterials(ArrayList<Material> list) {
        // The header stays hidden until the first successful page and is refilled from goodsModel
        // on every later page.
        appBarLayout.setVisibility(View.VISIBLE);
        materialProductView.setData(goodsModel);
        bbsRecyclerView.getBbsExecuteListener().onSuccess(list);
        bbsRecyclerView.getBbsExecuteListener().onFinish();
    }

    @Override
    public void showTotal(String total) {
        // A null or empty total shows 0, so total "12" puts (12) in the label and "" puts (0).
        tvMaterialCount.setText(String.format("分享素材(%s)", TextUtils.isEmpty(total) ? "0" : total));
    }

    @OnClick(R2.id.tv_add_material)
    public void onAddMaterialClick() {
        // Without a product the tracking call is skipped, but the editor still opens, with a null
        // "key_product".
        if (goodsModel != null) {
            trackAddMaterial(String.format(getString(R.string.track_value), "skuid", goodsModel.getSkuId()));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_product", goodsModel);
        Router.getInstance().build("product_material_edit").with(bundle).navigation(mContext);
    }

    /**
     * Reports an add-material click with event code 20174, passing the formatted content and the
     * refer URL.
     */
    public void trackAddMaterial(String content) {
        // Each report in this class reads the refer URL fresh from the launching intent; it is
        // null when there is no intent or no such extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackAddMaterial", false,
                new Object[]{content}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20174), "03", null,
                String.valueOf(content), null, referUrl);
    }

    /**
     * Reports a retry for the given skuid with event code 20175; String.valueOf sends a null skuid
     * as the text null.
     */
    @Override
    public void onRetry(String skuid) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackEditMaterial", false,
                new Object[]{skuid}, new Class[]{String.class}, void.class, 0, null, String.valueOf(20175), "03", null,
                String.valueOf(skuid), null, referUrl);
    }

    @Override
    public void showEditable(boolean show) {
        // GONE hides the add button without leaving space for it; the adapter flag is set only
        // once the adapter exists.
        tvAddMaterial.setVisibility(show ? View.VISIBLE : View.GONE);
        if (adapter != null) {
            adapter.showEditEntry = show;
        }
    }

    /**
     * Logs with code 20176, passing both ids; a null skuid is sent as the text null, as in the two
     * callbacks below.
     */
    @Override
    public void onSaveResult(@NotNull String material_id, @Nullable String skuid) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackSharePoster", false,
                new Object[]{material_id, skuid}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20176), "03", String.valueOf(material_id), String.valueOf(skuid), null, referUrl);
    }

    /**
     * Same report shape as onSaveResult, with code 20177.
     */
    @Override
    public void onShareFailed(@NotNull String material_id, @Nullable String skuid) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackShareMorePic", false,
                new Object[]{material_id, skuid}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20177), "03", String.valueOf(material_id), String.valueOf(skuid), null, referUrl);
    }

    /**
     * Same report shape as onSaveResult, with code 20178.
     */
    @Override
    public void onRequestResult(@NotNull String material_id, @Nullable String skuid) {
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorMethod(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "trackShareVideo", false,
                new Object[]{material_id, skuid}, new Class[]{String.class, String.class}, void.class, 0, null,
                String.valueOf(20178), "03", String.valueOf(material_id), String.valueOf(skuid), null, referUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends skuJson with the resume report; if onCreate returned before assigning it,
        // String.valueOf sends the text null.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductDetailActivity",
                "com.quarinex.material.activity.MaterialProductDetailActivity", "onResume", false, new Object[0], null,
                void.class, 0, String.valueOf(skuJson), null, "03", null, null, null, referUrl);
    }

    /**
     * Any MaterialEditEvent refreshes the list; none of the event's fields are read.
     */
    public void onEventMainThread(MaterialEditEvent event) {
        bbsRecyclerView.onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the ServiceHub.release from onCreate, after the base class teardown.
        ServiceHub.delete(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to the base class first, then to PermissionHelper2.
        PermissionHelper2.handleRequestResult(this, requestCode, permissions, grantResults);
    }
}
