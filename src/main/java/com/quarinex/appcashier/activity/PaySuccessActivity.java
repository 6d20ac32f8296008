package com.quarinex.appcashier.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.quarinex.appcashier.fragment.PaySuccessFragment;
import com.quarinex.component.base.KidBaseActivity;

/**
 * Hosts the pay-success page (PaySuccessFragment) for the paid order in its extras
 * (key_ordercode, key_orderprice, key_ordertime, key_orderpayment, key_orderdiscount). It shows the
 * loading indicator until the page has its pay header.
 */
public class PaySuccessActivity extends KidBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(View.generateViewId());
        setContentView(content);
        showLoadingProgress();
        getSupportFragmentManager().beginTransaction()
                .replace(content.getId(), PaySuccessFragment.getInstance(getIntent().getExtras())).commit();
    }

    /**
     * Told by the page once its pay header is in the list.
     */
    public void onActivityCreated() {
        hideLoadingProgress();
    }
}
