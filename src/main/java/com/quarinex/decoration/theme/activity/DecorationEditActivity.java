/*
 * Hosts DecorationEditFragment for one page of a template, reached through the
 * "decoration_cms_edit" route. onCreate checks the "info" and "postion" extras and finishes when
 * either is unusable. On first creation only, it adds the fragment into R.id.container.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

@RoutePath(path = "decoration_cms_edit")
public class DecorationEditActivity extends BSBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.decoration_container_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        DecorationTemplatesInfo info = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // Defaults to -1, so an intent without the key fails the negative check below.
        int postion = getIntent().getIntExtra("postion", -1);
        if (info == null || info.getPages() == null) {
            finish();
            return;
        }
        // Only negatives are rejected here; a value past the end of the page list still reaches
        // the fragment.
        if (postion < 0) {
            finish();
            return;
        }
        // On recreation the fragment manager restores the fragment that was added before, so
        // adding it again would place a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        Fragment fragment = DecorationEditFragment.newInstance(info, postion);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when there is no intent, and is passed as the last argument of the Monitor
        // call.
        String upRefer = null;
        if (getIntent() != null){
            upRefer = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationEditActivity", "com.quarinex.decoration.theme.activity.DecorationEditActivity", "onResume", false,new Object[]{},null, Void.TYPE,0,null,null,"",null,null,null,upRefer);

    }
}
