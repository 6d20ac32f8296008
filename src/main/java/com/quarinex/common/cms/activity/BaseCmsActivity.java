/*
 * Routed activity that hosts one BaseCmsFragment, built from a URL string read from the intent
 * extras under the key shown. It closes itself when the extras or that string are missing.
 */
package com.quarinex.common.cms.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.daldenia.component.R;

import router.RoutePath;

@RoutePath(path = "sqmodule")
public class BaseCmsActivity extends KidBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_cms_activity_layout);
        if (getIntent() != null && getIntent().getExtras() != null) {
            String requestUrl = getIntent().getExtras().getString("UkFXX1BBVEg");
            if (requestUrl == null) {
                finish();
                return;
            }
            // State loss is allowed so the fragment is still added if state has already been
            // saved.
            getSupportFragmentManager().beginTransaction().add(R.id.container, BaseCmsFragment.newInstance(requestUrl)).commitAllowingStateLoss();
        } else {
            finish();
        }
    }
}
