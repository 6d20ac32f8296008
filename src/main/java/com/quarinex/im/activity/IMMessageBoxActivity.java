/*
 * Hosts the message list fragment LSImFragmentNew in the fl_container view of its own layout,
 * passing it an isActivity argument set to true. The fragment is added only on first creation, and
 * the screen has no presenter. Like the other screens, onResume reports the resume to Monitor with
 * the key_refer_url extra when there is one.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.im.R;
import com.quarinex.im.fragment.LSImFragmentNew;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

@RoutePath(path = "biimmsgbox")
public class IMMessageBoxActivity extends BSBaseActivity {

    public int getLayoutId() {
        return R.layout.activity_message_box;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment added earlier, so adding
        // another here would stack a second copy in fl_container.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fmg = getSupportFragmentManager();
        FragmentTransaction ft = fmg.beginTransaction();
        Fragment lsImFragment = new LSImFragmentNew();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", true);
        lsImFragment.setArguments(bundle);
        ft.add(R.id.fl_container, lsImFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved; the
        // cost is that the transaction can be lost if that saved state is later restored.
        ft.commitAllowingStateLoss();
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }



    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.IMMessageBoxActivity", "com.quarinex.im.activity.IMMessageBoxActivity", "onResume", false, new Object[]{

        }, null, void.class, 0, null, null, "", null, null, null, refer_url);

    }
}
