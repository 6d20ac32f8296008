/*
 * Runs an editing screen for a pool's product list with three tabs. Selecting a tab passes its tag
 * ("31202", "31202-cover" or "31202-corner") to the presenter's switchModuleId. onCreate builds
 * the drag hint, sets up throttled clicks for adding products, closing the off-sale tip and
 * opening the sale-status screen, and then adds the tabs. onProductsSelected decides whether the
 * off-sale tip shows, using unsaleTipsClosed, the selected tab and the cached productList and
 * poolId, which refreshUnsaleTips and the tip's click handler reuse. Screens opened here use
 * request code 4, and a cancelled result asks the presenter to finish if needed.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.basic.app.ExApplication;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.core2.ServiceHub;
import app.product.ProductSelectionListener;
import decoration.DecorationLogicRegistry;
import decoration.model.ProductSelectionHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import span.CenteredImageSpan;

import com.jakewharton.rxbinding2.view.RxView;

import router.RoutePath;

/**
 * 商品池商品编辑 31202
 *
 */
@RoutePath(path = "decoration_product_pool_edit_31202")
public class DecorationProductPoolEdit31202Activity extends DecorationEditActivity implements ProductSelectionListener {

    /**
     * The companion binding class looks each of these views up by resource id and throws if one is
     * missing from the layout.
     */
    @BindView(4677)
    public TextView tvProductPoolEditTips;
    @BindView(4204)
    public View rlProductPoolEditTips;
    @BindView(4205)
    public View rlProductPoolEditUnsaleTips;//下架商品提示
    @BindView(4195)
    public View rlCloseProductUnsaleItem;//关闭下架商品提示item
    @BindView(4192)
    public View rlAddProducItem;//新增商品item
    @BindView(4435)
    public TabLayout tabLayout;

    /**
     * Kept so onDestroy can unregister the observer that setAdapter registers; it is null until
     * setAdapter runs.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Only the close button sets this, and nothing in this class resets it, so once closed the
     * off-sale tip stays hidden, even after returning to tab 0.
     */
    public boolean unsaleTipsClosed = false;
    /**
     * Holds the last list and pool id passed to onProductsSelected; refreshUnsaleTips replays
     * them, and the tip's click handler sends poolId, which is null before the first call.
     */
    public List<ProductInfo> productList;//商品池中商品列表
    public String poolId;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_pool_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);
        // The text has three spaces after 点击. The span from 13 to 14 covers only index 13, the
        // middle space, so the pin icon has a space on each side.
        SpannableString spannableString = new SpannableString("长按商品可上下拖动，点击   可置顶");
        Drawable drawable = ContextCompat.getDrawable(ExApplication.getInstance(), R.drawable.decoration_icon_product_pool_stick_tips);
        // The drawable is given its intrinsic size as bounds before the span draws it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(imageSpan, 13, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvProductPoolEditTips.setText(spannableString);
        // throttleFirst passes the first click and drops any others for 1500 ms, so taps at 0 ms
        // and 800 ms open one screen; its result comes back with request code 4.
        RxView.clicks(rlAddProducItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Router.getInstance().build("decoration_add_product2").navigation(this, 4);
        });
        RxView.clicks(rlCloseProductUnsaleItem).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    // Closing only hides the tip; the flag makes later onProductsSelected calls
                    // and tab changes keep it hidden.
                    unsaleTipsClosed=true;
                    rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
                });
        RxView.clicks(rlProductPoolEditUnsaleTips).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Bundle bundle=new Bundle();
                    bundle.putString("poolId", poolId);
                    bundle.putString("storeIds", DecorationLogicRegistry.getCurrentStoreId());
                    Router.getInstance().build("decoration_toggle_sale_stat").with(bundle).navigation(this, 4);
                });


        setupTabs();
    }
    private void setupTabs() {
        // A zero height hides the built-in indicator; each tab's custom view has its own
        // indicator, which the listener toggles.
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(createTabView(0, "商品列表"));
        tab.setTag("31202");
        // Adding the first tab to an empty TabLayout selects it before the listener is attached,
        // so createTabView gives position 0 the selected look itself.
        tabLayout.addTab(tab, 0);
        TabLayout.Tab mCoverTab = tabLayout.newTab();
        mCoverTab.setTag("31202-cover");
        mCoverTab.setCustomView(createTabView(1, "标题"));
        tabLayout.addTab(mCoverTab, 1);
        TabLayout.Tab cornerTab = tabLayout.newTab();
        cornerTab.setTag("31202-corner");
        cornerTab.setCustomView(createTabView(2, "角标"));
        tabLayout.addTab(cornerTab, 2);

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.name)).setTextColor(Color.parseColor("#FFFB335D"));
                // Selected look: pink name and visible indicator. onTabUnselected restores grey
                // and uses INVISIBLE, which keeps the indicator's space.
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.VISIBLE);
                handleTabSelected(tab);
            }

            // Only the product-list tab (tag "31202") shows the drag hint and may show the
            // off-sale tip; the title and corner tabs hide both. Any non-empty tag is then sent as
            // the module id, so selecting 角标 switches to "31202-corner".
            private void handleTabSelected(TabLayout.Tab tab) {
                if (tab == null) return;
                Object tag = tab.getTag();
                if (tag == null) return;
                String title=tag.toString();
                if (!"31202".equals(title)) {
                    rlProductPoolEditTips.setVisibility(View.GONE);
                    rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
                } else {
                    rlProductPoolEditTips.setVisibility(View.VISIBLE);
                    refreshUnsaleTips();
                }
                if (!TextUtils.isEmpty(title)) {
                    ((DecorationEditPresenter) mPresenter).switchModuleId(tag.toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView().findViewById(R.id.name)).setTextColor(Color.parseColor("#FF444444"));
                tab.getCustomView().findViewById(R.id.indicator).setVisibility(View.INVISIBLE);
            }

            // Reselecting a tab does nothing, so the presenter is not switched again.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Re-runs the visibility checks with the cached list and pool id when the product-list tab is
     * selected again.
     */
    private void refreshUnsaleTips() {
        if (unsaleTipsClosed){
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
        }else {
            onProductsSelected(productList,poolId);
        }
    }

    /**
     * Caches its arguments before any early return. If a tab other than 0 is selected, it leaves
     * the tip alone, since handleTabSelected already hid it; no selection gives -1, which also
     * returns. A null or empty list hides the tip, and any non-empty list shows it.
     */
    @Override
    public void onProductsSelected(List<ProductInfo> list, String poolId) {
        this.productList=list;
        this.poolId=poolId;
        if (unsaleTipsClosed){
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            return;
        }
        if (list == null || list.isEmpty()) {
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        rlProductPoolEditUnsaleTips.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates with a null parent; only position 0 starts in the selected pink style with its
     * indicator shown.
     */
    public View createTabView(int position, String content) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_layout_31001_tab_item, null);
        TextView textView = view.findViewById(R.id.name);
        View indicator = view.findViewById(R.id.indicator);
        textView.setText(content);
        if (position == 0) {
            textView.setTextColor(Color.parseColor("#FFFB335D"));
            indicator.setVisibility(View.VISIBLE);
        }
        return view;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both routes opened here use request code 4, so cancelling either the add-product screen
        // or the sale-status screen reaches finishActivityIfNeed.
        if (requestCode == 4 && resultCode == Activity.RESULT_CANCELED) {
            mPresenter.finishActivityIfNeed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        // The observer is null if setAdapter never ran, and the adapter may be null too, so both
        // are checked.
        if (getAdapter() != null&&adapterDataObserver!=null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Forwards a selection event's list to the presenter; the cast requires mPresenter to be a
     * DecorationEditPresenter.
     */
    @Override
    public void onEventMainThread(ProductSelectionHolder holder) {
        ((DecorationEditPresenter) mPresenter).addProducts(holder.getList());
    }

    @Override
    public void setAdapter(List<Object> list) {
        super.setAdapter(list);
        // Only onChanged is overridden, so item-range notifications leave the hint unchanged. With
        // zero items the hint is hidden but the state layout is not touched.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tvProductPoolEditTips.setVisibility(getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
                if (getAdapter().getItemCount() > 0) {
                    stStateLayout.showContent();
                }
            }
        };
        getAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports onResume entry to Monitor with this class name and the key_refer_url extra, or
        // null when there is no intent.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity", "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202Activity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, ((getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url")));
    }
}
