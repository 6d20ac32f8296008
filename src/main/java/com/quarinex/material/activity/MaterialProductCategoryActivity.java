/*
 * Material category screen for products that supplies its own title bar, category type and tab
 * element id to MaterialCategoryActivity. It leaves the action and tab-selection hooks empty. Like
 * the other screens, it reports page entry to Monitor with any "key_refer_url" extra on each
 * resume.
 */
package com.quarinex.material.activity;

import com.quarinex.material.R;
import com.quarinex.material.model.MaterialTab;
import com.quarinex.monitor.Monitor;

import app.common3.TitleBarHelper;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "product_material_stock")
public class MaterialProductCategoryActivity extends MaterialCategoryActivity {

    /**
     * These hooks are overridden with empty bodies for this screen.
     */
    @Override
    public void onActionTypeTwo() {

    }

    @Override
    public void onActionTypeThree() {

    }

    @Override
    public void onActionTypeFour() {

    }

    @Override
    public void onActionTypeFive() {

    }

    @Override
    public void onTabTitleSelected(String title) {

    }

    @Override
    public void initTitleBar() {
        // The title is set first, and then the status bar takes the title bar's background
        // drawable.
        TitleBarHelper.setTitleBarWithFlag(tblTitle, this, "卖货素材区", true);
        StatusBarHelper.setStatusBarBackground(this, tblTitle, R.drawable.bzui_titlebar_background, false);
    }

    @Override
    public String getMaterialCategoryType() {
        // Fixed category type string that this subclass supplies.
        return "1002";
    }

    @Override
    public String getElementId(MaterialTab item) {
        // A tab is identified by its category_id.
        return item.category_id;
    }


    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialProductCategoryActivity",
                "com.quarinex.material.activity.MaterialProductCategoryActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);

    }
}
