/*
 * Shows poster template categories as tabs over a pager. onCreate sets up the title bar and the
 * views and asks the presenter for the template list. showCategories then builds one page per
 * category, each a PosterCategoryFragment given the category's function tag, its items and the two
 * extras. showMessage shows messages as a toast.
 */
package com.quarinex.decoration.poster.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.decoration.R;
import com.quarinex.decoration.poster.model.TemplateCategoryInfo;
import com.quarinex.decoration.poster.presenter.PosterCategoryContract;
import com.quarinex.decoration.poster.presenter.PosterCategoryPresenter;

import java.util.ArrayList;

import app.common3.TitleBarHelper;

import router.RoutePath;

/**
 * Poster templates in one tab per category. The store name and mini-program code of the extras
 * ("storename", "minicodeurl") go on to the poster editor.
 */
@RoutePath(path = "posterlist")
public class PosterCategoryActivity extends BSBaseActivity<PosterCategoryContract.View, PosterCategoryPresenter>
        implements PosterCategoryContract.View {

    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public int getLayoutId() {
        return R.layout.decoration_activity_poster_category;
    }

    @Override
    public PosterCategoryPresenter createPresenter() {
        return new PosterCategoryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBarHelper.setTitleBarWithBackAction((TitleBarLayout) findViewById(R.id.title_bar), this, "海报", null, true);
        // The views are looked up after super.onCreate and before the presenter call, because
        // showCategories uses them.
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        mPresenter.getPosterTemplateList();
    }

    @Override
    public void showCategories(ArrayList<TemplateCategoryInfo> categories) {
        // Missing extras come through as null and are passed on unchanged.
        String miniCodeUrl = getIntent().getStringExtra("minicodeurl");
        String storeName = getIntent().getStringExtra("storename");
        // Fragments are made on demand in getItem, so the categories list is read as pages are
        // shown rather than copied here.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                TemplateCategoryInfo category = categories.get(position);
                return PosterCategoryFragment.newInstanceWithDetails(category.getFunctionTag(), category.getItems(),
                        miniCodeUrl, storeName);
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getTitle();
            }
        });
        // Tab labels come from getPageTitle, which is each category's title.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
}
