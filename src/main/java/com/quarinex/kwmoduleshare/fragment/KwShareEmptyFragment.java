/*
 * Shows a share panel that never appears: the channel buttons are bound and then hidden, and a
 * loading view sized to the screen is laid over the activity's content. When exactly one channel
 * is configured, sharing it starts at once. The overlay is removed again when the fragment pauses
 * or stops. The onShow and onRetry callbacks first run the base behaviour, which reports to the
 * result subject, and then close this dialog. No share key is fetched up front; one is only
 * obtained while a channel is being shared.
 */
package com.quarinex.kwmoduleshare.fragment;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quarinex.kwmoduleshare.R;

import app.common2.NetworkUtils;

import java.util.List;

import app.share2.ShareChannel;
import app.share2.ShareUtils;

import share.model.ShareConfig;

public class KwShareEmptyFragment extends KwShareFragment {

    public ViewGroup contentContainer;
    public View loadingView;

    /**
     * Same setup as the base factory; the config must be applied before the fragment is created.
     */
    public static KwShareEmptyFragment newEmptyInstance(ShareConfig shareParamBox) {
        KwShareEmptyFragment fragment = new KwShareEmptyFragment();
        fragment.setShareParamBox(shareParamBox);
        return fragment;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The base call shows its toast and emits 3 before the dialog is closed.
        dismissAllowingStateLoss();
    }

    @Override
    public void bindShareViews(View view, List<ShareChannel> channels, int iconSize) {
        // The base binding runs first so every channel still gets its click handler, even though
        // its view is hidden just below.
        super.bindShareViews(view, channels, iconSize);
        // 隐藏分享面板，在页面内容上方显示加载视图
        view.setVisibility(View.GONE);
        loadingView = LayoutInflater.from(getContext()).inflate(R.layout.share_fragment_only_loading, null);
        // The minimum size is set to the screen size so the overlay covers the whole content area.
        loadingView.setMinimumWidth(NetworkUtils.getScreenWidth());
        loadingView.setMinimumHeight(NetworkUtils.getScreenHeight());
        Activity activity = ShareUtils.getActivity(getContext());
        if (activity != null) {
            if (loadingView != contentContainer) {
                contentContainer = activity.findViewById(android.R.id.content);
                if (contentContainer != null) {
                    contentContainer.removeView(loadingView);
                    contentContainer.addView(loadingView);
                }
            }
        }

        // With one channel, sharing starts immediately. With zero or several channels, nothing is
        // shared from here and only the loading view shows.
        if (channels.size() == 1) {
            shareChannel(channels.get(0));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The overlay is taken off as soon as the fragment pauses; onStop repeats the same
        // removal.
        if (contentContainer != null && loadingView != contentContainer) {
            contentContainer.removeView(loadingView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (contentContainer != null && loadingView != contentContainer) {
            contentContainer.removeView(loadingView);
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        dismissAllowingStateLoss();
    }

    @Override
    public void fetchShareKey() {//不需要获取
    }


}
