/*
 * Builds a tab strip over a ViewPager whose pages are fragments chosen by each tab's type code.
 * setTabData stores the tab beans, and populateTabs maps each type string through fragmentTypes
 * (filled in initView) to a fragment class, passing the tab's custom value and title as arguments;
 * tabs with an empty or unmapped type are dropped. Custom tab views are styled as selected or
 * unselected. The page-change listener moves the selected style from selectedTabView to the new
 * tab and reports the switch through trackOnTab. InnerAdapter records the current page's fragment,
 * so getInnerRecyclerView can search that fragment's view for its first RecyclerView.
 */
package com.daldenia.onlineops.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common2.DisplayUtil;

import com.quarinex.monitor.Monitor;
import com.daldenia.onlineops.R;
import com.daldenia.onlineops.model.OnlineOpsRecShareListModel;
import com.daldenia.onlineops.ui.fragment.OnlineOpsGoodsPoolFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsHotArticlesFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsHotWearFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsMaterialLibraryFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsSeckillFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsSecondKillLimitFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsShareProfitsFragment;
import com.daldenia.onlineops.ui.fragment.OnlineOpsStoredValueCardFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * @Description: 推荐和分享页布局
 */
public class RecommendShareListLayout extends LinearLayout {

    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public List<OnlineOpsRecShareListModel.TabBean> tabs;

    /**
     * Tab view that currently has the selected style; set to tab 0's view when tabs are built and
     * replaced on each page change, so onPageSelected knows which view to restore.
     */
    public View selectedTabView;

    /**
     * Maps a tab's type string to the fragment class shown for it; a type not present as a key,
     * such as "2" or "4", makes populateTabs skip that tab.
     */
    public Map<String, Class<? extends Fragment>> fragmentTypes;

    public RecommendShareListLayout(Context context) {
        this(context, null);
    }

    public RecommendShareListLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendShareListLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so tabLayout and viewPager already exist when setTabData is
     * first called.
     */
    public void initView() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        // Inflates with this view as the attached parent, so the ids looked up next are children
        // of this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.sdeer_item_recommend_share_list, this);
        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.viewpager);
        fragmentTypes = new HashMap<>();
        fragmentTypes.put("0", OnlineOpsShareProfitsFragment.class);    // 分享赚钱
        fragmentTypes.put("1", OnlineOpsSeckillFragment.class);         // 秒杀
        fragmentTypes.put("3", OnlineOpsHotWearFragment.class);         // 热销穿搭
        fragmentTypes.put("5", OnlineOpsHotArticlesFragment.class);     // 爆款文章
        fragmentTypes.put("6", OnlineOpsStoredValueCardFragment.class); // 储值卡
        fragmentTypes.put("7", OnlineOpsSecondKillLimitFragment.class);
        fragmentTypes.put("8", OnlineOpsGoodsPoolFragment.class);       // 商品池
        fragmentTypes.put("9", OnlineOpsMaterialLibraryFragment.class); // 素材库
    }

    /**
     * Each call with a non-empty list builds a new adapter and new tab views; a null or empty list
     * returns early from populateTabs and leaves the previous pages in place.
     */
    public void setTabData(FragmentManager fragmentManager, List<OnlineOpsRecShareListModel.TabBean> tabs) {
        this.tabs = tabs;
        populateTabs(fragmentManager);
    }

    /**
     * Returns null until the adapter has a primary fragment, and also when that fragment's view is
     * null or contains no RecyclerView.
     */
    public RecyclerView getInnerRecyclerView() {
        if (viewPager != null && viewPager.getAdapter() instanceof InnerAdapter) {
            Fragment fragment = ((InnerAdapter) viewPager.getAdapter()).currentFragment;
            if (fragment == null) {
                return null;
            }
            return findRecyclerView(fragment.getView());
        }
        return null;
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView found. The ViewGroup
     * check comes first, and RecyclerView is itself a ViewGroup, so it still gets through; any
     * non-group view ends that branch.
     */
    private RecyclerView findRecyclerView(View v) {
        if (!(v instanceof ViewGroup)) {
            return null;
        }
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        ViewGroup vp = (ViewGroup) v;
        int count = vp.getChildCount();
        for (int i = 0; i < count; i++) {
            RecyclerView r = findRecyclerView(vp.getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    private void populateTabs(FragmentManager fragmentManager) {
        if (tabs == null || tabs.size() == 0) {
            return;
        }

        // Only mapped tabs become pages, so a page position can differ from its index in tabs. For
        // example, types "0", "2" and "5" give two pages, with the "5" tab at position 1.
        FragmentPagerItems pages = FragmentPagerItems.with(getContext()).create();
        for (OnlineOpsRecShareListModel.TabBean tab : tabs) {
            if (TextUtils.isEmpty(tab.getType())) {
                continue;
            }
            Class<? extends Fragment> fragmentClass = fragmentTypes.get(tab.getType());
            if (fragmentClass == null) {
                continue;
            }
            Bundle args = new Bundle();
            args.putString("column_id", tab.getCustom());
            args.putString("tab_name", tab.getTitle());
            pages.add(FragmentPagerItem.of(tab.getTitle(), fragmentClass, args));
        }

        // The offscreen limit set below equals the page count, so pages already created are kept
        // around instead of being torn down when they go off screen.
        InnerAdapter adapter = new InnerAdapter(fragmentManager, pages);
        viewPager.setAdapter(adapter);
        // 开启预加载
        viewPager.setOffscreenPageLimit(pages.size());

        // 当 Tab 数量小于等于4个时均分宽度，否则自适应内容宽度（自动滚动）
        tabLayout.setDistributeEvenly(pages.size() <= 4);

        // The factory runs when setViewPager is called further down, so it has to be installed
        // first. Position 0 gets the selected style and is stored in selectedTabView, matching the
        // pager's first page. Titles come from pages rather than tabs because positions index
        // pages.
        tabLayout.setCustomTabView((container, position, pagerAdapter) -> {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            View tabView = inflater.inflate(R.layout.sdeer_item_tab, container, false);
            TextView tvName = tabView.findViewById(R.id.tv_name);
            ImageView ivIndicator = tabView.findViewById(R.id.iv_indicator);

            // The tab is inflated against its container, so it carries margin layout params that
            // applyTabMargins can cast and adjust.
            applyTabMargins(position, pages.size(), tabView);

            if (position == 0) {
                selectedTabView = tabView;
                tvName.setTextSize(16);
                tvName.setTextColor(Color.parseColor("#FF584dff"));
                ivIndicator.setVisibility(View.VISIBLE);
            } else {
                tvName.setTextSize(15);
                tvName.setTextColor(Color.parseColor("#FF787e80"));
                ivIndicator.setVisibility(View.GONE);
            }

            tvName.setText(pages.get(position).getTitle());
            return tabView;
        });

        // Binds the strip to the pager; this is the call that creates the tab views through the
        // factory above.
        tabLayout.setViewPager(viewPager);

        // The listener is registered on tabLayout, which passes the pager's page events on to it.
        // On selection the old tab returns to 15sp grey with its indicator hidden, and the new tab
        // gets 16sp, the highlight colour and a visible indicator.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                View tabView = tabLayout.getTabAt(i);
                // Reselecting the same tab view returns early, which skips both the restyling and
                // a duplicate tracking call.
                if (selectedTabView == tabView) {
                    return;
                }

                TextView tvName = selectedTabView.findViewById(R.id.tv_name);
                ImageView ivIndicator = selectedTabView.findViewById(R.id.iv_indicator);
                tvName.setTextSize(15);
                tvName.setTextColor(Color.parseColor("#FF787e80"));
                ivIndicator.setVisibility(View.GONE);

                selectedTabView = tabView;
                tvName = selectedTabView.findViewById(R.id.tv_name);
                ivIndicator = selectedTabView.findViewById(R.id.iv_indicator);
                tvName.setTextSize(16);
                tvName.setTextColor(Color.parseColor("#FF584dff"));
                ivIndicator.setVisibility(View.VISIBLE);

                // Reports the page position as a string, together with the track_value format
                // filled with "Tabname" and the title read back from the new tab's text view.
                trackOnTab(String.valueOf(i), String.format(getContext().getString(R.string.track_value), "Tabname", tvName.getText().toString()));

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Puts 12dp on the outer edges and 10dp between tabs. With 3 tabs, position 0 gets 12/10,
     * position 1 gets 10/10 and position 2 gets 10/12. A single tab matches position 0 first, so
     * it gets 12 left and 10 right.
     */
    private void applyTabMargins(int position, int itemCount, View tabView) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) tabView.getLayoutParams();
        if (position == 0) {
            params.leftMargin = DisplayUtil.dpToPx(getContext(), 12);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
        } else if (position == itemCount - 1) {
            params.leftMargin = DisplayUtil.dpToPx(getContext(), 10);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 12);
        } else {
            params.leftMargin = DisplayUtil.dpToPx(getContext(), 10);
            params.rightMargin = DisplayUtil.dpToPx(getContext(), 10);
        }
        tabView.setLayoutParams(params);
    }

    /**
     * Passes the tab index and label string to Monitor.onMonitorMethod, along with this view and
     * this class and method name.
     */
    private void trackOnTab(String index, String params) {
        Monitor.onMonitorMethod(this, "com.daldenia.onlineops.ui.view.RecommendShareListLayout",
                "com.daldenia.onlineops.ui.view.RecommendShareListLayout", "trackOnTab", false, new Object[]{index, params},
                new Class[]{String.class, String.class}, void.class, 0, null, String.valueOf(20154), "03",
                String.valueOf(index), String.valueOf(params), null, null);
    }

    /**
     * Pager adapter that also records which fragment the pager currently treats as its primary
     * page.
     */
    public class InnerAdapter extends FragmentStatePagerItemAdapter {
        public Fragment currentFragment;

        public InnerAdapter(FragmentManager fm, FragmentPagerItems pages) {
            super(fm, pages);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The pager calls setPrimaryItem for the page it is showing, so currentFragment
            // follows the visible page after each switch.
            super.setPrimaryItem(container, position, object);
            if (object instanceof Fragment) {
                currentFragment = (Fragment) object;
            }
        }

    }

}
