/*
 * Product-edit screen under its own route that reuses MaterialProductEditActivity, leaves the
 * publish and picture hooks empty, and reports page entry to Monitor on each resume.
 */
package com.quarinex.material.activity;

import com.quarinex.monitor.Monitor;

import router.RoutePath;

@RoutePath(path = "product_plateform_material_edit")
public class MaterialPlateformProductEditActivity extends MaterialProductEditActivity {

    @Override
    public void onBeforePublish() {

    }

    @Override
    public void onPicRemoved() {

    }

    @Override
    public void onPicAddRequested() {

    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = null;
        // When the intent or the extra is missing, referUrl is reported as null.
        if (getIntent() != null) {
            referUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.material.activity.MaterialPlateformProductEditActivity",
                "com.quarinex.material.activity.MaterialPlateformProductEditActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, referUrl);

    }
}
