/*
 * Shows one template page in preview by adding a DecorationPreviewFragment to the container
 * layout. The fragment is built from the serialized page and the key taken from the launching
 * intent. The activity closes itself at once if the intent has no extras or no page info. On each
 * resume it reports entry to Monitor, passing along any refer URL extra.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.monitor.Monitor;

import router.RoutePath;

@RoutePath(path = "decoration_cms_single_preview")
public class DecorationSinglePerviewActivity extends KidBaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.decoration_container_activity);
        // Without extras there is nothing to preview, so the else branch finishes the activity.
        if (getIntent() != null && getIntent().getExtras() != null) {
            DecorationTemplatesInfo.TemplatePageInfo pageInfo = (DecorationTemplatesInfo.TemplatePageInfo) getIntent().getSerializableExtra("info");
            // The key may be null and is passed to the fragment unchanged.
            String key = getIntent().getStringExtra("key");
            if (pageInfo == null) {
                finish();
                return;
            }
            // commitAllowingStateLoss lets the add go through even after state was saved, though
            // the fragment may then be absent if the activity is restored.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, DecorationPreviewFragment.newInstance(pageInfo, key, true))
                    .commitAllowingStateLoss();
        } else {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stays null when the intent is missing or carries no key_refer_url extra, and is passed
        // to Monitor as the last argument either way.
        String refer_url = null;
        if (getIntent() != null){
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity","com.quarinex.decoration.theme.activity.DecorationSinglePerviewActivity", "onResume", false, new Object[0], null, Void.TYPE, 0, null, null, "", null, null, null, refer_url);
    }
}
