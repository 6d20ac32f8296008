/*
 * Previews one material full screen, taken from a parcelled Material in the intent or fetched by
 * id through MaterialPreviewPresenter. It shows an empty state when neither exists or when loading
 * fails. Once a material is known, showMaterialView reports it to the server and adds the
 * material's own view to the container; product views get a QR code and poster views are sized
 * from the screen width. Sharing is a two-step handoff through events: a
 * MaterialChooseProductEvent for this page stores the material and share mode and opens the
 * product list, and the next MaterialShareProductEvent supplies the product and triggers the
 * share.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import account.SessionManager;

import butterknife.BindView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.basic.view.empty.StateLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.R2;
import com.quarinex.material.event.MaterialActionEvent;
import com.quarinex.material.event.MaterialChooseProductEvent;
import com.quarinex.material.event.MaterialShareProductEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.model.MaterialGoodsModel;
import com.quarinex.material.presenter.MaterialPreviewContract;
import com.quarinex.material.presenter.MaterialPreviewPresenter;
import com.quarinex.material.view.MaterialPosterView;
import com.quarinex.material.view.MaterialProductView;
import com.quarinex.material.view.MaterialView;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.common2.DisplayUtil;

import app.core2.ServiceHub;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import material.api.MaterialApi2;

import app.network2.RetrofitClient;

import router.RoutePath;

import cache.MaterialShareHelper;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import util.MaterialUtils;

import app.urls2.ApiUrls;

@RoutePath(path = "product_material_preview")
public class MaterialProductPreviewActivity extends BSBaseActivity implements MaterialPreviewContract.View {

    @BindView(R2.id.tbl_title)
    public TitleBarLayout mTitleBarLayout;
    @BindView(R2.id.fl_container)
    public FrameLayout mContainerView;
    @BindView(R2.id.st_state_layout)
    public StateLayout mStateLayout;
    @BindView(R2.id.srl_layout)
    public SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Set only when the material's view is a MaterialProductView; it stays null for posters, so
     * the product-share step does nothing for them.
     */
    public MaterialProductView productView;

    public Material material;
    /**
     * Material waiting for a product choice; set by a MaterialChooseProductEvent and cleared once
     * a product arrives or another page's choose event comes in.
     */
    public Material pendingMaterial;
    /**
     * Share mode carried from the choose event to the later share call.
     */
    public MaterialShareHelper.ShareMode shareMode;
    public String materialId;

    /**
     * Either extra may be left out; a null material or an empty id is not added, and initData then
     * decides what to show.
     */
    public static void start(Context context, Material material, String materialId) {
        Intent intent = new Intent(context, MaterialProductPreviewActivity.class);
        if (material != null) {
            intent.putExtra("KEY_MATERIAL", material);
        }
        if (!TextUtils.isEmpty(materialId)) {
            intent.putExtra("key_material_id", materialId);
        }
        context.startActivity(intent);
    }

    @Override
    public ExBasePresenter createPresenter() {
        return new MaterialPreviewPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.material_preview_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        MaterialUtils.setStatusBarTran(this);
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        setupTitleBar();
        disableRefresh();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductPreviewActivity",
                "com.quarinex.material.activity.MaterialProductPreviewActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }

    private void disableRefresh() {
        // Preview content is static, so both pull gestures are turned off.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        Intent intent = getIntent();
        Parcelable m = intent.getParcelableExtra("KEY_MATERIAL");
        // A parcelled material takes priority; the id is used only when no Material was passed.
        materialId = intent.getStringExtra("key_material_id");
        // instanceof is false for null, so a missing or differently typed parcelable falls through
        // to the id.
        if (m != null && m instanceof Material) {
            material = (Material) m;
            showMaterialView();
        } else {
            if (!TextUtils.isEmpty(materialId)) {
                requestMaterial(true);
            } else {
                showEmptyState();
            }
        }
    }

    private void showMaterialView() {
        // The server report happens each time a material is shown, before its view is built.
        bindPlatform();
        MaterialView view = material.getMaterialView(this);
        if (view instanceof MaterialProductView) {
            productView = (MaterialProductView) view;
            productView.setShowQrCode(true);
            // Gives the view the same provideId() value that the event handlers below compare with
            // getEventid, so only events from this page are acted on.
            productView.setPageType( provideId());
        } else if (view instanceof MaterialPosterView) {
            MaterialPosterView posterView = (MaterialPosterView) view;
            // Width wraps the content and height equals the screen width; on a 1080-pixel-wide
            // screen the poster is 1080 pixels tall, centred horizontally.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.getScreenWidth(this));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            posterView.setLayoutParams(params);
        }

        view.setMaterial(material);
        // Adds to the container without removing earlier children.
        mContainerView.addView(view);
    }

    private void bindPlatform() {
        if (material == null) {
            return;
        }

        // Fire-and-forget: sends the material's product_id and the session's platform number to
        // ApiUrls.updateBrowseCount on an IO thread. The result and any error are ignored, and
        // bindToLifecycle ends the call along with the activity lifecycle.
        RetrofitClient.create2(MaterialApi2.class).bindProductPlatform(ApiUrls.updateBrowseCount, material.product_id, SessionManager.getInstance().getPlatformNum())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showEmptyState() {
        mStateLayout.showEmpty();
    }


    private void setupTitleBar() {
        TitleBarHelper.setTitleBarWithFlag(mTitleBarLayout, this, "预览素材", true);

        StatusBarHelper.setStatusBarBackground(this, mTitleBarLayout, R.drawable.bzui_titlebar_background, false);
    }

    /**
     * mPresenter is cast because this class extends the base activity without type arguments;
     * showProgress is passed straight to the presenter.
     */
    private void requestMaterial(boolean showProgress) {
        ((MaterialPreviewPresenter) mPresenter).loadMaterial(materialId, showProgress);
    }

    /**
     * Called by the presenter with a loaded material; builds the view the same way as for a
     * parcelled one.
     */
    @Override
    public void showMaterial(Material m) {
        material = m;
        showMaterialView();
    }

    /**
     * Any load failure ends in the same empty state as a missing material.
     */
    @Override
    public void showError() {
        showEmptyState();
    }

    public void onEventMainThread(MaterialChooseProductEvent event) {
        // An event from another page also discards any material pending here.
        if (event.getEventid() != provideId()) {
            pendingMaterial = null;
            return;

        }

        Material m = event.material;
        if (m == null) {
            pendingMaterial = null;
            return;
        }

        pendingMaterial = m;
        shareMode = event.shareType;
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_choose_product", true);
        // Opens the product list in choose mode; the following MaterialShareProductEvent completes
        // the share.
        Router.getInstance().build("product_store_list").with(bundle).navigation(this);
    }

    /**
     * This event is not filtered by page id; it acts only while a material is pending.
     */
    public void onEventMainThread(MaterialShareProductEvent event) {
        MaterialGoodsModel product = event.productInfoModel;
        if (product == null) {
            return;
        }

        if (pendingMaterial == null) {
            return;
        }

        // Poster previews have no productView, so nothing is shared, but the pending material is
        // still cleared.
        if (productView != null) {
            productView.setData(product);
            productView.shareWithNetCheck(shareMode);
        }
        pendingMaterial = null;
    }

    public void onEventMainThread(MaterialActionEvent event) {
        // Null events and events for other pages are ignored, as are actions other than the two
        // checked below.
        if (event == null || event.getEventid() != provideId()) {
            return;
        }

        int action = event.action;

        if (action == MaterialActionEvent.ACTION_MORE_SHARE) {
            handleActionThree();
        } else if (action == MaterialActionEvent.ACTION_SINGLE_SHARE) {
            handleActionFour();
        }
    }

    public void handleActionThree() {

    }

    public void handleActionFour() {

    }
}
