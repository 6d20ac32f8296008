/*
 * Displays one Material passed in the intent, inside a view that the material itself provides,
 * with the material's name as the title. The confirm button posts a MaterialEvent through
 * ServiceHub, carrying the key_provide_id extra and the material, then closes the screen. A screen
 * handling MaterialEvent with that same id can act on the choice. Without a Material extra the
 * screen stays empty and confirm does nothing.
 */
package com.quarinex.material.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.material.R;
import com.quarinex.material.event.MaterialEvent;
import com.quarinex.material.model.Material;
import com.quarinex.material.view.MaterialView;
import com.quarinex.monitor.Monitor;

import app.network2.RetrofitClient;

import statusbar.StatusBarHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import endpoint.MaterialUrls;

import app.common3.TitleBarHelper;

import router.RoutePath;

import material.api.MaterialApi2;

import account.SessionManager;

import app.core2.ServiceHub;

@RoutePath(path = "resourse_shop_detail")
public class MaterialDetailActivity extends BSBaseActivity {

    @BindView(R.id.tbl_title)
    public TitleBarLayout mTitleBarLayout;

    @BindView(R.id.fl_container)
    public FrameLayout mContainerView;
    public Material material;


    @Override
    public int getLayoutId() {
        return R.layout.material_detail_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithFlag(mTitleBarLayout, this, getString(R.string.page_material_detail), true);
        StatusBarHelper.setStatusBarBackground(this, mTitleBarLayout, R.drawable.bzui_titlebar_background, true);
        initData();
    }

    // sends the product id and platform number to the material service; results are ignored
    private void loadMaterialInfo() {
        MaterialApi2 api2 = RetrofitClient.create2(MaterialApi2.class);

        Observable<BaseDataEntity3> oob = api2.bindProductPlatform(MaterialUrls.UPDATE_BROWSE_COUNT, material.product_id, SessionManager.getInstance().getPlatformNum());

        oob.compose(this.bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<BaseDataEntity3>() {
                    @Override
                    public void accept(BaseDataEntity3 baseDataEntity3) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * This screen has no presenter.
     */
    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    /**
     * Defaults to 0 when key_provide_id is absent. start() never sets that extra, so events from
     * screens opened through start() carry 0.
     */
    public int provideId;

    /**
     * Puts only the material in the intent; no key_provide_id or key_refer_url is added.
     */
    public static void start(Context context, Material material) {
        Intent intent = new Intent(context, MaterialDetailActivity.class);
        intent.putExtra("KEY_MATERIAL", material);
        context.startActivity(intent);
    }

    private void initData() {
        Parcelable parcel = getIntent().getParcelableExtra("KEY_MATERIAL");
        provideId = getIntent().getIntExtra("key_provide_id", 0);
        // The instanceof test also rejects a null parcel. In that case material stays null and the
        // title keeps the value set in onCreate.
        if (parcel != null && parcel instanceof Material) {
            material = (Material) parcel;
            // Falls back to the page title when the material's name is null or empty.
            mTitleBarLayout.setTitle(TextUtils.isEmpty(material.name) ? getString(R.string.page_material_detail) : material.name);
            MaterialView materialView = material.getMaterialView(this);
            materialView.setMaterial(material);
            mContainerView.addView(materialView);
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(View view) {
        // Does nothing when no material was loaded, so the screen stays open.
        if (material != null) {
            ServiceHub.register(new MaterialEvent(provideId, material));
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = (getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null);
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialDetailActivity", "com.quarinex.material.activity.MaterialDetailActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, referUrl);
    }
}
