/*
 * Runs the same product-pool editing screen as a single view with its tab bar hidden. onCreate
 * builds the drag hint, sets up throttled clicks for adding products, closing the off-sale tip and
 * opening the sale-status screen, and hides tabLayout. The add-product route also gets a "from"
 * extra naming this screen's route. Product lists reach the presenter's addProducts from both
 * ProductSelectionHolder and ProductListHolder events. A cancelled request 4 asks the presenter to
 * finish if needed.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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
import decoration.model.ProductListHolder;
import decoration.model.ProductSelectionHolder;

import java.util.List;
import java.util.concurrent.TimeUnit;

import span.CenteredImageSpan;

import com.jakewharton.rxbinding2.view.RxView;

import router.RoutePath;

/**
 * 商品池商品编辑 31202 的content页
 *
 */
@RoutePath(path = "decoration_product_pool_edit_31202_content")
public class DecorationProductPoolEdit31202ContentActivity extends DecorationEditActivity implements ProductSelectionListener {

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
     * Holds the observer from setAdapter so onDestroy can unregister it.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * Only the close button sets this, and nothing in this class resets it.
     */
    public boolean unsaleTipsClosed = false;
    public List<ProductInfo> productList;//商品池中商品列表
    public String poolId;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_pool_edit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceHub.release(this);
        // The span from 13 to 14 covers the middle of the three spaces after 点击, so the icon has a
        // space on each side.
        SpannableString spannableString = new SpannableString("长按商品可上下拖动，点击   可置顶");
        Drawable drawable = ContextCompat.getDrawable(ExApplication.getInstance(), R.drawable.decoration_icon_product_pool_stick_tips);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable);
        spannableString.setSpan(imageSpan, 13, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvProductPoolEditTips.setText(spannableString);
        RxView.clicks(rlAddProducItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // The "from" extra tells the add-product screen which route opened it; the result
            // comes back with request code 4.
            Router.getInstance().build("decoration_add_product2")
                    .withString("from", "decoration_product_pool_edit_31202_content")
                    .navigation(this, 4);
        });
        RxView.clicks(rlCloseProductUnsaleItem).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    unsaleTipsClosed=true;
                    rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
                });
        // Clicks within 1500 ms of the first are dropped. The screen gets the cached poolId, which
        // is null until onProductsSelected runs, and the current store id.
        RxView.clicks(rlProductPoolEditUnsaleTips).throttleFirst(1500, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    Bundle bundle=new Bundle();
                    bundle.putString("poolId", poolId);
                    bundle.putString("storeIds", DecorationLogicRegistry.getCurrentStoreId());
                    Router.getInstance().build("decoration_toggle_sale_stat").with(bundle).navigation(this, 4);
                });
        // onCreate adds no tabs here and hides the bar, so no tab selection switches modules on
        // this screen.
        tabLayout.setVisibility(View.GONE);
    }
    /**
     * Adds one product-list tab tagged "31001" and attaches no selection listener, so selecting it
     * switches no module.
     */
    private void setupTabs() {
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(createTabView(0, "商品列表"));
        tab.setTag("31001");
        tabLayout.addTab(tab, 0);
    }

    /**
     * Replays the cached list and pool id through onProductsSelected unless the tip was closed.
     */
    private void refreshUnsaleTips() {
        if (unsaleTipsClosed){
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
        }else {
            onProductsSelected(productList,poolId);
        }
    }

    /**
     * Stores list and poolId before any early return. The tip shows only when not closed, no tab
     * other than tab 0 is selected and the list has items; null or empty hides it.
     */
    @Override
    public void onProductsSelected(List<ProductInfo> list, String poolId) {
        this.productList=list;
        this.poolId=poolId;
        if (unsaleTipsClosed){
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        // With no tab selected, getSelectedTabPosition returns -1, which passes this check, so the
        // hidden tab bar does not block the tip; only a selected tab past 0 returns early.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() > 0) {
            return;
        }
        if (list == null || list.isEmpty()) {
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        rlProductPoolEditUnsaleTips.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates without a parent; position 0 starts in the selected pink style with its indicator
     * shown.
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
        // Both routes opened here use request code 4, so cancelling either one reaches
        // finishActivityIfNeed.
        if (requestCode == 4 && resultCode == Activity.RESULT_CANCELED) {
            mPresenter.finishActivityIfNeed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        // Both may be null when setAdapter has not run.
        if (getAdapter() != null&&adapterDataObserver!=null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Passes the selection event's list to the presenter; the cast requires mPresenter to be a
     * DecorationEditPresenter.
     */
    @Override
    public void onEventMainThread(ProductSelectionHolder holder) {
        ((DecorationEditPresenter) mPresenter).addProducts(holder.getList());
    }

    @Override
    public void setAdapter(List<Object> list) {
        super.setAdapter(list);
        // Only onChanged is handled: with items it shows the hint and the content state; with none
        // it only hides the hint.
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
    /**
     * Forwards the list from a ProductListHolder event in the same way as selection events.
     */
    public void onEventMainThread(ProductListHolder event) {
        ((DecorationEditPresenter) mPresenter).addProducts(event.getList());
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports onResume entry to Monitor with this class name and the key_refer_url extra, or
        // null when there is no intent.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity", "com.quarinex.decoration.editer.activity.DecorationProductPoolEdit31202ContentActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, ((getIntent() == null) ? null : getIntent().getStringExtra("key_refer_url")));
    }
}
