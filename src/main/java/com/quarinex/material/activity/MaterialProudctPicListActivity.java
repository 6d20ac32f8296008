/*
 * Shows the picture-material picker as a tabbed page built by MaterialCategoryActivity, with one
 * MaterialProductPicListItemFragment per MaterialTab. The title bar reads "选择图片素材", the tab strip
 * and pager are painted white, and each resume reports a page-entry event to Monitor.
 */
package com.quarinex.material.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarinex.material.R;
import com.quarinex.material.fragment.MaterialProductPicListItemFragment;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

/**
 * 选择图片素材页
 */
@RoutePath(path = "product_material_pic_list")
public class MaterialProudctPicListActivity extends MaterialCategoryActivity {

    @Override
    public void initTitleBar() {
        TitleBarHelper.setTitleBarWithFlag(tblTitle, this, "选择图片素材", true);
        StatusBarHelper.setTitleBarBackground(this, tblTitle, R.drawable.bzui_titlebar_background, false);
    }

    @Override
    public Fragment createFragment(MaterialTab tab) {
        // Only the element id changes from tab to tab; provideId() and productId come from the
        // base class and are the same for every fragment made here.
        return MaterialProductPicListItemFragment.newInstance(getElementId(tab),provideId(),productId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after the base onCreate, and the tab layout and pager used here are inherited
        // fields.
        mTabLayout.setBackgroundColor(Color.WHITE);
        mViewPager.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the intent is null, Monitor receives null as the referrer instead of the
        // key_refer_url extra.
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProudctPicListActivity",
                "com.quarinex.material.activity.MaterialProudctPicListActivity", "onResume", false, new Object[0], null,
                void.class, 0, null, null, "", null, null, null, referUrl);
    }
}
