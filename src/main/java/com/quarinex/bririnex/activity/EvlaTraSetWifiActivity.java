package com.quarinex.bririnex.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.bririnex.R;
import com.quarinex.common.base.BSBaseActivity;

import router.RoutePath;

/**
 * Screen for the "cloudprintsetwifi" route: shows the cloud printer ("printer_name") and the
 * Bluetooth device ("bluetooth_device") whose network is to be set.
 */
@RoutePath(path = "cloudprintsetwifi")
public class EvlaTraSetWifiActivity extends BSBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_printer_wifi;
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_printer_name)).setText(getIntent().getStringExtra("printer_name"));
        ((TextView) findViewById(R.id.tv_bluetooth_device)).setText(getIntent().getStringExtra("bluetooth_device"));
    }
}
