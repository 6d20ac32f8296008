/*
 * Placeholder screen at the route "empty" that shows only a title bar, whose text comes from the
 * "title" query parameter of a URL passed in the intent. The base class is given the layout
 * through getLayoutId and the presenter through createPresenter. onCreate runs the base setup and
 * then initTitleBar, and onResume reports entry to Monitor.
 */
package com.quarinex.mine.activity;

import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;

import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.mine.R;
import com.quarinex.mine.presenter.LSNullContract;
import com.quarinex.mine.presenter.LSNullPresenter;
import com.quarinex.monitor.Monitor;

import statusbar.StatusBarHelper;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "empty")
public class LSNullActivity extends BSBaseActivity<LSNullContract.View, LSNullPresenter> implements LSNullContract.View {
    @BindView(R.id.title_bar)
    public TitleBarLayout titleBar;
    /**
     * Null when there is no intent or the URL has no title parameter.
     */
    public String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_null;
    }

    @Override
    public LSNullPresenter createPresenter() {
        return new LSNullPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
    }

    private void initTitleBar() {
        if (getIntent() != null) {
            // The URL is read from the intent extra under this key. Example: a URL ending in
            // ?title=Help gives the title "Help".
            String url = getIntent().getStringExtra("UkFXX1BBVEg");
            Uri uri = Uri.parse(url);
            title = uri.getQueryParameter("title");
        }

        StatusBarHelper.setStatusBar(LSNullActivity.this, titleBar, R.drawable.bzui_titlebar_background, 255, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, LSNullActivity.this, title, null, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The referrer is the "key_refer_url" extra, or null when there is no intent.
        String refer = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.mine.activity.LSNullActivity",
                "com.quarinex.mine.activity.LSNullActivity", "onResume", false, new Object[0], null, void.class, 0,
                null, null, "", null, null, null, refer);
    }
}
