/*
 * Feedback screen, registered under the route "feedback" that LSSettingActivity's addressreturn
 * row opens. It sets up the status bar and title bar, passes the typed text to the presenter on
 * submit, and reports each resume to Monitor.
 */
package com.quarinex.mine.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.view.clear.ClearEditText;
import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.R2;
import com.quarinex.mine.presenter.LSSuggestionContract;
import com.quarinex.mine.presenter.LSSuggestionPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "feedback")
public class LSSuggestionActivity extends BSBaseActivity<LSSuggestionContract.View, LSSuggestionPresenter> implements LSSuggestionContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;
    @BindView(R2.id.tv_submit)
    public TypeFaceTextView tvSubmit;
    @BindView(R2.id.etSuggestContent)
    public ClearEditText etSuggestContent;

    @Override
    public LSSuggestionPresenter createPresenter() {
        return new LSSuggestionPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggestion;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBar(this, titleBar, R.drawable.bzui_titlebar_background, 0xFF, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, this, "意见反馈", null, true);
    }

    @Override
    public void onDestroy() {
        // Only calls super; this screen does no extra cleanup.
        super.onDestroy();
    }

    @OnClick({R2.id.tv_submit})
    public void subSuggestion(){
        // The text is not checked here, so an empty string goes to the presenter as it is.
        mPresenter.submitFeedback(etSuggestContent.getText().toString());
    }

    @Override
    public void onResume() {
        super.onResume();
        String refer_url = null;
        if (getIntent() != null) {
            refer_url = getIntent().getStringExtra("key_refer_url");
        }
        // Same Monitor call as the settings screen, except that an empty string is passed where
        // that screen passes "01"; the refer URL is sent as null when the intent lacks it.
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSSuggestionActivity",
                "com.quarinex.mine.activity.LSSuggestionActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, refer_url);
    }
}
