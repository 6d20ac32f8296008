/*
 * Settings screen, reached by the route "lshide", that edits a per-user platform string kept in
 * preferences. onCreate binds the views, styles the title bar, fills the edit field from the
 * preference stored under the current user id plus "_platform", and wires the save button.
 * onDestroy releases the bindings, and onResume reports entry to Monitor with the referrer extra.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common3.PreferenceHelper;
import app.common3.TitleBarHelper;

import account.SessionManager;

import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import router.RoutePath;

@RoutePath(path = "lshide")
public class HideActivity extends KidBaseActivity {
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R.id.tv_desc)
    public TypeFaceTextView tvDesc;
    @BindView(R.id.tv_platform)
    public ClearEditText evPlatform;
    @BindView(R.id.tv_speak_desc)
    public TextView tvSpeakDesc;
    @BindView(R.id.rl_speak)
    public LinearLayout rlSpeak;
    @BindView(R.id.tv_save)
    public TypeFaceTextView tvSave;
    /**
     * Kept from ButterKnife.bind so onDestroy can clear the bound fields.
     */
    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide);
        // Binding has to follow setContentView so the layout's views exist; titleBar and
        // evPlatform are used right after.
        unbinder = ButterKnife.bind(this);
        StatusBarHelper.setStatusBar(HideActivity.this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, HideActivity.this, "设置" , null, true);
        // Key example: user id "42" reads "42_platform". A missing or empty stored value leaves
        // the field empty.
        evPlatform.setText(TextUtils.isEmpty(PreferenceHelper.getString(SessionManager.getInstance().getLsLoginInfoModel().getUserId()+"_platform"))?"":PreferenceHelper.getString(SessionManager.getInstance().getLsLoginInfoModel().getUserId()+"_platform"));
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text saves nothing. Saving also needs a logged-in session and a non-empty
                // user id, and the stored text is trimmed.
                if (!TextUtils.isEmpty(evPlatform.getText().toString())) {
                    if (SessionManager.getInstance().isLogin() && !TextUtils.isEmpty(SessionManager.getInstance().getLsLoginInfoModel().getUserId())) {
                        PreferenceHelper.putString(SessionManager.getInstance().getLsLoginInfoModel().getUserId()+"_platform",evPlatform.getText().toString().trim());
                    }
                }
                // The screen closes on every tap, whether or not anything was saved.
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is the "key_refer_url" extra, or null when there is no intent.
        String refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.HideActivity",
                "com.quarinex.mine.activity.HideActivity", "onResume", false, new Object[0], null, void.class, 0, null,
                null, "", null, null, null, refer);
    }
}
