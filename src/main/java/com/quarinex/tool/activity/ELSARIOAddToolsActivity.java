package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.ELSARIOToolsEditFragment;

import router.RoutePath;

/**
 * Screen for the "editbabytools" route: hosts ELSARIOToolsEditFragment with the route's extras.
 * Without an "isEditState" extra the menus open for editing, as the fragment's own default says.
 */
@RoutePath(path = "editbabytools")
public class ELSARIOAddToolsActivity extends BSBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.tool_activity_container;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        Bundle args = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        if (!args.containsKey("isEditState")) {
            args.putBoolean("isEditState", true);
        }
        ELSARIOToolsEditFragment fragment = new ELSARIOToolsEditFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
