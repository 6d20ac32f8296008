/*
 * Hosts an LSSearchToolsFragment in the shared container layout and passes the launching intent's
 * extras through as its arguments; it uses no presenter.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSSearchToolsFragment;

import router.RoutePath;

/**
 * Screen for the "lssearchtools" route: hosts LSSearchToolsFragment, which reads the "menuItems"
 * extra.
 */
@RoutePath(path = "lssearchtools")
public class LSSearchToolsActivity extends BSBaseActivity {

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
        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // here would stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        LSSearchToolsFragment fragment = new LSSearchToolsFragment();
        // Extras pass through unchanged and are null when the intent carried none.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commitAllowingStateLoss();
    }
}
