/*
 * Offers two tabs of products, one fragment per tab, and gathers the products selected in both
 * into one list when commit is pressed. onCreate calls initTabs after super.onCreate; initTabs
 * creates the fragments and gives both the same SelectionListener, which enables commit only while
 * either fragment has a selection. It also links the ViewPager, the TabLayout and the custom tab
 * views. On commit the combined list, with bdProductFragment's items first, is registered with
 * ServiceHub as a ProductListHolder or a ProductSelectionHolder depending on the "from" extra, and
 * the activity finishes with RESULT_OK.
 */
package com.quarinex.decoration.editer.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import decoration.model.ProductListHolder;
import decoration.model.ProductSelectionHolder;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.fragment.DecorationBDProductFragment;
import com.quarinex.decoration.editer.fragment.DecorationPTProductFragment;
import com.quarinex.decoration.editer.model.ProductInfo;
import com.quarinex.decoration.editer.presenter.DecorationProductAddContract;
import com.quarinex.decoration.editer.presenter.DecorationProductAddPresenter;
import com.quarinex.monitor.Monitor;

import app.core2.ServiceHub;
import statusbar.StatusBarHelper;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import router.RoutePath;

@RoutePath(path = "decoration_add_product2")
public class DecorationProductAddActivity2 extends BSBaseActivity<DecorationProductAddContract.View, DecorationProductAddPresenter> implements DecorationProductAddContract.View {
    @BindView(4496)
    public RelativeLayout titleBarLayout;
    @BindView(3202)
    public ImageView back;
    @BindView(4435)
    public TabLayout tabLayout;
    @BindView(4818)
    public ViewPager viewPager;
    @BindView(3378)
    public TextView commit;

    public ProductPagerAdapter pagerAdapter;
    public ArrayList<String> tabTitles = new ArrayList<>();
    public DecorationBDProductFragment bdProductFragment;
    public DecorationPTProductFragment ptProductFragment;
    public ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One listener shared by both fragments. It ignores the count it receives and recounts from
     * both fragments.
     */
    public SelectionListener selectionListener;
    /**
     * Value of the "from" extra. It is null when absent, which sends commit down the
     * ProductSelectionHolder branch.
     */
    public String sourceFrom;

    private void initTabs() {
        // Commit stays disabled until a fragment reports a selection through selectionListener.
        commit.setEnabled(false);
        tabTitles.add("本地商品");
        tabTitles.add("平台商品");
        bdProductFragment = new DecorationBDProductFragment();
        ptProductFragment = new DecorationPTProductFragment();
        selectionListener = new SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                // Both fragments are asked for their current selection, so a change in one tab
                // cannot disable commit while the other tab still has products selected.
                List<ProductInfo> products = new ArrayList<>();
                if (bdProductFragment != null) {
                    products.addAll(bdProductFragment.getSelectList());
                }
                if (ptProductFragment != null) {
                    products.addAll(ptProductFragment.getSelectList());
                }
                if (products.isEmpty()) {
                    commit.setEnabled(false);
                } else {
                    commit.setEnabled(true);
                }
            }
        };
        bdProductFragment.setOnProductChooseListenerListener(selectionListener);
        ptProductFragment.setOnProductChooseListenerListener(selectionListener);
        fragments.add(bdProductFragment);
        fragments.add(ptProductFragment);
        // The adapter stores references to these same lists, so tab order is insertion order:
        // index 0 is bdProductFragment and index 1 is ptProductFragment.
        pagerAdapter = new ProductPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        // With the limit equal to the page count (2), neither fragment is torn down while the
        // other tab is shown, so both stay available to getSelectList.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabIndicatorFullWidth(true);
        // Hides TabLayout's own indicator, because each custom tab view has its own indicator
        // view, toggled in the listener below.
        tabLayout.setSelectedTabIndicatorHeight(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Custom views replace the default tab content, so the styling below looks up the name
            // and indicator inside them. getTabView pre-styles position 0 because the listener is
            // attached after the first tab is already selected.
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getTabView(i));
        }
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                // A selected tab gets opaque white bold text and a visible indicator. Unselected
                // tabs use #CCFFFFFF, which is white at alpha 0xCC (about 80%), with normal weight
                // and an INVISIBLE indicator.
                tvName.setTextColor(Color.parseColor("#FFFFFFFF"));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvName = tab.getCustomView().findViewById(R.id.name);
                tvName.setTextColor(Color.parseColor("#CCFFFFFF"));
                tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                View indicator = tab.getCustomView().findViewById(R.id.indicator);
                indicator.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_product_add2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is missing; this value only chooses the
        // holder type at commit.
        sourceFrom = getIntent().getStringExtra("from");

        StatusBarHelper.setStatusBarWithFlag(this, titleBarLayout, R.drawable.decoration_icon_status_bg, true);
        initTabs();

        // throttleFirst(1000 ms) lets the first tap through and drops repeats for one second, so a
        // double tap on back or commit acts once.
        RxView.clicks(back).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finishActivity();
            }
        });
        RxView.clicks(commit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                List<ProductInfo> products = new ArrayList<>();
                if (bdProductFragment != null) {
                    products.addAll(bdProductFragment.getSelectList());
                }
                if (ptProductFragment != null) {
                    products.addAll(ptProductFragment.getSelectList());
                }
                // Rechecked at tap time rather than relying on the button's enabled state.
                if (products.isEmpty()) {
                    showToast("未选择商品");
                } else {
                    // Only an exact match of the "from" extra registers a ProductListHolder; any
                    // other value, including null, registers a ProductSelectionHolder. Both
                    // branches then set RESULT_OK with no data Intent and finish.
                    if ("decoration_product_pool_edit_31202_content".equals(sourceFrom)) {
                        ProductListHolder productListHolder = new ProductListHolder();
                        productListHolder.setList(products);
                        ServiceHub.register(productListHolder);

                        setResult(RESULT_OK);
                        finishActivity();
                    } else {
                        ProductSelectionHolder productSelectionHolder = new ProductSelectionHolder();
                        productSelectionHolder.setList(products);
                        ServiceHub.register(productSelectionHolder);

                        setResult(RESULT_OK);
                        finishActivity();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and switches the status bar to light mode as this screen
        // closes.
        StatusBarHelper.setLightMode(this);
    }

    @Override
    public DecorationProductAddPresenter createPresenter() {
        return new DecorationProductAddPresenter();
    }

    /**
     * Serves the prebuilt fragments by index; getItem returns the existing instances rather than
     * creating new ones.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {

        public List<Fragment> fragments;
        public List<String> titles;

        public ProductPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragments, ArrayList<String> titles) {
            super(fragmentManager);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public View getTabView(int position) {
            // Inflated with no parent, so root layout parameters from the XML are not applied.
            // Only position 0 starts in the selected style, matching the ViewPager's first page.
            View view = LayoutInflater.from(mContext).inflate(R.layout.decoration_add_product_tab_item, null);
            TextView tv = view.findViewById(R.id.name);
            View indicator = view.findViewById(R.id.indicator);
            tv.setText(titles.get(position));
            if (position == 0) {
                tv.setTextColor(Color.parseColor("#FFFFFFFF"));
                tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                indicator.setVisibility(View.VISIBLE);
            }
            return view;
        }


    }

    /**
     * Callback that the fragments receive through setOnProductChooseListenerListener. This
     * activity's implementation reads the fragments directly and does not use count.
     */
    public interface SelectionListener {
        void onSelectionChanged(int count);
    }

    @Override
    public void onResume() {
        super.onResume();
        String url = null;
        if (getIntent() != null) {
            url = getIntent().getStringExtra("key_refer_url");
        }
        // Reports entry into onResume to Monitor with this activity's class name and the
        // key_refer_url extra. That extra is null when the intent or the extra is missing.
        Monitor.onMonitorEnter(DecorationProductAddActivity2.this, "com.quarinex.decoration.editer.activity.DecorationProductAddActivity2", "com.quarinex.decoration.editer.activity.DecorationProductAddActivity2", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, url);
    }
}
