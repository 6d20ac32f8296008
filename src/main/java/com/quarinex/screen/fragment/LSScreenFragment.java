/*
 * Screen routed at "board" that shows a web page inside a child fragment. onActivityCreated reads
 * the page path from the arguments and passes it to the presenter. Through the view contract, a
 * fragment comes back into showH5Fragment, which places it in the R.id.fragment container. The
 * same path decides whether the title bar shows. The hideTitle flag it sets then chooses dark or
 * light status-bar mode in onResume and onHiddenChanged.
 */
package com.quarinex.screen.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import app.common2.ImageFileUtils;

import com.quarinex.common.base.BSBaseFragment;
import com.quarinex.common.h5.BaseH5Fragment;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.screen.R;
import com.quarinex.screen.R2;
import com.quarinex.screen.presenter.LSScreenContract;
import com.quarinex.screen.presenter.LSScreenPresenter;

import statusbar.StatusBarHelper;

import app.config7.AppConfig;

import app.common3.TitleBarHelper;

import router.RoutePath;

@RoutePath(path = "board")
public class LSScreenFragment extends BSBaseFragment<LSScreenContract.View, LSScreenPresenter> implements LSScreenContract.View {

    @BindView(R2.id.title_bar)
    public TitleBarLayout titleBar;

    public BaseH5Fragment h5Fragment;
    public FragmentManager childFragmentManager;

    public String screenParam;

    // true when the page URL carries hideTitle=1
    public boolean hideTitle;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_screen;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without arguments, screenParam stays null and is passed on as is. applyTitleVisibility
        // then returns early, so hideTitle stays false and the title bar keeps its setup.
        if (getArguments() != null) {
            screenParam = getArguments().getString("UkFXX1BBVEg");
        }
        mPresenter.openUrl(screenParam);

        final FragmentActivity activity = getActivity();
        StatusBarHelper.setStatusBarBackground(activity, titleBar, R.drawable.bzui_titlebar_background, 0xff, true);
        TitleBarHelper.setTitleBarWithBackAction(titleBar, activity, "业绩看板", null, false);

        // Runs after the title bar helpers so a hideTitle=1 path still ends with the bar GONE,
        // whatever those helpers set.
        applyTitleVisibility(screenParam);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Dark mode when the fragment is shown with its title hidden. In every other case a
        // non-empty system title-bar setting means dark and an empty one means light. Example:
        // hidden is true, hideTitle is true and the setting is empty, so the mode is light.
        if (!hidden && hideTitle) {
            StatusBarHelper.setDarkMode(activity);
        } else if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(activity);
        } else {
            StatusBarHelper.setLightMode(activity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Uses the same rule as onHiddenChanged for a visible fragment. onResume follows
        // onActivityCreated, so hideTitle has been read from the path by now.
        if (hideTitle) {
            StatusBarHelper.setDarkMode(activity);
        } else if (!TextUtils.isEmpty(AppConfig.getSystemTitleBarDark())) {
            StatusBarHelper.setDarkMode(activity);
        } else {
            StatusBarHelper.setLightMode(activity);
        }
    }

    @Override
    public void showH5Fragment(BaseH5Fragment baseH5Fragment) {
        this.h5Fragment = baseH5Fragment;
        childFragmentManager = getChildFragmentManager();
        // replace leaves exactly one child in the container, even after repeated calls.
        // commitAllowingStateLoss lets the change go through after state is saved, but it may then
        // be lost on restore.
        childFragmentManager.beginTransaction().replace(R.id.fragment, h5Fragment).commitAllowingStateLoss();
    }

    @Override
    public LSScreenPresenter createPresenter() {
        return new LSScreenPresenter();
    }

    /**
     * Example: "page?hideTitle=1" gives "1", so the bar is GONE. "hideTitle=true" or a missing
     * parameter gives false, so the bar is VISIBLE. An empty url returns without touching the
     * previous flag.
     */
    public void applyTitleVisibility(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String value = ImageFileUtils.getQueryParameter(url, "hideTitle");
        hideTitle = TextUtils.equals(value, "1");
        if (hideTitle) {
            titleBar.setVisibility(View.GONE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
        }
    }

}
