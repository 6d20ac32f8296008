/*
 * Screen for editing a product pool, built on DecorationEditActivity, with three custom tabs whose
 * tags are handed to the presenter as module ids. Selecting a tab recolours its title and shows
 * its indicator. For the first tab it also shows the drag tips and re-checks the unsale banner
 * against the last products and pool id received through onProductsSelected. The banner shows only
 * while the first tab is selected, the product list is non-empty and the user has not closed it;
 * tapping it opens the toggle-sale screen with the stored pool id. Both outgoing navigations use
 * request code 4, and a cancelled result asks the presenter to finish if needed.
 */
package com.quarinex.decoration.editer.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.quarinex.decoration.R2;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationEditPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;

import app.product.ProductSelectionListener;
import app.core2.ServiceHub;
import decoration.model.ProductSelectionHolder;
import span.CenteredImageSpan;
import decoration.DecorationLogicRegistry;
import com.jakewharton.rxbinding2.view.RxView;
import router.RoutePath;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RoutePath(path = "decoration_product_pool_edit")
public class DecorationProductPoolEditActivity extends DecorationEditActivity implements ProductSelectionListener {

    @BindView(R2.id.tv_product_pool_edit_tips)
    public TextView tvProductPoolEditTips;
    @BindView(R2.id.rl_product_pool_edit_tips)
    public View rlProductPoolEditTips;
    @BindView(R2.id.rl_product_pool_edit_unsale_tips)
    public View rlProductPoolEditUnsaleTips;
    @BindView(R2.id.rl_close_product_unsale_item)
    public View rlCloseProductUnsaleItem;
    @BindView(R2.id.rl_add_product_item)
    public View rlAddProducItem;
    @BindView(R2.id.tab_layout)
    public TabLayout tabLayout;
    /**
     * Set when the close control is tapped; nothing in this class clears it, so the unsale banner
     * stays hidden for the rest of the activity's life.
     */
    public boolean unsaleClosed = false;
    /**
     * Last list and pool id passed to onProductsSelected, kept so refreshUnsaleTips can repeat the
     * same check when the first tab is selected again, and so a banner tap can send poolId.
     */
    public List<ProductInfo> products;
    public String poolId;

    private void initTabs() {
        // A zero indicator height hides the built-in indicator; each tab's custom view draws its
        // own indicator instead.
        tabLayout.setTabIndicatorFullWidth(true);
        tabLayout.setSelectedTabIndicatorHeight(0);

        TabLayout.Tab tab = tabLayout.newTab();
        View customView = createTabView(0, "商品列表");
        tab.setCustomView(customView);
        // Tags are read back in onTabChanged: only this first tag turns the tips and banner logic
        // on, and every tag is passed to switchModuleId.
        tab.setTag("31001");
        tabLayout.addTab(tab, 0);

        tab = tabLayout.newTab();
        tab.setTag("31001-cover");
        View customView2 = createTabView(1, "头图");
        tab.setCustomView(customView2);
        tabLayout.addTab(tab, 1);

        tab = tabLayout.newTab();
        tab.setTag("31001-corner");
        View customView3 = createTabView(2, "角标");
        tab.setCustomView(customView3);
        tabLayout.addTab(tab, 2);

        // Registered after the tabs are added, so TabLayout selects the first tab without calling
        // this listener; that is why createTabView highlights position 0 itself.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Custom views always come from createTabView, so the name and indicator ids are
                // present; onTabUnselected undoes this same recolouring.
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                tvName.setTextColor(Color.parseColor("#FFFB335D"));
                View viewIndicator = tab.getCustomView().findViewById(R.id.indicator);
                viewIndicator.setVisibility(View.VISIBLE);

                onTabChanged(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                tvName.setTextColor(Color.parseColor("#FF444444"));
                View viewIndicator = tab.getCustomView().findViewById(R.id.indicator);
                viewIndicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // The tab tag doubles as the module id handed to the presenter
            private void onTabChanged(TabLayout.Tab tab) {
                // A null tab or tag leaves the visible state and the module id unchanged.
                if (tab == null) {
                    return;
                }
                Object tagObj = tab.getTag();
                if (tagObj == null) {
                    return;
                }
                String tag = tagObj.toString();
                if ("31001".equals(tag)) {
                    rlProductPoolEditTips.setVisibility(View.VISIBLE);
                    // Re-applies the stored products instead of waiting for a new callback, so the
                    // banner reflects the pool as last reported.
                    refreshUnsaleTips();
                } else {
                    rlProductPoolEditTips.setVisibility(View.GONE);
                    rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
                }

                // An empty tag skips the presenter call; the three tags set above are non-empty
                // literals.
                if (!TextUtils.isEmpty(tag)) {
                    ((DecorationEditPresenter) mPresenter).switchModuleId(tagObj.toString());
                }
            }
        });
    }

    private void refreshUnsaleTips() {
        if (unsaleClosed) {
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        // Delegates to onProductsSelected with the stored values, which re-checks the closed flag
        // and the selected tab; if no callback has arrived yet, products is null and the banner is
        // hidden.
        onProductsSelected(products, poolId);
    }

    @Override
    public void onProductsSelected(List<ProductInfo> outProducts, String outPoolId) {
        // Values are stored before any early return, so a later switch back to the first tab can
        // still show the banner for them.
        this.products = outProducts;
        this.poolId = outPoolId;
        if (unsaleClosed) {
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
            return;
        }
        // With another tab selected the banner keeps the hidden state onTabChanged gave it; a null
        // tabLayout skips this check.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != 0) {
            return;
        }
        // Example: with the first tab selected and two products the banner shows; with an empty or
        // null list it is hidden.
        if (outProducts != null && !outProducts.isEmpty()) {
            rlProductPoolEditUnsaleTips.setVisibility(View.VISIBLE);
        } else {
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
        }
    }

    public View createTabView(int position, String title) {
        View customView = LayoutInflater.from(mContext).inflate(R.layout.decoration_layout_31001_tab_item, null);
        TextView tvName = customView.findViewById(R.id.name);
        View viewIndicator = customView.findViewById(R.id.indicator);
        tvName.setText(title);

        // Only position 0 starts highlighted, matching the tab TabLayout selects first; the
        // listener handles colours after that.
        if (position == 0) {
            tvName.setTextColor(Color.parseColor("#FFFB335D"));
            viewIndicator.setVisibility(View.VISIBLE);
        }
        return customView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_pool_edit;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 4 is the request code both click handlers in onCreate pass to navigation, so a cancel
        // from either the add-product or the toggle-sale screen reaches this branch.
        if (requestCode == 4 && resultCode == Activity.RESULT_CANCELED) {
            mPresenter.finishActivityIfNeed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with ServiceHub.delete(this) in onDestroy.
        ServiceHub.release(this);

        // The image span covers index 13 to 14, the middle of the three spaces after 点击, so the
        // icon sits between spaces inside the sentence.
        SpannableString tips = new SpannableString("长按商品可上下拖动，点击   可置顶");
        Drawable tag = ContextCompat.getDrawable(ExApplication.getInstance(), R.drawable.decoration_icon_product_pool_stick_tips);
        // An image span draws the drawable within its bounds, so they are set to the intrinsic
        // size before the span is created.
        tag.setBounds(0, 0, tag.getIntrinsicWidth(), tag.getIntrinsicHeight());
        tips.setSpan(new CenteredImageSpan(tag), 13, 14, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvProductPoolEditTips.setText(tips);

        // throttleFirst lets only the first click in each 1500 ms window through, so a double tap
        // opens the add-product screen once.
        RxView.clicks(rlAddProducItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Router.getInstance()
                    .build("decoration_add_product")
                    .navigation(this, 4);
        });
        // The flag makes later refreshUnsaleTips and onProductsSelected calls keep the banner
        // hidden, not just this one hide.
        RxView.clicks(rlCloseProductUnsaleItem).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            unsaleClosed = true;
            rlProductPoolEditUnsaleTips.setVisibility(View.GONE);
        });
        RxView.clicks(rlProductPoolEditUnsaleTips).throttleFirst(1500, TimeUnit.MILLISECONDS).subscribe(o -> {
            Bundle bundle = new Bundle();
            // poolId is whatever onProductsSelected last stored, or null if it has not run yet.
            bundle.putString("poolId", poolId);
            bundle.putString("storeIds", DecorationLogicRegistry.getCurrentStoreId());
            Router.getInstance()
                    .build("decoration_toggle_sale_stat")
                    .with(bundle)
                    .navigation(this, 4);
        });

        initTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceHub.delete(this);
        // The observer exists only after setAdapter has run, hence both null checks.
        if (getAdapter() != null && adapterDataObserver != null) {
            getAdapter().unregisterAdapterDataObserver(adapterDataObserver);
        }
    }

    /**
     * Products picked on another screen arrive as this event and are passed to the presenter's
     * addProducts.
     */
    @Override
    public void onEventMainThread(ProductSelectionHolder event) {
        ((DecorationEditPresenter) mPresenter).addProducts(event.getList());
    }

    /**
     * Created and registered in setAdapter, unregistered in onDestroy.
     */
    public RecyclerView.AdapterDataObserver adapterDataObserver;

    @Override
    public void setAdapter(List<Object> list) {
        super.setAdapter(list);
        // Only onChanged is overridden, so only full data set notifications update the tips;
        // item-range notifications leave them as they are.
        adapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                tvProductPoolEditTips.setVisibility(
                        getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE
                );
                // Only the non-empty case switches the state layout; an empty adapter leaves it
                // unchanged here.
                if (getAdapter().getItemCount() > 0) {
                    // 有内容，切换页面状态
                    stStateLayout.showContent();
                }
            }
        };
        getAdapter().registerAdapterDataObserver(adapterDataObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer comes from the key_refer_url extra, or is null when there is no intent.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity",
                "com.quarinex.decoration.editer.activity.DecorationProductPoolEditActivity", "onResume", false,
                new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
